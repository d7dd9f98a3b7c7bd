/*
 * Shows a static reference table for the exposed floor area input of the cable tray calculator. It
 * only inflates its layout, and Back returns to the calculator through the back stack.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class HeatReleaseRateCableTrayFireFragmentTable1 extends Fragment {

    public HeatReleaseRateCableTrayFireFragmentTable1() {
        // Required empty public constructor
    }

    /**
     * Passing false for attachToRoot leaves it to the FragmentManager to place the returned view
     * in container_fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View myView = inflater.inflate(R.layout.fragment_heat_release_rate_cable_tray_fire_table1, container, false);

        return myView;
    }

}
