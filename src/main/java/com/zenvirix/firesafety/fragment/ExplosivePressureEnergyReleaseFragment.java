/*
 * Calculates three explosion results from five typed inputs: the pressure rise of a confined
 * explosion, the blast wave energy, and its TNT mass equivalent. Each result is rounded to two
 * decimals. onCreateView binds the views, wires the calculate button and two image buttons, then
 * refills the inputs from the app's default SharedPreferences. A calculate tap validates the
 * fields, computes the results, shows them and saves the raw input text, so the next view creation
 * restores it. Each image button swaps this screen for a reference table fragment and puts the
 * swap on the back stack.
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

public class ExplosivePressureEnergyReleaseFragment extends Fragment {

    private EditText eperYieldEditText;
    private EditText eperMassFlammableVaporReleaseEditText;
    private EditText eperAmbientAirTemperatureEditText;
    private EditText eperAdiabaticFlameTemperatureEditText;
    private EditText eperHeatOfCombustionOfFuelEditText;
    private Button eperCalculateButton;
    private ImageButton eperAdiabaticFlameTemperatureImageButton;
    private ImageButton eperHeatOfCombustionOfFuelImageButton;
    private TextView eperResults1TextView;
    private TextView eperResults2TextView;
    private TextView eperResults3TextView;

    /**
     * Both stay null until onCreateView runs; the editor is created once there and reused by every
     * saveData call.
     */
    public SharedPreferences eperPreferences;
    public SharedPreferences.Editor eperEditor;

    /**
     * These hold only the latest calculation and are written and read within a single click.
     */
    private double atmosphericPressure, pressureRiseConfinedExplosion, blastWaveEnergy, tntMassEquivalent;
    private double pressureRiseConfinedExplosionRound, blastWaveEnergyRound, tntMassEquivalentRound;

    /**
     * Each image-button tap overwrites these with a fresh transaction; they keep nothing between
     * taps.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;

    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;

    public ExplosivePressureEnergyReleaseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_explosive_pressure_energy_release, container, false);

        eperYieldEditText = myView.findViewById(R.id.frag_explosive_pressure_energy_edit_text1);
        eperMassFlammableVaporReleaseEditText = myView.findViewById(R.id.frag_explosive_pressure_energy_edit_text2);
        eperAmbientAirTemperatureEditText = myView.findViewById(R.id.frag_explosive_pressure_energy_edit_text3);
        eperAdiabaticFlameTemperatureEditText = myView.findViewById(R.id.frag_explosive_pressure_energy_edit_text4);
        eperHeatOfCombustionOfFuelEditText = myView.findViewById(R.id.frag_explosive_pressure_energy_edit_text5);
        eperAdiabaticFlameTemperatureImageButton = myView.findViewById(R.id.frag_explosive_pressure_energy_imagebutton1);
        eperHeatOfCombustionOfFuelImageButton = myView.findViewById(R.id.frag_explosive_pressure_energy_imagebutton2);
        eperCalculateButton = myView.findViewById(R.id.frag_explosive_pressure_energy_button);
        eperResults1TextView = myView.findViewById(R.id.frag_explosive_pressure_energy_results1);
        eperResults2TextView = myView.findViewById(R.id.frag_explosive_pressure_energy_results2);
        eperResults3TextView = myView.findViewById(R.id.frag_explosive_pressure_energy_results3);

        // The preferences come from the default file for the whole app, so each input is kept
        // apart from other screens' inputs only by its string-resource key.
        eperPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        eperEditor = eperPreferences.edit();

        // Field initializers run during construction, so the listener object already exists when
        // this line assigns it.
        eperCalculateButton.setOnClickListener(eperButtonOnClickListener);

        eperAdiabaticFlameTemperatureImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace() removes this fragment's view from container_fragment.
                // addToBackStack(null) lets Back bring the calculator back, and its onCreateView
                // runs again at that point.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new ExplosivePressureEnergyReleaseFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        eperHeatOfCombustionOfFuelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                table2FragmentTransaction.replace(R.id.container_fragment, new ExplosivePressureEnergyReleaseFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });

        // This must come after the findViewById calls, because it writes into the EditText fields.
        // A key that was never saved comes back as an empty string and leaves its field blank.
        checkSharedPreferences();

        return myView;
    }

    /**
     * Checks fields in order and flags only the first empty one, so one error shows per tap; then
     * the first holding text such as "." or "-" that is not a number.
     */
    private View.OnClickListener eperButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // length() is the character count, so whitespace alone passes this check and is left
            // to flagInvalid.
            if (eperYieldEditText.length() == 0) {
                eperYieldEditText.setError("Data is missing");
            } else if (eperMassFlammableVaporReleaseEditText.length() == 0) {
                eperMassFlammableVaporReleaseEditText.setError("Data is missing");
            } else if (eperAmbientAirTemperatureEditText.length() == 0) {
                eperAmbientAirTemperatureEditText.setError("Data is missing");
            } else if (eperAdiabaticFlameTemperatureEditText.length() == 0) {
                eperAdiabaticFlameTemperatureEditText.setError("Data is missing");
            } else if (eperHeatOfCombustionOfFuelEditText.length() == 0) {
                eperHeatOfCombustionOfFuelEditText.setError("Data is missing");
            } else {
                // When this returns true the tap ends with nothing computed, displayed or saved.
                if (NumberFields.flagInvalid(eperYieldEditText, eperMassFlammableVaporReleaseEditText,
                        eperAmbientAirTemperatureEditText, eperAdiabaticFlameTemperatureEditText,
                        eperHeatOfCombustionOfFuelEditText)) return;
                // The yield is read as a percentage; it is divided by 100 in the blast energy
                // formula.
                double y_input = Double.valueOf(eperYieldEditText.getText().toString());
                double m_input = Double.valueOf(eperMassFlammableVaporReleaseEditText.getText().toString());
                double ta_input = Double.valueOf(eperAmbientAirTemperatureEditText.getText().toString());
                double taf_input = Double.valueOf(eperAdiabaticFlameTemperatureEditText.getText().toString());
                double hcf_input = Double.valueOf(eperHeatOfCombustionOfFuelEditText.getText().toString());

                atmosphericPressure = 101.35;
                // Adding 273 to both temperatures scales the pressure by a ratio of absolute
                // temperatures. With ambient 25 and flame 2000, the result is 101.35 × 2273 / 298
                // ≈ 773.049. An ambient value of -273 makes the divisor zero, and double
                // arithmetic then gives Infinity or NaN instead of throwing.
                pressureRiseConfinedExplosion = atmosphericPressure * ((taf_input + 273) / (ta_input + 273));
                // Yield fraction × heat of combustion × mass. For example, 10 % yield, 50000 and 2
                // give 0.1 × 50000 × 2 = 10000.
                blastWaveEnergy = ((y_input / 100) * hcf_input) * m_input;
                // Continuing the example, 10000 / 4500 ≈ 2.2222, which rounds to 2.22.
                tntMassEquivalent = blastWaveEnergy / 4500;

                // Math.round returns a long, so the value is scaled up, rounded to the nearest
                // whole number, then divided back. For example, 773.049 becomes 77304.9, then
                // 77305, then 773.05. Halves round upward, toward positive infinity.
                pressureRiseConfinedExplosionRound = Math.round(pressureRiseConfinedExplosion * 100);
                pressureRiseConfinedExplosionRound = pressureRiseConfinedExplosionRound / 100;

                blastWaveEnergyRound = Math.round(blastWaveEnergy * 100);
                blastWaveEnergyRound = blastWaveEnergyRound / 100;

                tntMassEquivalentRound = Math.round(tntMassEquivalent * 100);
                tntMassEquivalentRound = tntMassEquivalentRound / 100;

                // String.valueOf(double) shows whole results as "2.0" and switches to E notation
                // from 10 000 000 upward.
                eperResults1TextView.setText(String.valueOf(pressureRiseConfinedExplosionRound));
                eperResults2TextView.setText(String.valueOf(blastWaveEnergyRound));
                eperResults3TextView.setText(String.valueOf(tntMassEquivalentRound));

                // Inputs are stored only after a successful calculation, so an empty or rejected
                // field is never persisted.
                saveData();
            }
        }
    };

    /**
     * Copies the five stored strings back into the inputs without parsing them. getString needs
     * the fragment attached to a context, which holds during onCreateView.
     */
    private void checkSharedPreferences() {
        String y = eperPreferences.getString(getString(R.string.eperYieldString), "");
        String m = eperPreferences.getString(getString(R.string.eperMassFlammableVaporReleaseString), "");
        String ta = eperPreferences.getString(getString(R.string.eperAmbientAirTemperatureString), "");
        String taf = eperPreferences.getString(getString(R.string.eperAdiabaticFlameTemperatureString), "");
        String hcf = eperPreferences.getString(getString(R.string.eperHeatOfCombustionOfFuelString), "");
        eperYieldEditText.setText(y);
        eperMassFlammableVaporReleaseEditText.setText(m);
        eperAmbientAirTemperatureEditText.setText(ta);
        eperAdiabaticFlameTemperatureEditText.setText(taf);
        eperHeatOfCombustionOfFuelEditText.setText(hcf);
    }

    /**
     * Stores the text exactly as typed, not the parsed numbers. commit() writes synchronously, so
     * the values are on disk before the click handler returns.
     */
    private void saveData() {
        String y = eperYieldEditText.getText().toString();
        String m = eperMassFlammableVaporReleaseEditText.getText().toString();
        String ta = eperAmbientAirTemperatureEditText.getText().toString();
        String taf = eperAdiabaticFlameTemperatureEditText.getText().toString();
        String hcf = eperHeatOfCombustionOfFuelEditText.getText().toString();
        eperEditor.putString(getString(R.string.eperYieldString), y);
        eperEditor.putString(getString(R.string.eperMassFlammableVaporReleaseString), m);
        eperEditor.putString(getString(R.string.eperAmbientAirTemperatureString), ta);
        eperEditor.putString(getString(R.string.eperAdiabaticFlameTemperatureString), taf);
        eperEditor.putString(getString(R.string.eperHeatOfCombustionOfFuelString), hcf);
        eperEditor.commit();

    }

}
