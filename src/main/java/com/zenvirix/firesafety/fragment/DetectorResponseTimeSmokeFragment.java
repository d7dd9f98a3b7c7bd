/*
 * Estimates smoke detector response time three ways from ten numbers typed into a form, and shows
 * each estimate rounded to two decimals. onCreateView inflates the layout, binds the ten input
 * fields, the button and the three result views, opens the default SharedPreferences and refills
 * the fields from it. A button click checks the input, runs a chain of formulas whose intermediate
 * values are kept in fields, writes the three results, and then saves the raw field text under the
 * same preference keys. The next time the view is created, those keys are read back, so the save
 * and restore methods must keep using matching keys.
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

/**
 * Holds no state across view re-creation other than what saveData writes to preferences; all
 * formula fields are overwritten on each successful click.
 */
public class DetectorResponseTimeSmokeFragment extends Fragment {

    // UI Elements.
    private EditText drtsHrrFireEditText, drtsRadialDistanceDetectorEditText, drtsHeightCeilingTopFuelEditText, drtsActivationTemperatureEditText,
            drtsSmokeDetectorResponseTimeEditText, drtsAmbientAirTemperatureEditText, drtsConvectiveHrrEditText, drtsPlumeLagTimeEditText,
            drtsCeilingJetLagTimeEditText, drtsTemperatureRiseGasesUnderCeilingEditText;

    private Button drtsCalculateButton;

    /**
     * Filled in click order with the Alpert, Mowrer and Milke estimates respectively.
     */
    private TextView drtsResults1TextView, drtsResults2TextView, drtsResults3TextView;

    // Formulas Variables.
    private double ceilingJetTemperature, convectiveHeatReleaseRate, ceilingJetVelocity, smokeDetectorResponseTimeAlpert,
            smokeDetectorResponseTimeAlpertRound, transportLagTimeOfPlume, transportLagTimeOfCeilingJetCalculation, smokeDetectorResponseTimeMowrer,
            smokeDetectorResponseTimeMowrerRound, differenceTemperatureDueFireBetweenFuelLocationCeiling,smokeStratificationEffects;

    /**
     * Intermediate values of the Milke chain; y comes from the temperature-rise input, and x is a
     * polynomial in y.
     */
    private double yCoordinate, xCoordinate, smokeDetectorResponseTimeMilke, smokeDetectorResponseTimeMilkeRound;

    /**
     * Radial distance divided by ceiling height; compared against 0.18 for the temperature branch
     * and 0.15 for the velocity branch.
     */
    private double radialDistanceToCeilingHeight;

    // Saving data.
    public SharedPreferences drtsPreferences;
    /**
     * Created once in onCreateView and reused by every saveData call.
     */
    public SharedPreferences.Editor drtsEditor;

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public DetectorResponseTimeSmokeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(
                R.layout.fragment_detector_response_time1, container, false);

