/*
 * Shows a static reference table that the heat-of-combustion image button opens over the explosion
 * calculator. It only inflates its layout; Back returns to the calculator because the swap was put
 * on the back stack.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class ExplosivePressureEnergyReleaseFragmentTable2 extends Fragment {


    public ExplosivePressureEnergyReleaseFragmentTable2() {
        // Required empty public constructor
    }


    /**
     * Passing false for attachToRoot lets the FragmentManager attach the inflated view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View myView = inflater.inflate(R.layout.fragment_explosive_pressure_energy_release_table2, container, false);

        return myView;
    }

}
