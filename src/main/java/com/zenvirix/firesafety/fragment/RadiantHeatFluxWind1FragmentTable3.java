package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

/** {@code Fragment} class called to display the third table.
 *
 * @see androidx.fragment.app.Fragment
 * @see com.zenvirix.firesafety.fragment.RadiantHeatFluxWind1Fragment#table1FragmentManager
 * @see com.zenvirix.firesafety.fragment.RadiantHeatFluxWind1Fragment#table1FragmentTransaction
 */
public class RadiantHeatFluxWind1FragmentTable3 extends Fragment {

    /** Called to initialize the fragment class when it is created.
     *
     * <p>The method initializes the fragment class when it is created for the first time,
     *      in order to display the {@code fragment_radiant_heat_flux_wind1_table3.xml}</p>
     * @param inflater {@code LayoutInflater} used to inflate the
     *  {@code fragment_radiant_heat_flux_wind1_table3} layout.
     * @param container ViewGroup.
     * @param savedInstanceState Bundle.
     * @return Returns the inflated {@code fragment_radiant_heat_flux_wind1_table3} layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to the container because the fragment manager adds it
        // itself; this fragment holds no state and shows a static table opened from the empirical
        // constant button.
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux_wind1_table3, container, false);
        return view;
    }
}
