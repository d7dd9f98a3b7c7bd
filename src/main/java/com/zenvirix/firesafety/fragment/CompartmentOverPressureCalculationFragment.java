/*
 * Computes a pressure rise in a closed compartment from six user inputs and keeps those inputs
 * between visits. onCreateView binds the views, refills the fields with the last saved text and
 * attaches the click listener. Each tap validates the fields, computes the result, shows it
 * rounded to two decimals, and only then saves the inputs, so a tap that fails validation writes
 * nothing to preferences. Saving and restoring use the same string-resource keys, which must stay
 * matched.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class CompartmentOverPressureCalculationFragment extends Fragment
{
    private EditText copCompartmentWidthEditText, copCompartmentLengthEditText, copCompartmentHeightEditText, copHrrFireEditText,
                     copTimeAfterIgnitionEditText, copAmbientAirTemperatureEditText;

    private Button copCalculateButton;
    private TextView copResultsTextView;
    /**
     * These hold the constants and intermediates of the most recent calculation; each successful
     * tap overwrites them, and nothing else in this class reads them.
     */
    private double compartmentVolume, ambientAirDensity, specificHeatOfAirConstantVolume, initialAtmPressure, pressureRise, pressureRiseRound;
    /**
     * Both are set in onCreateView, and every saveData call reuses the one editor created there.
     */
    public SharedPreferences copPreferences;
    public SharedPreferences.Editor copEditor;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_compartment_over_pressure_calculation, container, false);
        copCompartmentWidthEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text1);
        copCompartmentLengthEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text2);
        copCompartmentHeightEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text3);
        copHrrFireEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text4);
        copTimeAfterIgnitionEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text5);
        copAmbientAirTemperatureEditText = rootView.findViewById(R.id.frag_pressure_rise_edit_text6);
        copCalculateButton = rootView.findViewById(R.id.frag_pressure_rise_button);
        copResultsTextView = rootView.findViewById(R.id.frag_pressure_rise_results);
        // Preferences must be obtained before checkSharedPreferences runs, because it reads from
        // them to refill the fields.
        copPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        copEditor = copPreferences.edit();
        copCalculateButton.setOnClickListener(copButtonOnClickListener);
        checkSharedPreferences();
        return rootView;
    }

    private View.OnClickListener copButtonOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Fields are checked in screen order and only the first empty one is flagged, so the
            // user fixes one field per tap. Text that does not parse as a number is flagged next.
            if (copCompartmentWidthEditText.length() == 0)
            {
                copCompartmentWidthEditText.setError("Data is missing");
            }
            else if (copCompartmentLengthEditText.length() == 0)
            {
                copCompartmentLengthEditText.setError("Data is missing");
            }
            else if (copCompartmentHeightEditText.length() == 0)
            {
                copCompartmentHeightEditText.setError("Data is missing");
            }
            else if (copHrrFireEditText.length() == 0)
            {
                copHrrFireEditText.setError("Data is missing");
            }
            else if (copTimeAfterIgnitionEditText.length() == 0)
            {
                copTimeAfterIgnitionEditText.setError("Data is missing");
            }
            else if (copAmbientAirTemperatureEditText.length() == 0)
            {
                copAmbientAirTemperatureEditText.setError("Data is missing");
            }
            else
            {
                // When this check returns true, the handler returns with no result shown and
                // nothing saved.
                if (NumberFields.flagInvalid(copCompartmentWidthEditText, copCompartmentLengthEditText,
                        copCompartmentHeightEditText, copHrrFireEditText, copTimeAfterIgnitionEditText,
                        copAmbientAirTemperatureEditText)) return;
                double compartmentWidth = Double.valueOf(copCompartmentWidthEditText.getText().toString());
                double compartmentLength = Double.valueOf(copCompartmentLengthEditText.getText().toString());
                double compartmentHeight = Double.valueOf(copCompartmentHeightEditText.getText().toString());
                double hrrFire = Double.valueOf(copHrrFireEditText.getText().toString());
                double timeAfterIgnition = Double.valueOf(copTimeAfterIgnitionEditText.getText().toString());
                double ambientAirTemperature = Double.valueOf(copAmbientAirTemperatureEditText.getText().toString());
                initialAtmPressure = 101.35;
                specificHeatOfAirConstantVolume = 0.71;
                // Density is 353 divided by the absolute temperature, so an entry of 20 gives 353
                // / 293, about 1.205.
                ambientAirDensity = 353 / (ambientAirTemperature + 273);
                compartmentVolume = compartmentWidth * compartmentLength * compartmentHeight;
                // Multiplying the density by the same absolute temperature leaves exactly 353, so
                // the denominator is volume * 0.71 * 353. For example, a 5 by 4 by 3 compartment
                // has volume 60, giving 15037.8; with HRR 500 and time 60 this is 30000 / 15037.8
                // ≈ 1.995, times 101.35 ≈ 202.19.
                pressureRise = hrrFire * timeAfterIgnition / (compartmentVolume *
                        ambientAirDensity * specificHeatOfAirConstantVolume *
                        (ambientAirTemperature + 273.0)) * initialAtmPressure;
                // Math.round on the value times 100 returns a long, and dividing by 100.0 brings
                // back two decimals: 202.1904 becomes 20219, then 202.19. Exact halves round
                // toward positive infinity.
                pressureRiseRound = Math.round(pressureRise * 100) / 100.0;
                copResultsTextView.setText(String.valueOf(pressureRiseRound));
                // saveData is called only here, after a result is displayed, so the stored inputs
                // are the last set that produced a result.
                saveData();
            }
        }
    };

    /**
     * Refills each field with its stored text. A key that was never saved returns the empty-string
     * default, which leaves the field blank as on first use.
     */
    private void checkSharedPreferences()
    {
        String copCompartmentWidthString = copPreferences.getString(getString(R.string.copCompartmentWidthString), "");
        String copCompartmentLengthString = copPreferences.getString(getString(R.string.copCompartmentLengthString), "");
        String copCompartmentHeightString = copPreferences.getString(getString(R.string.copCompartmentHeightString), "");
        String copHrrFireString = copPreferences.getString(getString(R.string.copHrrFireString), "");
        String copTimeAfterIgnitionString = copPreferences.getString(getString(R.string.copTimeAfterIgnitionString), "");
        String copAmbientAirTemperatureString = copPreferences.getString(getString(R.string.copAmbientAirTemperatureString), "");
        copCompartmentWidthEditText.setText(copCompartmentWidthString);
        copCompartmentLengthEditText.setText(copCompartmentLengthString);
        copCompartmentHeightEditText.setText(copCompartmentHeightString);
        copHrrFireEditText.setText(copHrrFireString);
        copTimeAfterIgnitionEditText.setText(copTimeAfterIgnitionString);
        copAmbientAirTemperatureEditText.setText(copAmbientAirTemperatureString);
    }

    /**
     * Stores the raw text of all six fields under the keys that checkSharedPreferences reads.
     * Renaming a key on one side only would lose the saved value.
     */
    private void saveData()
    {
        String compartmentWidth = copCompartmentWidthEditText.getText().toString();
        String compartmentLength = copCompartmentLengthEditText.getText().toString();
        String compartmentHeight = copCompartmentHeightEditText.getText().toString();
        String hrrFire = copHrrFireEditText.getText().toString();
        String timeAfterIgnition = copTimeAfterIgnitionEditText.getText().toString();
        String ambientAirTemperature = copAmbientAirTemperatureEditText.getText().toString();
        copEditor.putString(getString(R.string.copCompartmentWidthString), compartmentWidth);
        copEditor.putString(getString(R.string.copCompartmentLengthString), compartmentLength);
        copEditor.putString(getString(R.string.copCompartmentHeightString), compartmentHeight);
        copEditor.putString(getString(R.string.copHrrFireString), hrrFire);
        copEditor.putString(getString(R.string.copTimeAfterIgnitionString), timeAfterIgnition);
        copEditor.putString(getString(R.string.copAmbientAirTemperatureString), ambientAirTemperature);
        // commit writes to storage synchronously before returning, here on the UI thread that
        // handles the click.
        copEditor.commit();
    }
}
