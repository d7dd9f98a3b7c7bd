/*
 * Shows a static reference table that the adiabatic-flame-temperature image button opens over the
 * explosion calculator. Its layout is inflated with no code-side logic, and Back returns to the
 * calculator.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class ExplosivePressureEnergyReleaseFragmentTable1 extends Fragment {


    public ExplosivePressureEnergyReleaseFragmentTable1() {
        // Required empty public constructor
    }


    /**
     * Passing false for attachToRoot leaves it to the FragmentManager to add the returned view to
     * container_fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View myView = inflater.inflate(R.layout.fragment_explosive_pressure_energy_release_table1, container, false);

        return myView;
    }

}
