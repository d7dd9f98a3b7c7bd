/*
 * Menu screen leading to three radiant heat flux calculators: wind-free, wind and fireball. Each
 * button replaces the contents of the activity's container_fragment with a new instance of one
 * calculator and adds the swap to the back stack, so Back returns to this menu. The manager and
 * transaction fields only keep the last ones used. Each click begins a fresh transaction, because
 * a FragmentTransaction can be committed only once.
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

public class RadiantHeatFluxFragment extends Fragment {
    FragmentManager rhf1FragmentManager;
    FragmentTransaction rhf1FragmentTransaction;
    FragmentManager rhf2FragmentManager;
    FragmentTransaction rhf2FragmentTransaction;
    FragmentManager rhf3FragmentManager;
    FragmentTransaction rhf3FragmentTransaction;

    private Button rhfButton1;
    private Button rhfButton2;
    private Button rhfButton3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux, container, false);

        rhfButton1 = view.findViewById(R.id.frag_rhf_button1);
        rhfButton2 = view.findViewById(R.id.frag_rhf_button2);
        rhfButton3 = view.findViewById(R.id.frag_rhf_button3);

        // getActivity() returns the host activity only while the fragment is attached, which holds
        // while its buttons are on screen.
        rhfButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rhf1FragmentManager = getActivity().getSupportFragmentManager();
                rhf1FragmentTransaction = rhf1FragmentManager.beginTransaction();
                rhf1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFreeFragment());
                // Null adds the entry without a name. Without this call, Back would not return to
                // this menu.
                rhf1FragmentTransaction.addToBackStack(null);
                rhf1FragmentTransaction.commit();
            }
        });

        rhfButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rhf2FragmentManager = getActivity().getSupportFragmentManager();
                rhf2FragmentTransaction = rhf2FragmentManager.beginTransaction();
                rhf2FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFragment());
                rhf2FragmentTransaction.addToBackStack(null);
                rhf2FragmentTransaction.commit();
            }
        });

        // Each click builds a new fireball fragment, so its inputs come from saved preferences
        // rather than from an earlier instance.
        rhfButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rhf3FragmentManager = getActivity().getSupportFragmentManager();
                rhf3FragmentTransaction = rhf3FragmentManager.beginTransaction();
                rhf3FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxFireballFragment());
                rhf3FragmentTransaction.addToBackStack(null);
                rhf3FragmentTransaction.commit();
            }
        });

        return view;
    }
}
