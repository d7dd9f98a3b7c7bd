/*
 * Shows the fragment_liquid_pool_fire_table1 layout and has no behaviour of its own;
 * LiquidPoolFireFragment opens it from the image button beside the mass burning rate field.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class LiquidPoolFireFragmentTable1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_liquid_pool_fire_table1, container, false);




        return v;
    }

}
