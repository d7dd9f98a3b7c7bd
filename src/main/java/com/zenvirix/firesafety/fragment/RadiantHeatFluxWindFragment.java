/*
 * Shows a two-button menu for the radiant heat flux calculations. Each button swaps the content of
 * R.id.container_fragment in the host activity for a different calculator fragment. Both
 * transactions go on the back stack, so Back returns to this menu. The two buttons share no state
 * beyond the activity's fragment manager.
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

public class RadiantHeatFluxWindFragment extends Fragment {

    private Button rhfwButton1;
    private Button rhfwButton2;
    /**
     * These manager and transaction fields are reassigned on every click, and each transaction is
     * used for one commit only, because a FragmentTransaction cannot be committed twice.
     */
    FragmentManager rhfw1FragmentManager;
    FragmentTransaction rhfw1FragmentTransaction;
    FragmentManager rhfw2FragmentManager;
    FragmentTransaction rhfw2FragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_radiant_heat_flux_wind, container, false);

        rhfwButton1 = rootView.findViewById(R.id.frag_rhfw_button1);
        rhfwButton2 = rootView.findViewById(R.id.frag_rhfw_button2);

        rhfwButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rhfw1FragmentManager = getActivity().getSupportFragmentManager();
                rhfw1FragmentTransaction = rhfw1FragmentManager.beginTransaction();
                // replace removes whatever fragment currently sits in container_fragment, which is
                // this menu when the click comes from here, and adds a fresh
                // RadiantHeatFluxWind1Fragment.
                rhfw1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind1Fragment());
                // Recording the replace on the back stack is what lets Back undo it and show this
                // menu again instead of leaving the activity.
                rhfw1FragmentTransaction.addToBackStack(null);
                rhfw1FragmentTransaction.commit();
            }
        });
        rhfwButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rhfw2FragmentManager = getActivity().getSupportFragmentManager();
                rhfw2FragmentTransaction = rhfw2FragmentManager.beginTransaction();
                rhfw2FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind2Fragment());
                rhfw2FragmentTransaction.addToBackStack(null);
                rhfw2FragmentTransaction.commit();
            }
        });

        return rootView;
    }


}
