/*
 * Shows a fixed reference table from its layout, with no logic of its own; the calculator's
 * heat-of-combustion image button puts it on the back stack.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxWind2FragmentTable2 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_radiant_heat_flux_wind2_table2, container, false);
        return rootView;
    }
}
