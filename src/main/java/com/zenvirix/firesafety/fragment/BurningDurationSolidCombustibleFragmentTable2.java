/*
 * Shows a fixed reference table with no logic; it is opened from the burning-duration screen's
 * second image button, and Back returns there because that swap was put on the back stack.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class BurningDurationSolidCombustibleFragmentTable2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_burning_duration_solid_combustible_table2, container, false);
        return view;
    }
}
