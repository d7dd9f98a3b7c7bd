/*
 * Displays a fixed layout with no state or logic; the calculator's heat of combustion image button
 * opens it, and Back returns to the calculator.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxWindFree3FragmentTable2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree3_table2, container, false);
    }
}
