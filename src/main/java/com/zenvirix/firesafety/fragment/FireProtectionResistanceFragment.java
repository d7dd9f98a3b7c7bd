/*
 * Displays a fixed fire protection resistance screen by inflating its layout. It binds no views,
 * reads no input and stores nothing.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class FireProtectionResistanceFragment extends Fragment {


    public FireProtectionResistanceFragment() {
        // Required empty public constructor
    }


    /**
     * Passing false for attachToRoot leaves the attaching of the returned view to the
     * FragmentManager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View myView = inflater.inflate(R.layout.fragment_fire_protection_resistance, container, false);



        return myView;
    }

}