        // Getting information.
        drtsHrrFireEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text1);
        // Fields map to edit_text1 to edit_text10 in order; checkSharedPreferences and saveData
        // walk the same order and keys.
        drtsRadialDistanceDetectorEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text2);
        drtsHeightCeilingTopFuelEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text3);
        drtsActivationTemperatureEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text4);
        drtsSmokeDetectorResponseTimeEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text5);
        drtsAmbientAirTemperatureEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text6);
        drtsConvectiveHrrEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text7);
        drtsPlumeLagTimeEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text8);
        drtsCeilingJetLagTimeEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text9);
        drtsTemperatureRiseGasesUnderCeilingEditText = rootView.findViewById(R.id.frag_smoke_detector_edit_text10);

        // Button.
        drtsCalculateButton = rootView.findViewById(R.id.frag_smoke_detector_button);

        // Results
        drtsResults1TextView = rootView.findViewById(R.id.frag_smoke_detector_results1);
        drtsResults2TextView = rootView.findViewById(R.id.frag_smoke_detector_results2);
        drtsResults3TextView = rootView.findViewById(R.id.frag_smoke_detector_results3);

        // Getting SharedPreferences from activity.
        drtsPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        drtsEditor = drtsPreferences.edit();

        drtsCalculateButton.setOnClickListener(drtsButtonOnClickListener);

        // Must run after every EditText is bound and the preferences are set, since it writes
        // stored text straight into the fields.
        checkSharedPreferences();

        return rootView;
    }

    /**
     * Created with the fragment, before any view exists; it touches views only inside onClick,
     * after onCreateView has bound them.
     */
    private View.OnClickListener drtsButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only the first empty field gets an error per click; text such as "." or "-" is
            // flagged below, before parsing.
            if (drtsHrrFireEditText.length() == 0) {
                // length counts characters, so a field holding only spaces passes this check and
                // is left to the next step.
                drtsHrrFireEditText.setError("Data is missing");
            } else if (drtsRadialDistanceDetectorEditText.length() == 0) {
                drtsRadialDistanceDetectorEditText.setError("Data is missing");
            } else if (drtsHeightCeilingTopFuelEditText.length() == 0) {
                drtsHeightCeilingTopFuelEditText.setError("Data is missing");
            } else if (drtsActivationTemperatureEditText.length() == 0) {
                drtsActivationTemperatureEditText.setError("Data is missing");
            } else if (drtsSmokeDetectorResponseTimeEditText.length() == 0) {
                drtsSmokeDetectorResponseTimeEditText.setError("Data is missing");
            } else if (drtsAmbientAirTemperatureEditText.length() == 0) {
                drtsAmbientAirTemperatureEditText.setError("Data is missing");
            } else if (drtsConvectiveHrrEditText.length() == 0) {
                drtsConvectiveHrrEditText.setError("Data is missing");
            } else if (drtsPlumeLagTimeEditText.length() == 0) {
                drtsPlumeLagTimeEditText.setError("Data is missing");
            } else if (drtsCeilingJetLagTimeEditText.length() == 0) {
                drtsCeilingJetLagTimeEditText.setError("Data is missing");
            } else if (drtsTemperatureRiseGasesUnderCeilingEditText.length() == 0) {
                drtsTemperatureRiseGasesUnderCeilingEditText.setError("Data is missing");
            } else {
                // When this returns true the click ends, so no results change and nothing is
                // saved.
                if (NumberFields.flagInvalid(drtsHrrFireEditText, drtsRadialDistanceDetectorEditText,
                        drtsHeightCeilingTopFuelEditText, drtsActivationTemperatureEditText,
                        drtsSmokeDetectorResponseTimeEditText, drtsAmbientAirTemperatureEditText,
                        drtsConvectiveHrrEditText, drtsPlumeLagTimeEditText, drtsCeilingJetLagTimeEditText,
                        drtsTemperatureRiseGasesUnderCeilingEditText)) return;
                // Parse to double Edit Text Strings input.
                double drtsHrrFire = Double.valueOf(drtsHrrFireEditText.getText().toString());
                // Every field has passed both checks by now, so these parses are expected to
                // succeed.
                double drtsRadialDistanceDetector = Double.valueOf(drtsRadialDistanceDetectorEditText.getText().toString());
                double drtsHeightCeilingTopFuel = Double.valueOf(drtsHeightCeilingTopFuelEditText.getText().toString());
                double drtsActivationTemperature = Double.valueOf(drtsActivationTemperatureEditText.getText().toString());
                double drtsSmokeDetectorResponseTime = Double.valueOf(drtsSmokeDetectorResponseTimeEditText.getText().toString());
                double drtsAmbientAirTemperature = Double.valueOf(drtsAmbientAirTemperatureEditText.getText().toString());
                double drtsConvectiveHrr = Double.valueOf(drtsConvectiveHrrEditText.getText().toString());
                double drtsPlumeLagTime = Double.valueOf(drtsPlumeLagTimeEditText.getText().toString());
                double drtsCeilingJetLagTime = Double.valueOf(drtsCeilingJetLagTimeEditText.getText().toString());
                double drtsTemperatureRiseGasesUnderCeiling = Double.valueOf(drtsTemperatureRiseGasesUnderCeilingEditText.getText().toString());

                // Formula 1.
                radialDistanceToCeilingHeight = (drtsRadialDistanceDetector / drtsHeightCeilingTopFuel);

                // Example: radial distance 3, height 5 gives 0.6, so the else branch applies:
                // 5.38·(1000/3)^(2/3)/5 ≈ 51.7 added to ambient 20 gives about 71.7. A radial
                // distance of 0 gives ratio 0 and takes the first branch, which never divides by
                // the distance. A height of 0 makes the ratio infinite or NaN; double division
                // then yields Infinity or NaN, not an exception.
                if (radialDistanceToCeilingHeight <= 0.18) {
                    ceilingJetTemperature = (drtsAmbientAirTemperature + ((16.9 * Math.pow(drtsHrrFire, 2.0/3)) / Math.pow(drtsHeightCeilingTopFuel, 5.0/3)));
                } else {
                    ceilingJetTemperature = (drtsAmbientAirTemperature + ((5.38 * Math.pow((drtsHrrFire/drtsRadialDistanceDetector),2.0/3)) / drtsHeightCeilingTopFuel));
                }

                // Formula 2.
                convectiveHeatReleaseRate = (drtsHrrFire * drtsConvectiveHrr);

                // Formula 3.
                if (radialDistanceToCeilingHeight <= 0.15) {
                    // The threshold is 0.15 here but 0.18 for temperature, so a ratio such as 0.16
                    // uses the near-field temperature with the far-field velocity.
                    ceilingJetVelocity = (0.96 * Math.pow((drtsHrrFire / drtsHeightCeilingTopFuel), 1.0/3));
                } else {
                    // Continuing the example, Q 1000, height 5, distance 3: 0.195·10·2.236/2.498 ≈
                    // 1.745.
                    ceilingJetVelocity = ((0.195 * Math.pow(drtsHrrFire, 1.0/3) * Math.pow(drtsHeightCeilingTopFuel, 0.5) / Math.pow(drtsRadialDistanceDetector, 5.0/6)));
                }

                // Formula 4.
                smokeDetectorResponseTimeAlpert = ((drtsSmokeDetectorResponseTime / Math.sqrt(ceilingJetVelocity)) *
                        Math.log((ceilingJetTemperature - drtsAmbientAirTemperature) / (ceilingJetTemperature - drtsActivationTemperature)));
                // Rounding up to 2 decimal digits.
                smokeDetectorResponseTimeAlpertRound = ((double) Math.round(smokeDetectorResponseTimeAlpert * 100)) / 100;
                // A ceiling jet no hotter than the activation temperature never sets the detector off.
                drtsResults1TextView.setText(ceilingJetTemperature > drtsActivationTemperature
                        ? String.valueOf(smokeDetectorResponseTimeAlpertRound) : "No activation");

                // Formula 5.
                transportLagTimeOfPlume = (drtsPlumeLagTime * Math.pow(drtsHeightCeilingTopFuel, 4.0/3) / Math.pow(drtsHrrFire, 1.0/3));

                // Formula 6.
                transportLagTimeOfCeilingJetCalculation = (Math.pow(drtsRadialDistanceDetector, (11.0/6))
                        / (drtsCeilingJetLagTime * Math.pow(drtsHrrFire, 1.0/3) * (Math.pow(drtsHeightCeilingTopFuel, 0.5))));

                // Formula 7.
                smokeDetectorResponseTimeMowrer = (transportLagTimeOfPlume + transportLagTimeOfCeilingJetCalculation);
                // Math.round returns a long; the cast to double before dividing by 100 keeps the
                // decimals, e.g. 95.214 becomes 9521 and then 95.21. Continuing the example with
                // response input 100 and activation 57, the Alpert value is 100/√1.745 ·
                // ln(51.7/14.7) ≈ 75.7 · 1.258 ≈ 95.21.
                smokeDetectorResponseTimeMowrerRound = ((double) Math.round(smokeDetectorResponseTimeMowrer * 100)) / 100;
                // Unlike the first result, this one is shown without comparing ceiling jet
                // temperature to activation temperature.
                drtsResults2TextView.setText(String.valueOf(smokeDetectorResponseTimeMowrerRound));

                // Formula 8.
                differenceTemperatureDueFireBetweenFuelLocationCeiling =
                        ((1300 * Math.pow((convectiveHeatReleaseRate * 0.947282), 2.0/3) / Math.pow((drtsHeightCeilingTopFuel / 0.3048), 5.0/3))) * (5.0 / 9);

                // Formula 9.
                smokeStratificationEffects = (74 * Math.pow((convectiveHeatReleaseRate * 0.947282), 0.4)
                        /
                        Math.pow(((1300 * Math.pow((convectiveHeatReleaseRate * 0.947282), (2.0/3))) / Math.pow((drtsHeightCeilingTopFuel / 0.3048), (5.0/3))), 0.6)) * 0.3048;

                // Formula 10.
                yCoordinate = ((1.8 * drtsTemperatureRiseGasesUnderCeiling * Math.pow((drtsHeightCeilingTopFuel / 0.3048), 5.0/3)) / Math.pow((drtsHrrFire * 0.947282), 2.0/3));

                // Formula 11.
                xCoordinate = ((Math.pow(10, -4) * 4.6 * (Math.pow(yCoordinate, 2))) + Math.pow(10, -15) * 2.7 * Math.pow(yCoordinate, 6));

                // Formula 12.
                smokeDetectorResponseTimeMilke = (xCoordinate * Math.pow((drtsHeightCeilingTopFuel / 0.3048), 4.0/3)) / Math.pow((drtsHrrFire * 0.947282), 1.0/3);
                // The Milke value scales x by (height/0.3048)^(4/3) and divides by the cube root
                // of 0.947282 times the fire HRR. It does not use the Formula 8 or 9 values.
                smokeDetectorResponseTimeMilkeRound = ((double) Math.round(smokeDetectorResponseTimeMilke * 100)) / 100;
                drtsResults3TextView.setText(String.valueOf(smokeDetectorResponseTimeMilkeRound));

                // Runs only after all three results are written, so input that failed a check is
                // never stored.
                saveData();
            }
        }
    };

    /**
     * Keys come from string resources, shared with saveData; a key missing from preferences gives
     * an empty string, leaving that field blank on first launch.
     */
    private void checkSharedPreferences() {
        String drtsHrrFireValue = drtsPreferences.getString(getString(R.string.drtsHrrFireString), "");
        String drtsRadialDistance = drtsPreferences.getString(getString(R.string.drtsRadialDistanceDetectorString), "");
        String drtsHeightCeiling = drtsPreferences.getString(getString(R.string.drtsHeightCeilingTopFuelString), "");
        String drtsActivationTemp = drtsPreferences.getString(getString(R.string.drtsActivationTemperatureString), "");
        String drtsSmokeResponseTime = drtsPreferences.getString(getString(R.string.drtsSmokeDetectorResponseTimeString), "");
        String drtsAmbientAirTemp = drtsPreferences.getString(getString(R.string.drtsAmbientAirTemperatureString), "");
        String drtsConvectiveHrrValue = drtsPreferences.getString(getString(R.string.drtsConvectiveHrrString), "");
        // This key resource is also used in saveData; both places must name the same resource for
        // the plume value to round-trip.
        String drtsPlumeLagTimeValue = drtsPreferences.getString(getString(R.string.drtsPlumeLegTimeString), "");
        String drtsCeilingJetLagTimeValue = drtsPreferences.getString(getString(R.string.drtsCeilingJetLagTimeString), "");
        String drtsTemperatureRiseGasesUnderCeilingValue = drtsPreferences.getString(getString(R.string.drtsTemperatureRiseGasesUnderCeilingString), "");

        drtsHrrFireEditText.setText(drtsHrrFireValue);
        drtsRadialDistanceDetectorEditText.setText(drtsRadialDistance);
        drtsHeightCeilingTopFuelEditText.setText(drtsHeightCeiling);
        drtsActivationTemperatureEditText.setText(drtsActivationTemp);
        drtsSmokeDetectorResponseTimeEditText.setText(drtsSmokeResponseTime);
        drtsAmbientAirTemperatureEditText.setText(drtsAmbientAirTemp);
        drtsConvectiveHrrEditText.setText(drtsConvectiveHrrValue);
        drtsPlumeLagTimeEditText.setText(drtsPlumeLagTimeValue);
        drtsCeilingJetLagTimeEditText.setText(drtsCeilingJetLagTimeValue);
        drtsTemperatureRiseGasesUnderCeilingEditText.setText(drtsTemperatureRiseGasesUnderCeilingValue);
    }

    /**
     * Stores the text exactly as typed rather than the parsed doubles, so restoring shows the
     * user's own formatting.
     */
    private void saveData() {
        String drtsHrrFireValue = drtsHrrFireEditText.getText().toString();
        String drtsRadialDistance = drtsRadialDistanceDetectorEditText.getText().toString();
        String drtsHeightCeiling = drtsHeightCeilingTopFuelEditText.getText().toString();
        String drtsActivationTemp = drtsActivationTemperatureEditText.getText().toString();
        String drtsSmokeResponseTime = drtsSmokeDetectorResponseTimeEditText.getText().toString();
        String drtsAmbientAirTemp = drtsAmbientAirTemperatureEditText.getText().toString();
        String drtsConvectiveHrrValue = drtsConvectiveHrrEditText.getText().toString();
        String drtsPlumeLagTimeValue = drtsPlumeLagTimeEditText.getText().toString();
        String drtsCeilingJetLagTimeValue = drtsCeilingJetLagTimeEditText.getText().toString();
        String drtsTemperatureRiseGasesUnderCeilingValue = drtsTemperatureRiseGasesUnderCeilingEditText.getText().toString();

        drtsEditor.putString(getString(R.string.drtsHrrFireString), drtsHrrFireValue);
        drtsEditor.putString(getString(R.string.drtsRadialDistanceDetectorString), drtsRadialDistance);
        drtsEditor.putString(getString(R.string.drtsHeightCeilingTopFuelString), drtsHeightCeiling);
        drtsEditor.putString(getString(R.string.drtsActivationTemperatureString), drtsActivationTemp);
        drtsEditor.putString(getString(R.string.drtsSmokeDetectorResponseTimeString), drtsSmokeResponseTime);
        drtsEditor.putString(getString(R.string.drtsAmbientAirTemperatureString), drtsAmbientAirTemp);
        drtsEditor.putString(getString(R.string.drtsConvectiveHrrString), drtsConvectiveHrrValue);
        drtsEditor.putString(getString(R.string.drtsPlumeLegTimeString), drtsPlumeLagTimeValue);
        drtsEditor.putString(getString(R.string.drtsCeilingJetLagTimeString), drtsCeilingJetLagTimeValue);
        drtsEditor.putString(getString(R.string.drtsTemperatureRiseGasesUnderCeilingString), drtsTemperatureRiseGasesUnderCeilingValue);

        // commit writes all ten keys in one batch and blocks the calling UI thread until the write
        // completes.
        drtsEditor.commit();
    }
}
