/*
 * Inflates one fixed table layout of the forced ventilation screens. It keeps no state and handles
 * no input.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

//table fragment opened from the interior lining density image button
public class HotGasLayerTemperatureForcedVentFragmentTable4 extends Fragment {

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public HotGasLayerTemperatureForcedVentFragmentTable4() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature_forced_ventilation_table4, container, false);

        return v;
    }
}
