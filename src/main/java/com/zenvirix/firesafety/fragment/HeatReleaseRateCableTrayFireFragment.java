/*
 * Computes a heat release rate for a burning cable tray from two typed inputs and shows it rounded
 * to two decimals. onCreateView binds the views, wires the calculate button and an image button
 * that opens a reference table, then restores the last saved inputs from the default
 * SharedPreferences. A calculate tap validates both fields, computes and displays the result, and
 * then saves the inputs for the next visit.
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

public class HeatReleaseRateCableTrayFireFragment extends Fragment {

    private EditText hrrctExposedFloorAreaBurningCableTrayEditText;
    private EditText hrrctCableBenchScaleHrrEditText;
    private Button hrrctCalculateButton;
    private ImageButton hrrctExposedFloorAreaBurningCableTrayImageButton;
    private TextView hrrctResultsTextView;

    /**
     * The editor is created once in onCreateView and reused by each saveData call.
     */
    public SharedPreferences hrrctPreferences;
    public SharedPreferences.Editor hrrctEditor;

    private double heatReleaseRate, heatReleaseRateRound;

    /**
     * These are refilled on every image-button tap and hold no state across taps.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;

    public HeatReleaseRateCableTrayFireFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_heat_release_rate_cable_tray_fire, container, false);

        hrrctExposedFloorAreaBurningCableTrayEditText = myView.findViewById(R.id.frag_hrr_cable_tray_edit_text1);
        hrrctCableBenchScaleHrrEditText = myView.findViewById(R.id.frag_hrr_cable_tray_edit_text2);
        hrrctExposedFloorAreaBurningCableTrayImageButton = myView.findViewById(R.id.frag_hrr_cable_tray_imagebutton1);
        hrrctCalculateButton = myView.findViewById(R.id.frag_hrr_cable_tray_button);
        hrrctResultsTextView = myView.findViewById(R.id.frag_hrr_cable_tray_results);

        // These are the same app-wide default preferences the other calculators use, kept apart
        // only by distinct string-resource keys.
        hrrctPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        hrrctEditor = hrrctPreferences.edit();

        hrrctCalculateButton.setOnClickListener(hrrctButtonOnClickListener);

        hrrctExposedFloorAreaBurningCableTrayImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace() swaps the calculator out of container_fragment. The back-stack entry
                // lets Back return to it, and onCreateView then runs again and refills the saved
                // inputs.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new HeatReleaseRateCableTrayFireFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // This must run after the fields are bound. Missing keys yield an empty string, which
        // leaves the field blank.
        checkSharedPreferences();
        return myView;
    }

    /**
     * Flags only the first empty field, then the first holding non-numeric text such as ".".
     */
    private View.OnClickListener hrrctButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the first empty field gets an error per tap. A field holding only spaces passes
            // here and is left to flagInvalid.
            if (hrrctExposedFloorAreaBurningCableTrayEditText.length() == 0) {
                hrrctExposedFloorAreaBurningCableTrayEditText.setError("Data is missing");
            } else if (hrrctCableBenchScaleHrrEditText.length() == 0) {
                hrrctCableBenchScaleHrrEditText.setError("Data is missing");
            } else {
                // A true result ends the tap before parsing, so nothing is shown or saved.
                if (NumberFields.flagInvalid(hrrctExposedFloorAreaBurningCableTrayEditText,
                        hrrctCableBenchScaleHrrEditText)) return;
                double a_input = Double.valueOf(hrrctExposedFloorAreaBurningCableTrayEditText.getText().toString());
                double m_input = Double.valueOf(hrrctCableBenchScaleHrrEditText.getText().toString());

                // The bench-scale value is scaled by 0.45 and then multiplied by the area. For
                // example, 200 and 2 give 200 × 0.45 × 2 = 180.
                heatReleaseRate = (m_input *0.45) * a_input;
                // Scaling by 100, rounding to a long and dividing back keeps two decimals. For
                // example, 12.345 becomes 1234.5, then 1235, then 12.35.
                heatReleaseRateRound = Math.round(heatReleaseRate * 100);
                heatReleaseRateRound = heatReleaseRateRound /100;

                // String.valueOf shows 180 as "180.0", and values from 10 000 000 upward appear in
                // E notation.
                hrrctResultsTextView.setText(String.valueOf(heatReleaseRateRound));

                // Saving happens only after a valid calculation, so rejected text is never stored.
                saveData();
            }
        }
    };

    /**
     * Writes the stored strings straight into the fields without parsing them; the fragment must
     * be attached for getString to resolve the keys.
     */
    private void checkSharedPreferences() {
        String a = hrrctPreferences.getString(getString(R.string.hrrctExposedFloorAreaBurningCableTrayString), "");
        String m = hrrctPreferences.getString(getString(R.string.hrrctCableBenchScaleHrrString), "");
        hrrctExposedFloorAreaBurningCableTrayEditText.setText(a);
        hrrctCableBenchScaleHrrEditText.setText(m);
    }

    /**
     * Stores the raw field text under the same keys that checkSharedPreferences reads. commit()
     * blocks until the write finishes.
     */
    private void saveData() {
        String a = hrrctExposedFloorAreaBurningCableTrayEditText.getText().toString();
        String m = hrrctCableBenchScaleHrrEditText.getText().toString();
        hrrctEditor.putString(getString(R.string.hrrctExposedFloorAreaBurningCableTrayString), a);
        hrrctEditor.putString(getString(R.string.hrrctCableBenchScaleHrrString), m);
        hrrctEditor.commit();

    }

}
