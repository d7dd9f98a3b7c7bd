/*
 * Displays a fixed layout with no inputs, listeners or state. onCreateView only inflates the view
 * and leaves attaching it to the fragment manager.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class ThiefOfCableFragment extends Fragment {

    public ThiefOfCableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_thief_of_cable, container, false);

        return v;
    }

}
