/*
 * onCreateView binds three buttons to click listeners, and each listener swaps a different
 * calculator fragment into the activity's container_fragment view. Each swap goes on the back
 * stack, so Back returns to this menu. Every listener uses the hosting activity's support fragment
 * manager, not this fragment's child manager, so the calculator replaces the menu itself. The
 * manager and transaction fields carry no state between clicks; each click reassigns them.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.firesafety.R;

/**
 * Menu screen whose three buttons each open one of the hot gas layer temperature calculators in
 * place of this screen: natural ventilation, forced ventilation or door closed.
 */
public class HotGasLayerTemperatureFragment extends Fragment
{
    /**
     * These are looked up in the inflated view, so the layout must hold all three ids. Otherwise
     * findViewById returns null and setOnClickListener throws.
     */
    private Button hgltNaturalVentButton1, hgltForcedVentButton2, hgltDoorClosedButton3;
    FragmentManager naturalVentFragmentManager;
    FragmentManager forcedVentFragmentManager;
    FragmentManager doorClosedFragmentManager;
    /**
     * A FragmentTransaction can be committed only once, so each click begins a fresh one and
     * stores it here over the previous one.
     */
    FragmentTransaction naturalVentFragmentTransaction;
    FragmentTransaction forcedVentFragmentTransaction;
    FragmentTransaction doorClosedFragmentTransaction;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature, container, false);
        hgltNaturalVentButton1 = rootView.findViewById(R.id.frag_hot_gas_layer_temperature_button1);
        hgltForcedVentButton2 = rootView.findViewById(R.id.frag_hot_gas_layer_temperature_button2);
        hgltDoorClosedButton3 = rootView.findViewById(R.id.frag_hot_gas_layer_temperature_button3);

        hgltNaturalVentButton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                naturalVentFragmentManager = getActivity().getSupportFragmentManager();
                naturalVentFragmentTransaction = naturalVentFragmentManager.beginTransaction();
                // replace removes whatever fragment sits in container_fragment, this menu
                // included, and adds a new calculator instance. The id belongs to the activity's
                // layout.
                naturalVentFragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureNaturalVentFragment());
                // A null name pushes an unnamed back stack entry, so Back pops the calculator and
                // restores this menu.
                naturalVentFragmentTransaction.addToBackStack(null);
                naturalVentFragmentTransaction.commit();
            }
        });
        hgltForcedVentButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                forcedVentFragmentManager = getActivity().getSupportFragmentManager();
                forcedVentFragmentTransaction = forcedVentFragmentManager.beginTransaction();
                forcedVentFragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureForcedVentFragment());
                forcedVentFragmentTransaction.addToBackStack(null);
                forcedVentFragmentTransaction.commit();
            }
        });
        hgltDoorClosedButton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                doorClosedFragmentManager = getActivity().getSupportFragmentManager();
                doorClosedFragmentTransaction = doorClosedFragmentManager.beginTransaction();
                doorClosedFragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureDoorClosedFragment());
                doorClosedFragmentTransaction.addToBackStack(null);
                doorClosedFragmentTransaction.commit();
            }
        });
        return rootView;
    }
}
