/*
 * Shows the static reference table opened by the mass burning rate info button of the wind-free
 * calculator. It has no logic of its own, and Back returns to the calculator.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxWindFree1FragmentTable1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree1_table1, container, false);
        return rootView;
    }
}
