/*
 * Shows the flashover calculation screen by inflating its layout only; nothing here reads input or
 * computes a value, and the drawer menu opens it into the main container.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class CompartmentFlashoverCalculationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_compartment_flashover_calculation, container, false);
        return view;
    }
}
