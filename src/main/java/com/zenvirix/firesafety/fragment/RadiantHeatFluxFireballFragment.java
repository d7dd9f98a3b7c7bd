/*
 * Computes fireball hazard figures from fuel vapor mass, horizontal distance and fuel vapor
 * density: peak heat flux at the target, fireball diameter and duration, each rounded to two
 * decimals. onCreateView binds the views, opens default SharedPreferences and refills the three
 * inputs from them through checkSharedPreferences. A click validates and parses the fields, runs
 * the formula chain and then stores the raw inputs through saveData. An image button swaps in the
 * fuel vapor density table on the back stack. When the user returns, the view is rebuilt and the
 * fields are refilled from the stored values.
 */
package com.zenvirix.firesafety.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.firesafety.R;

public class RadiantHeatFluxFireballFragment extends Fragment {
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;

    private EditText rhffMassFuelVaporEditText;
    private EditText rhffDistanceFromOriginEditText;
    private EditText rhffFuelVaporDensityEditText;
    private ImageButton rhffFuelVaporDensityImageButton;
    private Button rhffCalculateButton;
    private TextView rhffResults1TextView;
    private TextView rhffResults2TextView;
    private TextView rhffResults3TextView;

    public SharedPreferences rhffPreferences;
    public SharedPreferences.Editor rhffEditor;

    private double fireballVolume; //Fireball volume
    private double fireballFlameHeight; //Flame height
    private double distanceCenterFireballTarget; //Distance from center of fireball to target
    private double maximumHeatFluxTarget; //Maximum heat flux at target

