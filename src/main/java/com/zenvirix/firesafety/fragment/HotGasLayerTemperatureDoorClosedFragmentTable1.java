/*
 * Inflates one fixed layout and adds no behaviour of its own; the calculator reaches it through a
 * replace transaction, and Back returns there.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

//table fragment opened from the interior lining thermal inertia image button
public class HotGasLayerTemperatureDoorClosedFragmentTable1 extends Fragment {
    public HotGasLayerTemperatureDoorClosedFragmentTable1() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature_door_closed_table1, container, false);

        return v;
    }
}
