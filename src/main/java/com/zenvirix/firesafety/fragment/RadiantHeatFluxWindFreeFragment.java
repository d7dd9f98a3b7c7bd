/*
 * Menu screen leading to three wind-free radiant heat flux calculators. Each of its buttons
 * replaces the contents of the activity's container_fragment with a new instance of one calculator
 * fragment. It also adds the swap to the back stack, so Back returns to this menu. No values pass
 * from the menu to the calculators.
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

public class RadiantHeatFluxWindFreeFragment extends Fragment {

    private Button rhfwfButton1;
    private Button rhfwfButton2;
    private Button rhfwfButton3;

    /**
     * Each button has its own manager and transaction pair, assigned on click; the manager is the
     * activity's support fragment manager, so the swap acts on the activity's container rather
     * than on children of this fragment.
     */
    FragmentManager rhfwf1FragmentManager;
    FragmentTransaction rhfwf1FragmentTransaction;

    FragmentManager rhfwf2FragmentManager;
    FragmentTransaction rhfwf2FragmentTransaction;

    FragmentManager rhfwf3FragmentManager;
    FragmentTransaction rhfwf3FragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree,
                container, false);

        rhfwfButton1 = fragView.findViewById(R.id.frag_rhfwf_button1);
        rhfwfButton2 = fragView.findViewById(R.id.frag_rhfwf_button2);
        rhfwfButton3 = fragView.findViewById(R.id.frag_rhfwf_button3);

        // A new fragment instance is created on each click; addToBackStack(null) records the
        // transaction without a name, and commit() schedules it rather than running it at once.
        rhfwfButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                rhfwf1FragmentManager = getActivity().getSupportFragmentManager();
                rhfwf1FragmentTransaction = rhfwf1FragmentManager.beginTransaction();
                rhfwf1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree1Fragment());
                rhfwf1FragmentTransaction.addToBackStack(null);
                rhfwf1FragmentTransaction.commit();
            }
        });

        rhfwfButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                rhfwf2FragmentManager = getActivity().getSupportFragmentManager();
                rhfwf2FragmentTransaction = rhfwf2FragmentManager.beginTransaction();
                rhfwf2FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree2Fragment());
                rhfwf2FragmentTransaction.addToBackStack(null);
                rhfwf2FragmentTransaction.commit();
            }
        });

        rhfwfButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                rhfwf3FragmentManager = getActivity().getSupportFragmentManager();
                rhfwf3FragmentTransaction = rhfwf3FragmentManager.beginTransaction();
                // The third button opens the calculator that validates the inputs, computes the
                // view-factor flux and keeps its fields in shared preferences.
                rhfwf3FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree3Fragment());
                rhfwf3FragmentTransaction.addToBackStack(null);
                rhfwf3FragmentTransaction.commit();
            }
        });

        return fragView;
    }
}