    private double maximumHeatFluxTargetRound; //Maximum heat flux at target
    private double fireballDiameter; //Fireball diameter
    private double fireballDuration; //Fireball duration
    private double fireballDiameterRound; //Fireball diameter
    private double fireballDurationRound; //Fireball duration

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux_fireball, container, false);

        rhffMassFuelVaporEditText = view.findViewById(R.id.frag_rhf_fireball_edit_text1);
        rhffDistanceFromOriginEditText = view.findViewById(R.id.frag_rhf_fireball_edit_text2);
        rhffFuelVaporDensityEditText = view.findViewById(R.id.frag_rhf_fireball_edit_text3);
        rhffFuelVaporDensityImageButton = view.findViewById(R.id.frag_rhf_fireball_imagebutton1);
        rhffCalculateButton = view.findViewById(R.id.frag_rhf_fireball_button);
        rhffResults1TextView = view.findViewById(R.id.frag_rhf_fireball_results1);
        rhffResults2TextView = view.findViewById(R.id.frag_rhf_fireball_results2);
        rhffResults3TextView = view.findViewById(R.id.frag_rhf_fireball_results3);

        // Preferences and editor must be set before checkSharedPreferences runs and before any
        // click, because restore and saveData both read these fields.
        rhffPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rhffEditor = rhffPreferences.edit();

        rhffCalculateButton.setOnClickListener(rhffButtonOnClickListener);

        // Replaces this screen in container_fragment and adds the swap to the back stack; Back
        // then recreates this view, and onCreateView refills the fields from preferences.
        rhffFuelVaporDensityImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //TABLE FOR FUEL VAPOR DENSITY
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxFireballFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        checkSharedPreferences();

        return view;
    }

    private View.OnClickListener rhffButtonOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Fields are checked in order, and only the first empty one gets the error, so a
            // second empty field is reported on a later click.
            if (rhffMassFuelVaporEditText.length() == 0) rhffMassFuelVaporEditText.setError("Data is missing");
            else if (rhffDistanceFromOriginEditText.length() == 0 ) rhffDistanceFromOriginEditText.setError("Data is missing");
            else if (rhffFuelVaporDensityEditText.length() == 0 ) rhffFuelVaporDensityEditText.setError("Data is missing");
            else
            {
                // Nothing is parsed unless NumberFields.flagInvalid returns false for all three
                // fields.
                if (NumberFields.flagInvalid(rhffMassFuelVaporEditText, rhffDistanceFromOriginEditText,
                        rhffFuelVaporDensityEditText)) return;
                double massFuelVapor = Double.valueOf(rhffMassFuelVaporEditText.getText().toString());
                double distanceFromOrigin = Double.valueOf(rhffDistanceFromOriginEditText.getText().toString());

                double fuelVaporDensity = Double.valueOf(rhffFuelVaporDensityEditText.getText().toString());

                // Formula chain: volume = mass / density, flame height = 12.73 × volume^(1/3),
                // target distance = √(height² + distance²), peak flux = 828 × mass^0.771 / target
                // distance², diameter = 5.8 × mass^(1/3), duration = 2.8 × volume^(1/6). Example
                // with mass 1000, density 1, distance 0: volume 1000, height 127.3, target
                // distance 127.3, flux ≈ 170237 / 16205.29 ≈ 10.5, diameter 58, duration 2.8 × √10
                // ≈ 8.85.
                fireballVolume = massFuelVapor/fuelVaporDensity;
                // Math.pow with a fractional exponent returns NaN for a negative base, so a
                // negative mass or density shows NaN. A density of 0 makes the volume infinite, or
                // NaN when mass is also 0, and that carries into the later results.
                fireballFlameHeight = 12.73 * (Math.pow(fireballVolume,(1.0/3.0)));
                // Flame height and horizontal distance are the legs of a right triangle, so the
                // target distance is never shorter than the flame height.
                distanceCenterFireballTarget = Math.sqrt(Math.pow(fireballFlameHeight, 2.0) + Math.pow(distanceFromOrigin, 2.0));
                maximumHeatFluxTarget = (828.0 * Math.pow(massFuelVapor, 0.771)) / (Math.pow(distanceCenterFireballTarget, 2.0));
                fireballDiameter = 5.8 * (Math.pow(massFuelVapor, (1.0/3.0)));
                fireballDuration = 2.8 * (Math.pow(fireballVolume, (1.0/6.0)));

                // The cast to double before /100 keeps the two decimals.
                maximumHeatFluxTargetRound = (double) Math.round(maximumHeatFluxTarget * 100) / 100;
                fireballDiameterRound = (double) Math.round(fireballDiameter * 100) / 100;
                fireballDurationRound = (double) Math.round(fireballDuration * 100) / 100;

                rhffResults1TextView.setText(String.valueOf(maximumHeatFluxTargetRound));
                rhffResults2TextView.setText(String.valueOf(fireballDiameterRound));
                rhffResults3TextView.setText(String.valueOf(fireballDurationRound));

                // Inputs are saved only after a full calculation, so a click that stops on a
                // missing or flagged field leaves the stored values unchanged.
                saveData();
            }
        }
    };

    /**
     * Keys come from string resources and must match those in saveData. A key that was never saved
     * yields the empty default, so the fields start blank on first use.
     */
    private void checkSharedPreferences()
    {
        String rhffMassFuelVapor = rhffPreferences.getString(getString(R.string.rhffMassFuelVaporString), "");
        String rhffDistanceFromOrigin = rhffPreferences.getString(getString(R.string.rhffDistanceFromOriginString), "");
        String rhffFuelVaporDensity = rhffPreferences.getString(getString(R.string.rhffFuelVaporDensityString), "");

        rhffMassFuelVaporEditText.setText(rhffMassFuelVapor);
        rhffDistanceFromOriginEditText.setText(rhffDistanceFromOrigin);
        rhffFuelVaporDensityEditText.setText(rhffFuelVaporDensity);
    }

    /**
     * Stores the raw field text rather than parsed numbers, so the fields come back exactly as
     * typed; commit() writes synchronously on the calling thread.
     */
    private void saveData()
    {
        String rhffMassFuelVapor = rhffMassFuelVaporEditText.getText().toString();
        String rhffDistanceFromOrigin = rhffDistanceFromOriginEditText.getText().toString();
        String rhffFuelVaporDensity = rhffFuelVaporDensityEditText.getText().toString();

        rhffEditor.putString(getString(R.string.rhffMassFuelVaporString), rhffMassFuelVapor);
        rhffEditor.putString(getString(R.string.rhffDistanceFromOriginString), rhffDistanceFromOrigin);
        rhffEditor.putString(getString(R.string.rhffFuelVaporDensityString), rhffFuelVaporDensity);

        rhffEditor.commit();
    }

}
