/*
 * Shows the fragment_liquid_pool_fire_table3 layout and has no behaviour of its own;
 * LiquidPoolFireFragment opens it, adding it to the back stack, from the image button beside the
 * fuel density field.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class LiquidPoolFireFragmentTable3 extends Fragment {


    public LiquidPoolFireFragmentTable3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_liquid_pool_fire_table3, container, false);




        return v;
    }

}
