/*
 * Computes a fire plume centerline temperature from six user-entered values and shows it rounded
 * to two decimals. onCreateView binds the fields, attaches the calculate listener and refills the
 * fields from the app's default SharedPreferences. Each click checks that the fields are filled
 * and parses them. It then chains air density, convective heat release rate, fire diameter and
 * virtual origin into the temperature and displays it. Finally it writes the inputs back, so they
 * reappear when the view is recreated.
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

import static java.lang.Math.PI;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public class TemperatureBuoyantFirePlumeFragment extends Fragment {

    /**
     * These are the app's default preferences. The field values live under keys read from string
     * resources, so checkSharedPreferences and saveData must use the same keys.
     */
    public SharedPreferences tbfpPreferences;
    /**
     * One editor is obtained when the view is created and reused by every saveData call.
     */
    public SharedPreferences.Editor tbfpEditor;

    private EditText tbfpHeatReleaseRateOfFireEditText;
    private EditText tbfpElevationAboveFireSourceEditText;
    private EditText tbfpAreaOfCombustibleFuelEditText;
    private EditText tbfpAmbientAirTemperatureEditText;
    private EditText tbfpAmbientAirDensityEditText;
    private EditText tbfpSpecificHeatOfAirEditText;
    private EditText tbfpConvectiveHeatReleaseFractionEditText;
    private Button tbfpCalculateButton;

    private TextView tbfpResultsTextView;

    /**
     * Results of the most recent calculation. Each click overwrites them, and only the rounded
     * temperature is displayed.
     */
    private double airDensity;
    private double convectiveHeatReleaseRate;
    private double fireDiameter;
    private double hypotheticalVirtualOrigin;
    private double meanFlameHeightCalculation;
    private double plumeCenterlineTemperatureKelvin;
    private double plumeCenterlineTemperatureCelsius;
    private double plumeCenterlineTemperatureRound;

    public TemperatureBuoyantFirePlumeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_temperature_buoyant_fire_plume, container, false);

        tbfpHeatReleaseRateOfFireEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text1);
        tbfpElevationAboveFireSourceEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text2);
        tbfpAreaOfCombustibleFuelEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text3);
        tbfpAmbientAirTemperatureEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text4);
        tbfpSpecificHeatOfAirEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text11);
        tbfpConvectiveHeatReleaseFractionEditText = v.findViewById(R.id.frag_buoyant_fire_plume_edit_text12);

        tbfpCalculateButton = v.findViewById(R.id.frag_buoyant_fire_plume_button);

        tbfpResultsTextView = v.findViewById(R.id.frag_buoyant_fire_plume_results);

        // Sets up the SharedPreferences function
        tbfpPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tbfpEditor = tbfpPreferences.edit();

        tbfpCalculateButton.setOnClickListener(tbfpButtonOnClickListener);

        // Must run after the views are bound, since it writes into the EditText fields. On a first
        // launch the keys are absent and every field is set to an empty string.
        checkSharedPreferences();

        return v;
    }

    private View.OnClickListener tbfpButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The else-if chain flags only the first empty field, top to bottom, and stops there.
            // Nothing is computed or saved until all six fields hold text.
            if (tbfpHeatReleaseRateOfFireEditText.length() == 0) {
                tbfpHeatReleaseRateOfFireEditText.setError("Data is missing");
            }
            else if (tbfpElevationAboveFireSourceEditText.length() == 0) {
                tbfpElevationAboveFireSourceEditText.setError("Data is missing");
            }
            else if (tbfpAreaOfCombustibleFuelEditText.length() == 0) {
                tbfpAreaOfCombustibleFuelEditText.setError("Data is missing");
            }
            else if (tbfpAmbientAirTemperatureEditText.length() == 0) {
                tbfpAmbientAirTemperatureEditText.setError("Data is missing");
            }
            else if (tbfpSpecificHeatOfAirEditText.length() == 0) {
                tbfpSpecificHeatOfAirEditText.setError("Data is missing");
            }
            else if (tbfpConvectiveHeatReleaseFractionEditText.length() == 0) {
                tbfpConvectiveHeatReleaseFractionEditText.setError("Data is missing");
            }
            else {

                // When NumberFields.flagInvalid returns true the handler returns here, so the
                // Double.valueOf parses below run only after that check passes.
                if (NumberFields.flagInvalid(tbfpHeatReleaseRateOfFireEditText,
                        tbfpElevationAboveFireSourceEditText, tbfpAreaOfCombustibleFuelEditText,
                        tbfpAmbientAirTemperatureEditText, tbfpSpecificHeatOfAirEditText,
                        tbfpConvectiveHeatReleaseFractionEditText)) return;
                double heatReleaseRateOfFire = Double.valueOf(tbfpHeatReleaseRateOfFireEditText.getText().toString());
                double elevationAboveFireSource = Double.valueOf(tbfpElevationAboveFireSourceEditText.getText().toString());
                double areaOfCombustibleFuel = Double.valueOf(tbfpAreaOfCombustibleFuelEditText.getText().toString());
                double ambientAirTemperature = Double.valueOf(tbfpAmbientAirTemperatureEditText.getText().toString());
                double specificHeatOfAir = Double.valueOf(tbfpSpecificHeatOfAirEditText.getText().toString());
                double convectiveHeatReleaseFraction = Double.valueOf(tbfpConvectiveHeatReleaseFractionEditText.getText().toString());

                // The ambient temperature is taken in Celsius and turned into kelvin by adding
                // 273. At 20 the density is 353 / 293, about 1.205.
                airDensity = 353 / (ambientAirTemperature + 273);
                convectiveHeatReleaseRate = convectiveHeatReleaseFraction * heatReleaseRateOfFire;
                // This is the diameter of a circle with the given fuel area. An area of 1 gives
                // sqrt(4 / PI), about 1.128.
                fireDiameter = sqrt((4*areaOfCombustibleFuel)/(PI));

                // With a heat release rate of 1000 and a diameter of 1.128, 1000^0.4 is about
                // 15.85. The origin is then 0.083 * 15.85 - 1.02 * 1.128, about 1.315 - 1.151 =
                // 0.165.
                hypotheticalVirtualOrigin = (0.083 * (pow(heatReleaseRateOfFire, 0.4))) + (-1.02 * fireDiameter);
                meanFlameHeightCalculation = (0.235 * (pow(heatReleaseRateOfFire, 0.4))) + (-1.02 * fireDiameter);

                // The temperature rise grows with the convective rate to the 2/3 power and falls
                // with the height above the virtual origin to the -5/3 power; ambient in kelvin is
                // then added back. When the elevation is below the virtual origin, the negative
                // base makes pow return NaN. When it equals the origin, pow returns Infinity.
                // Either value is shown as text.
                plumeCenterlineTemperatureKelvin = (9.1 * (pow((ambientAirTemperature + 273) / (9.81 * (pow(specificHeatOfAir, 2)) * (pow(airDensity, 2))), (1.0/3)))) * (pow(convectiveHeatReleaseRate, (2.0/3))) * (pow((elevationAboveFireSource - hypotheticalVirtualOrigin), (-5.0/3))) + (ambientAirTemperature + 273);
                plumeCenterlineTemperatureCelsius = plumeCenterlineTemperatureKelvin - 273;
                // Rounds to two decimals: 123.456 becomes round(12345.6) = 12346, which divided by
                // 100 gives 123.46.
                plumeCenterlineTemperatureRound = (double) Math.round(plumeCenterlineTemperatureCelsius * 100) / 100;

                tbfpResultsTextView.setText(String.valueOf(plumeCenterlineTemperatureRound));

                // Saving happens only after a successful calculation, so values that were typed
                // but not calculated are not persisted.
                saveData();
            }
        }
    };

    // Method to restore saved input data into the fields
    private void checkSharedPreferences() {

        // The empty-string default leaves a field blank when its key has never been saved.
        String tbfpHeatReleaseRateOfFireString = tbfpPreferences.getString(getString(R.string.tbfpHeatReleaseRateOfFireString),"");
        String tbfpElevationAboveFireSourceString = tbfpPreferences.getString(getString(R.string.tbfpElevationAboveFireSourceString),"");
        String tbfpAreaOfCombustibleFuelString = tbfpPreferences.getString(getString(R.string.tbfpAreaOfCombustibleFuelString),"");
        String tbfpAmbientAirTemperatureString = tbfpPreferences.getString(getString(R.string.tbfpAmbientAirTemperatureString),"");
        String tbfpSpecificHeatOfAirString = tbfpPreferences.getString(getString(R.string.tbfpSpecificHeatOfAirString),"");
        String tbfpConvectiveHeatReleaseFractionString = tbfpPreferences.getString(getString(R.string.tbfpConvectiveHeatReleaseFractionString),"");

        tbfpHeatReleaseRateOfFireEditText.setText(tbfpHeatReleaseRateOfFireString);
        tbfpElevationAboveFireSourceEditText.setText(tbfpElevationAboveFireSourceString);
        tbfpAreaOfCombustibleFuelEditText.setText(tbfpAreaOfCombustibleFuelString);
        tbfpAmbientAirTemperatureEditText.setText(tbfpAmbientAirTemperatureString);
        tbfpSpecificHeatOfAirEditText.setText(tbfpSpecificHeatOfAirString);
        tbfpConvectiveHeatReleaseFractionEditText.setText(tbfpConvectiveHeatReleaseFractionString);
    }

    /**
     * Copies the six field texts as typed, not the parsed numbers, into the preferences under the
     * same keys checkSharedPreferences reads.
     */
    private void saveData() {

        String tbfpHeatReleaseRateOfFireString = tbfpHeatReleaseRateOfFireEditText.getText().toString();
        String tbfpElevationAboveFireSourceString = tbfpElevationAboveFireSourceEditText.getText().toString();
        String tbfpAreaOfCombustibleFuelString = tbfpAreaOfCombustibleFuelEditText.getText().toString();
        String tbfpAmbientAirTemperatureString = tbfpAmbientAirTemperatureEditText.getText().toString();
        String tbfpSpecificHeatOfAirString = tbfpSpecificHeatOfAirEditText.getText().toString();
        String tbfpConvectiveHeatReleaseFractionString = tbfpConvectiveHeatReleaseFractionEditText.getText().toString();

        tbfpEditor.putString(getString(R.string.tbfpHeatReleaseRateOfFireString), tbfpHeatReleaseRateOfFireString);
        tbfpEditor.putString(getString(R.string.tbfpElevationAboveFireSourceString), tbfpElevationAboveFireSourceString);
        tbfpEditor.putString(getString(R.string.tbfpAreaOfCombustibleFuelString), tbfpAreaOfCombustibleFuelString);
        tbfpEditor.putString(getString(R.string.tbfpAmbientAirTemperatureString), tbfpAmbientAirTemperatureString);
        tbfpEditor.putString(getString(R.string.tbfpSpecificHeatOfAirString), tbfpSpecificHeatOfAirString);
        tbfpEditor.putString(getString(R.string.tbfpConvectiveHeatReleaseFractionString), tbfpConvectiveHeatReleaseFractionString);

        // commit writes to storage synchronously on the calling UI thread before returning.
        tbfpEditor.commit();
    }
}
