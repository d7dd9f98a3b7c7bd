/*
 * Shows the first reference table, opened from the visibility calculator's first image button. It
 * only inflates a static layout, and Back returns to the calculator through the back stack entry
 * added there.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class VisibilitySmokeFragmentTable1 extends Fragment {

    public VisibilitySmokeFragmentTable1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_visibility_smoke_table1, container, false);

        return v;
    }
}
