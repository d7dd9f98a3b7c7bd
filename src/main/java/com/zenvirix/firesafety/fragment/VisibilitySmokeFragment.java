/*
 * Estimates visibility through smoke in a compartment from seven user-entered values and shows it
 * rounded to two decimals. onCreateView binds the views, wires the calculate button and three
 * image buttons, then refills the fields from the app's default SharedPreferences. A calculate
 * click checks for empty fields and parses them. It derives compartment volume, particulate mass
 * and concentration, divides the visibility constant by the extinction term, and then saves the
 * inputs. The image buttons swap this fragment for reference table fragments on the back stack.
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

public class VisibilitySmokeFragment extends Fragment {

    /**
     * Shared with other fragments of the app. These fields use their own keys from string
     * resources, which checkSharedPreferences and saveData must both match.
     */
    public SharedPreferences vsPreferences;
    public SharedPreferences.Editor vsEditor;

    private EditText vsCompartmentWidthEditText;
    private EditText vsCompartmentLengthEditText;
    private EditText vsCompartmentHeightEditText;
    private EditText vsMassOfFuelBurnEditText;
    private EditText vsConstantForVisibilityEditText;
    private EditText vsSpecificExtinctionCoefficientEditText;
    private EditText vsParticulateYieldEditText;

    /**
     * Each image button opens one reference table screen through the listeners set up in
     * onCreateView.
     */
    private ImageButton vsConstantForVisibilityImageButton;
    private ImageButton vsSpecificExtinctionCoefficientImageButton;
    private ImageButton vsParticulateYieldImageButton;

    private Button vsCalculateButton;

    private TextView vsResultsTextView;

    /**
     * Each pair is set fresh on its image-button click and used only inside that click. A
     * transaction can be committed once, so a new one is begun every time.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

    /**
     * Intermediate and final results from the last calculation, overwritten on every successful
     * click.
     */
    private double compartmentVolume;
    private double massOfParticulatesProduced;
    private double massConcentrationOfTheParticulates;
    private double visibilityThroughSmoke;
    private double visibilityThroughSmokeRound;

    public VisibilitySmokeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached here; the fragment manager places the returned view in its
        // container.
        View v = inflater.inflate(R.layout.fragment_visibility_smoke, container, false);

        vsCompartmentWidthEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text1);
        vsCompartmentLengthEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text2);
        vsCompartmentHeightEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text3);
        vsMassOfFuelBurnEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text4);
        vsConstantForVisibilityEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text5);
        vsSpecificExtinctionCoefficientEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text6);
        vsParticulateYieldEditText = v.findViewById(R.id.frag_visibility_smoke_edit_text7);

        vsConstantForVisibilityImageButton = v.findViewById(R.id.frag_visibility_smoke_imagebutton1);
        vsSpecificExtinctionCoefficientImageButton = v.findViewById(R.id.frag_visibility_smoke_imagebutton2);
        vsParticulateYieldImageButton = v.findViewById(R.id.frag_visibility_smoke_imagebutton3);

        vsCalculateButton = v.findViewById(R.id.frag_visibility_smoke_button);
        vsResultsTextView = v.findViewById(R.id.frag_visibility_smoke_results);

        // Sets up the SharedPreferences function
        vsPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        vsEditor = vsPreferences.edit();

        vsCalculateButton.setOnClickListener(vsButtonOnClickListener);

        vsConstantForVisibilityImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever sits in the activity's container_fragment with the table, so
                // this fragment's view is destroyed. addToBackStack lets Back restore it.
                // onCreateView then runs again and refills the fields from the last saved values.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                // A new table fragment instance is created on each click.
                table1FragmentTransaction.replace(R.id.container_fragment, new VisibilitySmokeFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        vsSpecificExtinctionCoefficientImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                // Same navigation as the first image button, but it opens the second table.
                table2FragmentTransaction.replace(R.id.container_fragment, new VisibilitySmokeFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });

        vsParticulateYieldImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table3FragmentManager = getActivity().getSupportFragmentManager();
                table3FragmentTransaction = table3FragmentManager.beginTransaction();
                // Same navigation again, but it opens the third table.
                table3FragmentTransaction.replace(R.id.container_fragment, new VisibilitySmokeFragmentTable3());
                table3FragmentTransaction.addToBackStack(null);
                table3FragmentTransaction.commit();
            }
        });

        // Must follow the findViewById calls because it writes into the fields.
        checkSharedPreferences();

        return v;
    }

    private Button.OnClickListener vsButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the first empty field, in top-to-bottom order, gets an error per click. No
            // calculation or save happens until all seven fields hold text.
            if (vsCompartmentWidthEditText.length() == 0) {
                vsCompartmentWidthEditText.setError("Data is missing");
            }
            else if (vsCompartmentLengthEditText.length() == 0) {
                vsCompartmentLengthEditText.setError("Data is missing");
            }
            else if (vsCompartmentHeightEditText.length() == 0) {
                vsCompartmentHeightEditText.setError("Data is missing");
            }
            else if (vsMassOfFuelBurnEditText.length() == 0) {
                vsMassOfFuelBurnEditText.setError("Data is missing");
            }
            else if (vsConstantForVisibilityEditText.length() == 0) {
                vsConstantForVisibilityEditText.setError("Data is missing");
            }
            else if (vsSpecificExtinctionCoefficientEditText.length() == 0) {
                vsSpecificExtinctionCoefficientEditText.setError("Data is missing");
            }
            else if (vsParticulateYieldEditText.length() == 0) {
                vsParticulateYieldEditText.setError("Data is missing");
            }
            else {

                // When NumberFields.flagInvalid returns true the click ends here, before any
                // Double.valueOf parse.
                if (NumberFields.flagInvalid(vsCompartmentWidthEditText, vsCompartmentLengthEditText,
                        vsCompartmentHeightEditText, vsMassOfFuelBurnEditText,
                        vsConstantForVisibilityEditText, vsSpecificExtinctionCoefficientEditText,
                        vsParticulateYieldEditText)) return;
                double compartmentWidth = Double.valueOf(vsCompartmentWidthEditText.getText().toString());
                double compartmentLength = Double.valueOf(vsCompartmentLengthEditText.getText().toString());
                double compartmentHeight = Double.valueOf(vsCompartmentHeightEditText.getText().toString());
                double massOfFuelBurn = Double.valueOf(vsMassOfFuelBurnEditText.getText().toString());
                double constantForVisibility = Double.valueOf(vsConstantForVisibilityEditText.getText().toString());
                double specificExtinctionCoefficient = Double.valueOf(vsSpecificExtinctionCoefficientEditText.getText().toString());
                double particulateYield = Double.valueOf(vsParticulateYieldEditText.getText().toString());

                // A width of 5, length of 4 and height of 3 give a volume of 60.
                compartmentVolume = compartmentWidth * compartmentLength * compartmentHeight;
                // A yield of 0.1 times a burned mass of 2 gives 0.2 of particulates. Divided by a
                // volume of 60, that is a concentration of about 0.003333.
                massOfParticulatesProduced = particulateYield * massOfFuelBurn;
                massConcentrationOfTheParticulates = massOfParticulatesProduced / compartmentVolume;
                // With a constant of 3 and a coefficient of 8.7, this is 3 / (8.7 * 0.003333) = 3
                // / 0.029, about 103.448. All operands are doubles, so no exception is thrown on
                // zero input. A zero volume gives an infinite concentration and a visibility of 0.
                // A zero yield or mass gives zero concentration, so a positive constant yields an
                // infinite visibility.
                visibilityThroughSmoke = constantForVisibility / (specificExtinctionCoefficient * massConcentrationOfTheParticulates);
                // 103.448 times 100 rounds to 10345, and dividing by 100 gives 103.45.
                visibilityThroughSmokeRound = (double) Math.round(visibilityThroughSmoke * 100) / 100;

                vsResultsTextView.setText(String.valueOf(visibilityThroughSmokeRound));

                // Only reached after a successful calculation, so inputs are persisted only
                // together with a displayed result.
                saveData();
            }
        }
    };

    // Method to restore saved input data into the fields
    private void checkSharedPreferences() {

        // A missing key returns the empty default, which leaves that field blank.
        String vsCompartmentWidthString = vsPreferences.getString(getString(R.string.vsCompartmentWidthString),"");
        String vsCompartmentLengthString = vsPreferences.getString(getString(R.string.vsCompartmentLengthString),"");
        String vsCompartmentHeightString = vsPreferences.getString(getString(R.string.vsCompartmentHeightString),"");
        String vsMassOfFuelBurnString = vsPreferences.getString(getString(R.string.vsMassOfFuelBurnString),"");
        String vsConstantForVisibilityString = vsPreferences.getString(getString(R.string.vsConstantForVisibilityString),"");
        String vsSpecificExtinctionCoefficientString = vsPreferences.getString(getString(R.string.vsSpecificExtinctionCoefficientString),"");
        String vsParticulateYieldString = vsPreferences.getString(getString(R.string.vsParticulateYieldString),"");

        vsCompartmentWidthEditText.setText(vsCompartmentWidthString);
        vsCompartmentLengthEditText.setText(vsCompartmentLengthString);
        vsCompartmentHeightEditText.setText(vsCompartmentHeightString);
        vsMassOfFuelBurnEditText.setText(vsMassOfFuelBurnString);
        vsConstantForVisibilityEditText.setText(vsConstantForVisibilityString);
        vsSpecificExtinctionCoefficientEditText.setText(vsSpecificExtinctionCoefficientString);
        vsParticulateYieldEditText.setText(vsParticulateYieldString);

    }

    /**
     * Stores the raw field text, not the parsed numbers, under the keys checkSharedPreferences
     * reads, so the fields come back exactly as typed.
     */
    private void saveData() {

        String vsCompartmentWidthString = vsCompartmentWidthEditText.getText().toString();
        String vsCompartmentLengthString = vsCompartmentLengthEditText.getText().toString();
        String vsCompartmentHeightString = vsCompartmentHeightEditText.getText().toString();
        String vsMassOfFuelBurnString = vsMassOfFuelBurnEditText.getText().toString();
        String vsConstantForVisibilityString = vsConstantForVisibilityEditText.getText().toString();
        String vsSpecificExtinctionCoefficientString = vsSpecificExtinctionCoefficientEditText.getText().toString();
        String vsParticulateYieldString = vsParticulateYieldEditText.getText().toString();

        vsEditor.putString(getString(R.string.vsCompartmentWidthString), vsCompartmentWidthString);
        vsEditor.putString(getString(R.string.vsCompartmentLengthString), vsCompartmentLengthString);
        vsEditor.putString(getString(R.string.vsCompartmentHeightString), vsCompartmentHeightString);
        vsEditor.putString(getString(R.string.vsMassOfFuelBurnString), vsMassOfFuelBurnString);
        vsEditor.putString(getString(R.string.vsConstantForVisibilityString), vsConstantForVisibilityString);
        vsEditor.putString(getString(R.string.vsSpecificExtinctionCoefficientString), vsSpecificExtinctionCoefficientString);
        vsEditor.putString(getString(R.string.vsParticulateYieldString), vsParticulateYieldString);

        // commit writes synchronously before returning, on the UI thread that runs the click.
        vsEditor.commit();
    }
}
