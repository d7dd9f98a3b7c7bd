/*
 * Computes a detector response time from seven typed inputs and shows it, or "No activation".
 * onCreateView binds the views, wires the calculate button and two image buttons, then refills the
 * inputs from the default SharedPreferences. A calculate click checks the fields, parses them,
 * derives the ceiling-jet temperature and velocity from the ratio of radial distance to height,
 * then computes and rounds the time. It then saves the inputs under the same string-resource keys
 * the refill reads. The image buttons swap in two static table fragments on the back stack.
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

/**
 * The hosting activity must provide a container with id container_fragment, since both image
 * buttons replace its content.
 */
public class DetectorResponseTimeFthDetectorFragment extends Fragment {

    /**
     * Intermediate and final values of the latest calculation, overwritten on every click that
     * passes validation.
     */
    private double radialDistanceToCeilingHeight;
    private double convectiveHeatReleaseRate;
    private double ceilingJetTemperature;
    private double ceilingJetVelocity;
    private double fthResponseTime;
    private double fthResponseTimeRound;
    private EditText drtfHrrFireEditText, drtfHeightCeilingTopFuelEditText, drtfRadialDistanceDetectorEditText,
            drtfAmbientAirTemperatureEditText, drtfConvectiveHrrEditText, drtfFTHResponseTimeEditText,
            drtfActivationTemperatureFTHEditText;
    private ImageButton drtfFTHResponseTimeImageButton, drtfActivationTemperatureFTHImageButton;
    private Button drtfCalculateButton;
    private TextView drtfResultsTextView;
    /**
     * Both are set in onCreateView; the one editor is reused by every saveData call, which commits
     * after each batch of puts.
     */
    public SharedPreferences drtfPreferences;
    public SharedPreferences.Editor drtfEditor;
    /**
     * Reassigned on each image-button click; a committed transaction cannot be reused, so each
     * click begins a new one.
     */
    FragmentManager table1FragmentManager, table2FragmentManager;
    FragmentTransaction table1FragmentTransaction, table2FragmentTransaction;

    public DetectorResponseTimeFthDetectorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The listeners and checkSharedPreferences use these fields directly, so all lookups must
        // finish before they run.
        View tempView = layoutInflater.inflate(R.layout.fragment_detector_response_time3, container, false);
        drtfHrrFireEditText = tempView.findViewById(R.id.frag_FTH_edit_text1);
        drtfHeightCeilingTopFuelEditText = tempView.findViewById(R.id.frag_FTH_edit_text2);
        drtfRadialDistanceDetectorEditText = tempView.findViewById(R.id.frag_FTH_edit_text3);
        drtfAmbientAirTemperatureEditText = tempView.findViewById(R.id.frag_FTH_edit_text4);
        drtfConvectiveHrrEditText = tempView.findViewById(R.id.frag_FTH_edit_text5);
        drtfFTHResponseTimeEditText = tempView.findViewById(R.id.frag_FTH_edit_text6);
        drtfActivationTemperatureFTHEditText = tempView.findViewById(R.id.frag_FTH_edit_text7);
        drtfFTHResponseTimeImageButton = tempView.findViewById(R.id.frag_FTH_imagebutton1);
        drtfActivationTemperatureFTHImageButton = tempView.findViewById(R.id.frag_FTH_imagebutton2);
        drtfCalculateButton = tempView.findViewById(R.id.frag_FTH_button);
        drtfResultsTextView = tempView.findViewById(R.id.frag_FTH_results);
        // Setup the shared preferences
        drtfPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        drtfEditor = drtfPreferences.edit();
        drtfCalculateButton.setOnClickListener(drtfButtonOnClickListener); // Calculate button
        drtfFTHResponseTimeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load the table 1 fragment
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                // replace removes this fragment's view from container_fragment, and
                // addToBackStack(null) lets Back undo it; on return onCreateView runs again and
                // reloads the saved inputs.
                table1FragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeFthDetectorFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });
        drtfActivationTemperatureFTHImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load the table 2 fragment
                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                // Same pattern as the table 1 button, with the second table fragment.
                table2FragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeFthDetectorFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });
        // Runs last so every EditText is already bound; on first use no key exists and each field
        // gets the empty default.
        checkSharedPreferences();
        return tempView;
    }

    /**
     * Created at construction, so it exists before onCreateView attaches it; it reads the EditText
     * fields bound there.
     */
    private View.OnClickListener drtfButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Variables
            double drtfHrrFire; // HRRfire
            double drtfHeightCeilingTopFuel; // Z
            double drtfRadialDistanceDetector; // r
            double drtfAmbientAirTemperature; // Tamb
            double drtfConvectiveHrr; // chi
            double drtfFTHResponseTime; // RTI
            double drtfActivationTemperatureFTH; // Alpha
            // Check data
            if (drtfHrrFireEditText.length() == 0) {
                drtfHrrFireEditText.setError("Data is missing");
            } else if (drtfHeightCeilingTopFuelEditText.length() == 0) {
                drtfHeightCeilingTopFuelEditText.setError("Data is missing");
            } else if (drtfRadialDistanceDetectorEditText.length() == 0) {
                drtfRadialDistanceDetectorEditText.setError("Data is missing");
            } else if (drtfAmbientAirTemperatureEditText.length() == 0) {
                drtfAmbientAirTemperatureEditText.setError("Data is missing");
            } else if (drtfConvectiveHrrEditText.length() == 0) {
                drtfConvectiveHrrEditText.setError("Data is missing");
            } else if (drtfFTHResponseTimeEditText.length() == 0) {
                drtfFTHResponseTimeEditText.setError("Data is missing");
            } else if (drtfActivationTemperatureFTHEditText.length() == 0) {
                drtfActivationTemperatureFTHEditText.setError("Data is missing");
            } else {
                // A true result ends the click before any Double.valueOf call, so no parsing,
                // calculation or saving happens.
                if (NumberFields.flagInvalid(drtfHrrFireEditText, drtfHeightCeilingTopFuelEditText,
                        drtfRadialDistanceDetectorEditText, drtfAmbientAirTemperatureEditText,
                        drtfConvectiveHrrEditText, drtfFTHResponseTimeEditText,
                        drtfActivationTemperatureFTHEditText)) return;
                // Assign variables
                // HRRfire
                drtfHrrFire = Double.valueOf(drtfHrrFireEditText.getText().toString());
                // Z
                drtfHeightCeilingTopFuel = Double.valueOf(drtfHeightCeilingTopFuelEditText.getText().toString());
                // r
                drtfRadialDistanceDetector = Double.valueOf(drtfRadialDistanceDetectorEditText.getText().toString());
                // Tamb
                drtfAmbientAirTemperature = Double.valueOf(drtfAmbientAirTemperatureEditText.getText().toString());
                // Chi
                drtfConvectiveHrr = Double.valueOf(drtfConvectiveHrrEditText.getText().toString());
                // RTI
                drtfFTHResponseTime = Double.valueOf(drtfFTHResponseTimeEditText.getText().toString());
                // Alpha
                drtfActivationTemperatureFTH = Double.valueOf(drtfActivationTemperatureFTHEditText.getText().toString());
                // Do the calculations
                // r/z - Ratio of radial distance to ceiling height
                radialDistanceToCeilingHeight = drtfRadialDistanceDetector / drtfHeightCeilingTopFuel;
                // TC - Ceiling jet temperature less than or equal to 0.18
                if (radialDistanceToCeilingHeight <= 0.18) {
                    // Used when r/Z is at most 0.18; here the rise above ambient falls with Z to
                    // the 5/3 power and does not depend on r.
                    ceilingJetTemperature = ((16.9 * Math.pow(drtfHrrFire, (2.0 / 3.0))) / (Math.pow(drtfHeightCeilingTopFuel, (5.0 / 3.0)))) + drtfAmbientAirTemperature;
                } // TC - Ceiling jet temperature greater than 0.18
                else {
                    // Chosen when r/Z exceeds 0.18, and also when Z is 0, because double division
                    // gives infinity (or NaN if r is 0 too) instead of throwing, and neither
                    // passes the <= 0.18 test. Example: HRR 1000, Z 4, r 3, Tamb 20 gives r/Z 0.75
                    // and Tc = 5.38 × 333.3^(2/3) / 4 + 20 ≈ 84.6.
                    ceilingJetTemperature = (((5.38 * Math.pow((drtfHrrFire/ drtfRadialDistanceDetector), (2.0 / 3.0))) / drtfHeightCeilingTopFuel) + drtfAmbientAirTemperature);
                }
                // Chi*HRRfire - Convective heat release rate
                convectiveHeatReleaseRate  = drtfConvectiveHrr * drtfHrrFire;
                // UC - Ceiling jet velocity less than or equal to 0.15
                if (radialDistanceToCeilingHeight <= 0.15) {
                    // The velocity threshold is 0.15, not 0.18, so for r/Z between 0.15 and 0.18
                    // the temperature uses the near form while the velocity uses the far form.
                    ceilingJetVelocity  = 0.96 * Math.pow((drtfHrrFire / drtfHeightCeilingTopFuel), (1.0 / 3.0));
                } // UC - Ceiling jet velocity greater than 0.15
                else {
                    // Continuing the example: Uc = 0.195 × 1000^(1/3) × 4^(1/2) / 3^(5/6) ≈ 3.9 /
                    // 2.50 ≈ 1.56. With RTI 100 and activation 57, the time is 100 / √1.56 ×
                    // ln(64.6 / 27.6) ≈ 80.0 × 0.849 ≈ 67.97. Rounding multiplies by 100, rounds
                    // to a long, and divides by 100 as a double; the cast keeps the decimals that
                    // long division would drop.
                    ceilingJetVelocity  = ((0.195 * Math.pow(drtfHrrFire, (1.0 / 3.0)) * Math.pow(drtfHeightCeilingTopFuel, (1.0 / 2.0))) / (Math.pow(drtfRadialDistanceDetector, (5.0 / 6.0))));
                }
                // Tth+ - FTH response time
                fthResponseTime = (drtfFTHResponseTime / Math.sqrt(ceilingJetVelocity)) * (Math.log((ceilingJetTemperature - drtfAmbientAirTemperature) / (ceilingJetTemperature - drtfActivationTemperatureFTH)));
                // Round FTH response time to two decimal places
                fthResponseTimeRound = (double) Math.round(fthResponseTime * 100) / 100;
                // Display results; a ceiling jet no hotter than the activation temperature never
                // sets the detector off.
                drtfResultsTextView.setText(ceilingJetTemperature > drtfActivationTemperatureFTH
                        ? String.valueOf(fthResponseTimeRound) : "No activation");
                // Runs only after a full calculation, so the stored inputs always passed both
                // checks. The time is still computed when "No activation" shows: the log argument
                // is then negative (NaN) or has a zero denominator (infinity).
                saveData();
            }
        } // End on click listener (calculation)
    };

    // Check shared preferences
    private void checkSharedPreferences() {
        // Each key is a string resource shared with saveData, so load and save always use the same
        // name; a missing key yields the empty default.
        String tempHrrFire = drtfPreferences.getString(getString(R.string.drtfHrrFireString), "");
        String tempHeightCeilingTopFuel = drtfPreferences.getString(getString(R.string.drtfHeightCeilingTopFuelString), "");
        String tempRadialDistanceDetector = drtfPreferences.getString(getString(R.string.drtfRadialDistanceDetectorString), "");
        String tempAmbientAirTemperature = drtfPreferences.getString(getString(R.string.drtfAmbientAirTemperatureString), "");
        String tempConvectiveHrr = drtfPreferences.getString(getString(R.string.drtfConvectiveHrrString), "");
        String tempFTHResponseTime = drtfPreferences.getString(getString(R.string.drtfFTHResponseTimeString), "");
        String tempActivationTemperatureFTH = drtfPreferences.getString(getString(R.string.drtfActivationTemperatureFTHString), "");
        // Set saved information
        drtfHrrFireEditText.setText(tempHrrFire);
        drtfHeightCeilingTopFuelEditText.setText(tempHeightCeilingTopFuel);
        drtfRadialDistanceDetectorEditText.setText(tempRadialDistanceDetector);
        drtfAmbientAirTemperatureEditText.setText(tempAmbientAirTemperature);
        drtfConvectiveHrrEditText.setText(tempConvectiveHrr);
        drtfFTHResponseTimeEditText.setText(tempFTHResponseTime);
        drtfActivationTemperatureFTHEditText.setText(tempActivationTemperatureFTH);
    }

    // Save shared preferences
    private void saveData() {
        // Get information
        String tempHrrFire = drtfHrrFireEditText.getText().toString();
        String tempHeightCeilingTopFuel = drtfHeightCeilingTopFuelEditText.getText().toString();
        String tempRadialDistanceDetector = drtfRadialDistanceDetectorEditText.getText().toString();
        String tempAmbientAirTemperature = drtfAmbientAirTemperatureEditText.getText().toString();
        String tempConvectiveHrr = drtfConvectiveHrrEditText.getText().toString();
        String tempFTHResponseTime = drtfFTHResponseTimeEditText.getText().toString();
        String tempActivationTemperatureFTH = drtfActivationTemperatureFTHEditText.getText().toString();
        // Modify the shared preferences
        drtfEditor.putString(getString(R.string.drtfHrrFireString), tempHrrFire);
        drtfEditor.putString(getString(R.string.drtfHeightCeilingTopFuelString), tempHeightCeilingTopFuel);
        drtfEditor.putString(getString(R.string.drtfRadialDistanceDetectorString), tempRadialDistanceDetector);
        drtfEditor.putString(getString(R.string.drtfAmbientAirTemperatureString), tempAmbientAirTemperature);
        drtfEditor.putString(getString(R.string.drtfConvectiveHrrString), tempConvectiveHrr);
        drtfEditor.putString(getString(R.string.drtfFTHResponseTimeString), tempFTHResponseTime);
        drtfEditor.putString(getString(R.string.drtfActivationTemperatureFTHString), tempActivationTemperatureFTH);
        // commit writes synchronously before returning, and none of the puts above reach storage
        // until this call.
        drtfEditor.commit();
    }
}
