/*
 * Shows the fuel vapor density table layout opened from the fireball screen. It holds no state and
 * handles no input.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxFireballFragmentTable1 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux_fireball_table1, container, false);

        return view;
    }
}
