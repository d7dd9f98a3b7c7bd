/*
 * Computes how long a ceiling sprinkler takes to respond to a fire from seven typed values, and
 * shows the result rounded to two decimals or "No activation". When the view is created, the
 * fields are looked up and the last saved inputs are copied from the default shared preferences
 * into them. The Calculate button checks the fields, then derives ceiling jet temperature and
 * velocity from the ratio of radial distance to height. These feed a logarithmic response-time
 * formula, and the inputs are written back under the same preference keys. Two image buttons swap
 * in reference-table fragments on the activity's container and keep this screen on the back stack.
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

public class DetectorResponseTimeSprinklerFragment extends Fragment {

    /**
     * Default preferences of the activity; each of the seven inputs is stored under a key read
     * from a string resource, so loading and saving must use the same resource ids.
     */
    public SharedPreferences drtspPreferences;
    /**
     * One editor is created on each view creation and reused by every save.
     */
    public SharedPreferences.Editor drtspEditor;

    private ImageButton drtspSprinklerResponseTimeImageButton;
    private ImageButton drtspActivationTemperatureSprinklerImageButton;
    private Button drtspCalculateButton;
    private EditText drtspHrrFireEditText;
    private EditText drtspHeightCeilingTopFuelEditText;
    private EditText drtspRadialDistanceDetectorEditText;
    private EditText drtspAmbientAirTemperatureEditText;
    private EditText drtspConvectiveHrrEditText;
    private EditText drtspSprinklerResponseTimeEditText;
    private EditText drtspActivationTemperatureSprinklerEditText;
    private TextView drtspResultsTextView;
    /**
     * Results of the last calculation, kept as fields and overwritten on every calculation that
     * passes the checks.
     */
    private double radialDistanceToCeilingHeight;
    private double ceilingJetTemperature;
    private double convectiveHeatReleaseRate;
    private double ceilingJetVelocity;
    private double sprinklerResponseTime;
    /**
     * The response time rounded to two decimals, which is the value shown.
     */
    private double sprinklerResponseTimeRound;
    /**
     * Managers and transactions for the two table screens; each image-button click assigns them
     * fresh.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;

    private View.OnClickListener drtspButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            checkErrors();
        }

        // Only the first empty field gets an error mark; the calculation runs only when all seven
        // have text and each is a number; text that is not a number is flagged next.
        private void checkErrors() {
            // The checks run in screen order, so each click flags the next empty field. length()
            // counts characters, so text made only of spaces passes here and is left to
            // flagInvalid.
            if (drtspHrrFireEditText.length() == 0) {
                drtspHrrFireEditText.setError("Data is missing");
            } else if (drtspHeightCeilingTopFuelEditText.length() == 0) {
                drtspHeightCeilingTopFuelEditText.setError("Data is missing");
            } else if (drtspRadialDistanceDetectorEditText.length() == 0) {
                drtspRadialDistanceDetectorEditText.setError("Data is missing");
            } else if (drtspAmbientAirTemperatureEditText.length() == 0) {
                drtspAmbientAirTemperatureEditText.setError("Data is missing");
            } else if (drtspConvectiveHrrEditText.length() == 0) {
                drtspConvectiveHrrEditText.setError("Data is missing");
            } else if (drtspSprinklerResponseTimeEditText.length() == 0) {
                drtspSprinklerResponseTimeEditText.setError("Data is missing");
            } else if (drtspActivationTemperatureSprinklerEditText.length() == 0) {
                drtspActivationTemperatureSprinklerEditText
                        .setError("Data is missing");
            } else if (!NumberFields.flagInvalid(drtspHrrFireEditText, drtspHeightCeilingTopFuelEditText,
                    drtspRadialDistanceDetectorEditText, drtspAmbientAirTemperatureEditText,
                    drtspConvectiveHrrEditText, drtspSprinklerResponseTimeEditText,
                    drtspActivationTemperatureSprinklerEditText)) {
                // Reached only when flagInvalid returns false for the seven fields together.
                performCalculation();
            }
        }

        private void performCalculation() {
            // Text that Double.valueOf cannot parse would throw NumberFormatException out of the
            // click handler.
            double fireHrrValue = Double.valueOf(drtspHrrFireEditText.getText().toString());
            double heightCeilingTopFuelValue = Double
                    .valueOf(drtspHeightCeilingTopFuelEditText.getText().toString());
            double radialDistanceValue = Double
                    .valueOf(drtspRadialDistanceDetectorEditText.getText().toString());
            double ambientAirTemperatureValue = Double
                    .valueOf(drtspAmbientAirTemperatureEditText.getText().toString());
            double convectiveHeatReleaseRateValue = Double
                    .valueOf(drtspConvectiveHrrEditText.getText().toString());
            double sprinklerResponseTimeValue = Double
                    .valueOf(drtspSprinklerResponseTimeEditText.getText().toString());
            double activationTemperatureSprinklerValue = Double
                    .valueOf(drtspActivationTemperatureSprinklerEditText.getText().toString());

            double c1;
            double c2;
            double hVentCorrFactor;
            // Ratio of radial distance to ceiling height (r/H)
            radialDistanceToCeilingHeight = radialDistanceValue / heightCeilingTopFuelValue;
            // c1 is the coefficient of the temperature formula for r/H up to 0.18, and c2 is used
            // beyond it.
            c1 = 16.9;
            c2 = 5.38;

            // Ceiling jet temperature calculations
            if (radialDistanceToCeilingHeight <= 0.18) {
                // Near the plume axis the temperature rise depends only on HRR and height. With Q
                // 1000 and H 3: 16.9 × 100 / 3^(5/3) ≈ 1690 / 6.24 ≈ 270.8.
                ceilingJetTemperature = ((c1 * Math.pow(fireHrrValue, 2.0 / 3.0))
                        / Math.pow(heightCeilingTopFuelValue, 5.0 / 3.0))
                        + ambientAirTemperatureValue;
            } else {
                // Further out, the radius replaces height inside the power term. With Q 1000, H 3
                // and r 2 (r/H ≈ 0.67): 5.38 × 500^(2/3) / 3 ≈ 5.38 × 63.0 / 3 ≈ 113.0, so with
                // ambient 20 the jet is about 133.0.
                ceilingJetTemperature = ((c2
                        * Math.pow((fireHrrValue / radialDistanceValue), 2.0 / 3.0))
                        / heightCeilingTopFuelValue) + ambientAirTemperatureValue;
            }
            // Product of the convective input and the fire HRR, for example 0.7 × 1000 = 700.
            convectiveHeatReleaseRate = convectiveHeatReleaseRateValue * fireHrrValue;
            // Ceiling jet velocity calculations
            if (radialDistanceToCeilingHeight <= 0.15) {
                // The velocity cutoff is r/H 0.15, below the 0.18 used for temperature. So r/H
                // 0.16 takes the near temperature formula but the far velocity formula. Near the
                // axis: 0.96 × (Q/H)^(1/3).
                ceilingJetVelocity = 0.96
                        * (Math.pow((fireHrrValue / heightCeilingTopFuelValue), 1.0 / 3.0));
            } else {
                hVentCorrFactor = Math.pow(heightCeilingTopFuelValue, 1.0 / 2.0);
                // Far: 0.195 × Q^(1/3) × √H / r^(5/6). With Q 1000, H 3 and r 2 this is 1.95 ×
                // 1.732 / 1.782 ≈ 1.90.
                ceilingJetVelocity = ((0.195 * Math.pow(fireHrrValue, 1.0 / 3.0)) * hVentCorrFactor)
                        / Math.pow(radialDistanceValue, 5.0 / 6.0);
            }
            // The log ratio is (Tjet - Tamb) / (Tjet - Tact). If the activation temperature is at
            // or above the jet temperature, the ratio is zero, negative or infinite, the sprinkler
            // never activates, and that is what the screen says. With Tjet 290.8, Tamb 20 and Tact
            // 68, ln(270.8 / 222.8) ≈ 0.195.
            sprinklerResponseTime = (sprinklerResponseTimeValue / Math.sqrt(ceilingJetVelocity))
                    * Math.log((ceilingJetTemperature - ambientAirTemperatureValue)
                            / (ceilingJetTemperature - activationTemperatureSprinklerValue));
            // Continuing the example with a response-time input of 100: 100 / √1.90 ≈ 72.6, times
            // ln(113.0 / 65.0) ≈ 0.553, gives about 40.18. Rounding keeps two decimals, as in
            // 40.176 → 4017.6 → 4018 → 40.18. A negative log ratio gives NaN, which Math.round
            // turns into 0, but the check below never shows that value.
            sprinklerResponseTimeRound = (double)Math.round(sprinklerResponseTime*100)/100;
            drtspResultsTextView.setText(ceilingJetTemperature > activationTemperatureSprinklerValue
                    ? String.valueOf(sprinklerResponseTimeRound) : "No activation");
            // Inputs are saved only after a calculation succeeds; a field flagged as not a number
            // skips the save.
            saveData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_detector_response_time2, container, false);
        drtspHrrFireEditText = v.findViewById(R.id.frag_sprinkler_edit_text1);
        drtspHeightCeilingTopFuelEditText = v.findViewById(R.id.frag_sprinkler_edit_text2);
        drtspRadialDistanceDetectorEditText = v.findViewById(R.id.frag_sprinkler_edit_text3);
        drtspAmbientAirTemperatureEditText = v.findViewById(R.id.frag_sprinkler_edit_text4);
        drtspConvectiveHrrEditText = v.findViewById(R.id.frag_sprinkler_edit_text5);
        drtspSprinklerResponseTimeEditText = v.findViewById(R.id.frag_sprinkler_edit_text6);
        drtspActivationTemperatureSprinklerEditText = v.findViewById(R.id.frag_sprinkler_edit_text7);
        drtspSprinklerResponseTimeImageButton = v.findViewById(R.id.frag_sprinkler_imagebutton1);
        drtspActivationTemperatureSprinklerImageButton = v.findViewById(R.id.frag_sprinkler_imagebutton2);
        drtspCalculateButton = v.findViewById(R.id.frag_sprinkler_button);
        drtspResultsTextView = v.findViewById(R.id.frag_sprinkler_results);

        drtspPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        drtspEditor = drtspPreferences.edit();
        // The listener is a field created with the fragment, so the same instance is attached each
        // time the view is created.
        drtspCalculateButton.setOnClickListener(drtspButtonOnClickListener);

        drtspSprinklerResponseTimeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                // replace swaps this fragment out of container_fragment, and addToBackStack(null)
                // lets Back restore it.
                table1FragmentTransaction.replace(R.id.container_fragment,
                        new DetectorResponseTimeSprinklerFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        drtspActivationTemperatureSprinklerImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                // Same navigation as the first image button, but it opens the second table.
                table2FragmentTransaction.replace(R.id.container_fragment,
                        new DetectorResponseTimeSprinklerFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });
        // Runs last because it needs both the looked-up fields and drtspPreferences. It runs each
        // time the view is created, such as on returning from a table screen.
        checkSharedPreferences();
        return v;
    }

    /**
     * A missing key yields empty text, which the length checks flag on Calculate.
     */
    private void checkSharedPreferences() {
        String fireHrrDRTSprinkler = drtspPreferences.getString(
                getString(R.string.drtspHrrFireString), "");
        String heightCeilingTopFuelDRTSprinkler = drtspPreferences
                .getString(getString(R.string.drtspHeightCeilingTopFuelString), "");
        String radialDistanceDetectorDRTSprinkler = drtspPreferences
                .getString(getString(R.string.drtspRadialDistanceDetectorString), "");
        String ambientAirTemperatureDRTSprinkler = drtspPreferences.getString(
                getString(R.string.drtspAmbientAirTemperatureString), "");
        String convectiveHeatReleaseRateDRTSprinkler = drtspPreferences.getString(
                getString(R.string.drtspConvectiveHrrString), "");
        String sprinklerResponseTimeDRTSprinkler = drtspPreferences.getString(
                getString(R.string.drtspSprinklerResponseTimeString), "");
        String activationSprinklerTemperatureDRTSprinkler = drtspPreferences.getString(
                getString(R.string.drtspActivationTemperatureSprinklerString), "");
        drtspHrrFireEditText.setText(fireHrrDRTSprinkler);
        drtspHeightCeilingTopFuelEditText.setText(heightCeilingTopFuelDRTSprinkler);
        drtspRadialDistanceDetectorEditText.setText(radialDistanceDetectorDRTSprinkler);
        drtspAmbientAirTemperatureEditText.setText(ambientAirTemperatureDRTSprinkler);
        drtspConvectiveHrrEditText.setText(convectiveHeatReleaseRateDRTSprinkler);
        drtspSprinklerResponseTimeEditText.setText(sprinklerResponseTimeDRTSprinkler);
        drtspActivationTemperatureSprinklerEditText.setText(activationSprinklerTemperatureDRTSprinkler);
    }

    /**
     * Stores the raw text, not the parsed numbers, so the fields come back exactly as typed.
     */
    private void saveData() {
        String fireHrrDRTSprinkler = drtspHrrFireEditText.getText().toString();
        String heightCeilingTopFuelDRTSprinkler = drtspHeightCeilingTopFuelEditText.getText()
                .toString();
        String radialDistanceDetectorDRTSprinkler = drtspRadialDistanceDetectorEditText
                .getText().toString();
        String ambientAirTemperatureDRTSprinkler = drtspAmbientAirTemperatureEditText
                .getText().toString();
        String convectiveHeatReleaseRateDRTSprinkler = drtspConvectiveHrrEditText.getText()
                .toString();
        String sprinklerResponseTimeDRTSprinkler = drtspSprinklerResponseTimeEditText
                .getText().toString();
        String activationTemperatureSprinklerDRTSprinkler = drtspActivationTemperatureSprinklerEditText.getText().toString();

        drtspEditor.putString(getString(R.string.drtspHrrFireString), fireHrrDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspHeightCeilingTopFuelString),
                heightCeilingTopFuelDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspRadialDistanceDetectorString),
                radialDistanceDetectorDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspAmbientAirTemperatureString),
                ambientAirTemperatureDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspConvectiveHrrString),
                convectiveHeatReleaseRateDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspSprinklerResponseTimeString),
                sprinklerResponseTimeDRTSprinkler);
        drtspEditor.putString(getString(R.string.drtspActivationTemperatureSprinklerString), activationTemperatureSprinklerDRTSprinkler);
        // commit writes synchronously on the calling thread, here the click handler's UI thread.
        drtspEditor.commit();
    }
}
