/*
 * Shows the table-three layout and has no logic of its own; the calculator swaps it in from its
 * third image button, and Back returns to the calculator because the swap is on the back stack.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxWindFree2FragmentTable3 extends Fragment {

    public RadiantHeatFluxWindFree2FragmentTable3(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree2_table3,container, false);

    }
}
