/*
 * Computes a flame height from a fuel spill and shows it rounded to two decimals, with the spinner
 * choosing among wall, wall line and wall corner formulas. onCreateView binds the views, records
 * each spinner selection in wfhSpinnerText, opens the default SharedPreferences, wires the
 * calculate button and three buttons that swap in reference tables, then refills the fields from
 * saved values. A calculate click validates the five fields, parses them, runs the branch matching
 * the stored label, writes the result to the results view and saves the entered text. The
 * preferences and editor must exist before checkSharedPreferences runs and before any click, since
 * both read or write them.
 */
package com.zenvirix.firesafety.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.firesafety.R;

public class WallFlameHeightFragment extends Fragment {

    /**
     * Intermediate and result values of the latest calculation; each branch overwrites only the
     * ones it uses, so values from an earlier label stay in the rest.
     */
    private double poolFireDiameter;
    private double heatReleaseRate;
    private double lengthFireSource;
    private double heatReleaseRatePerUnitLengthOfFire;
    private double heatReleaseRatePerUnitLengthOfFire2;
    private double lineWallFireFlameHeight;
    private double cornerFireFlameHeight;
    private double wallFireFlameHeight;
    private double cornerFireFlameHeightRound;
    private double lineWallFireFlameHeightRound;
    private double wallFireFlameHeightRound;
    private double fireSourceLength;

    private EditText wfhFuelSpillVolumeEditText;
    private EditText wfhFuelSpillAreaEditText;
    private EditText wfhMassBurningRateOfFuelEditText;
    private EditText wfhEffectiveHeatOfCombustionOfFuelEditText;
    private EditText wfhEmpiricalConstantEditText;
    private ImageButton wfhMassBurningRateOfFuelImageButton;
    private ImageButton wfhEffectiveHeatOfCombustionOfFuelImageButton;
    private ImageButton wfhEmpiricalConstantImageButton;
    private Button wfhCalculateButton;
    /**
     * Set only by the spinner listener below and compared against exact label text, so the labels
     * in R.array.spinnerFrag4 must match the strings tested in the click handler.
     */
    private String wfhSpinnerText;
    private TextView wfhResultsTextView;
    private Spinner wfhSpinner;

    /**
     * The editor is created once in onCreateView and reused by every saveData call.
     */
    public SharedPreferences wfhPreferences;
    public SharedPreferences.Editor wfhEditor;

    /**
     * Held as a field and attached to the calculate button in onCreateView; it reads the view
     * fields, so it only works after they are bound.
     */
    private View.OnClickListener wfhButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The checks run in field order and stop at the first empty field, so only one error
            // shows per click. A non-numeric entry such as "." is flagged after this check.
            if (wfhFuelSpillVolumeEditText.length() == 0) {
                wfhFuelSpillVolumeEditText.setError("Data is missing");
                return;
            } else if (wfhFuelSpillAreaEditText.length() == 0 ) {
                wfhFuelSpillAreaEditText.setError("Data is missing");
                return;
            } else if (wfhMassBurningRateOfFuelEditText.length() == 0) {
                wfhMassBurningRateOfFuelEditText.setError("Data is missing");
                return;
            } else if (wfhEffectiveHeatOfCombustionOfFuelEditText.length() == 0) {
                wfhEffectiveHeatOfCombustionOfFuelEditText.setError("Data is missing");
                return;
            } else if (wfhEmpiricalConstantEditText.length() == 0) {
                wfhEmpiricalConstantEditText.setError("Data is missing");
                return;
            } else {
                // If flagInvalid reports a problem the click stops here, so the Double.valueOf
                // calls below only parse text that passed both checks.
                if (NumberFields.flagInvalid(wfhFuelSpillVolumeEditText, wfhFuelSpillAreaEditText,
                        wfhMassBurningRateOfFuelEditText, wfhEffectiveHeatOfCombustionOfFuelEditText,
                        wfhEmpiricalConstantEditText)) return;
                double fuelSpillVolume = Double.valueOf(wfhFuelSpillVolumeEditText.getText().toString());
                double fuelSpillArea = Double.valueOf(wfhFuelSpillAreaEditText.getText().toString());
                double massBurningRate = Double.valueOf(wfhMassBurningRateOfFuelEditText.getText().toString());
                double heatOfCombustion = Double.valueOf(wfhEffectiveHeatOfCombustionOfFuelEditText.getText().toString());
                double empiricalConstant = Double.valueOf(wfhEmpiricalConstantEditText.getText().toString());

                // A label matching none of the three strings falls to the last branch, which still
                // saves the inputs.
                if (wfhSpinnerText.equals("Wall flame height")) {
                    // Diameter of a circle with the spill area, D = sqrt(4A/π); an area of 1 gives
                    // about 1.128.
                    poolFireDiameter = Math.sqrt(( 4 * fuelSpillArea) / (Math.PI));
                    // Trace with area 1, burning rate 0.05, heat of combustion 40000 and constant
                    // 2: exp(-2 × 1.128) ≈ 0.105, so Q ≈ 0.05 × 40000 × 0.895 × 1 ≈ 1790.6. A
                    // constant of 0 makes the factor 0 and every height 0.
                    heatReleaseRate = massBurningRate * heatOfCombustion * ( 1 - Math.exp (-empiricalConstant * poolFireDiameter) ) * fuelSpillArea;
                    // Side of a square with the same area, used as the length the heat release is
                    // spread over.
                    lengthFireSource = Math.sqrt(fuelSpillArea);
                    // With area 0 both terms are 0, giving NaN; Math.round turns NaN into 0, so
                    // the result shows 0.0. A negative area reaches the same NaN through
                    // Math.sqrt.
                    heatReleaseRatePerUnitLengthOfFire2 = heatReleaseRate / lengthFireSource;
                    // For the traced Q of 1790.6 with length 1, q'^(2/3) ≈ 147.45 and the height
                    // is about 5.013.
                    wallFireFlameHeight = 0.034 * (Math.pow(heatReleaseRatePerUnitLengthOfFire2, 2.0/3.0) );
                    // Scaling by 100, rounding and dividing back keeps two decimals: 5.013 becomes
                    // 501 and then 5.01.
                    wallFireFlameHeight = Math.round(wallFireFlameHeight*100);
                    wallFireFlameHeight = wallFireFlameHeight/100;
                    // String.valueOf drops trailing zeros past the first decimal, so 5.0 shows as
                    // "5.0" rather than "5.00".
                    wfhResultsTextView.setText(String.valueOf(wallFireFlameHeight));
                    // Inputs are stored only after a result is shown, so checkSharedPreferences
                    // restores the values of the last completed calculation.
                    saveData();
                } else if (wfhSpinnerText.equals("Wall line flame height")) {
                    poolFireDiameter = Math.sqrt(( 4 * fuelSpillArea) / (Math.PI));
                    heatReleaseRate = massBurningRate * heatOfCombustion * ( 1 - Math.exp (-empiricalConstant * poolFireDiameter) ) * fuelSpillArea;
                    lengthFireSource = Math.sqrt(fuelSpillArea);
                    heatReleaseRatePerUnitLengthOfFire2 = heatReleaseRate / lengthFireSource;
                    // Same steps as the wall branch with half the coefficient, so identical inputs
                    // give half the height: the trace gives about 2.507, shown as 2.51.
                    lineWallFireFlameHeight = 0.017 * (Math.pow(heatReleaseRatePerUnitLengthOfFire2, 2.0/3.0) );
                    lineWallFireFlameHeight = Math.round(lineWallFireFlameHeight*100);
                    lineWallFireFlameHeight = lineWallFireFlameHeight/100;
                    wfhResultsTextView.setText(String.valueOf(lineWallFireFlameHeight));
                    saveData();
                } else if (wfhSpinnerText.equals("Wall corner flame height")) {
                    poolFireDiameter = Math.sqrt(( 4 * fuelSpillArea) / (Math.PI));
                    heatReleaseRate = massBurningRate * heatOfCombustion * ( 1 - Math.exp (-empiricalConstant * poolFireDiameter) ) * fuelSpillArea;
                    // Uses the total heat release rather than the per-length value, with exponent
                    // 0.6: for Q ≈ 1790.6, Q^0.6 ≈ 89.5 and the height is about 6.71.
                    cornerFireFlameHeight = 0.075 * (Math.pow(heatReleaseRate, 0.6) );
                    // Rounded into a separate field, leaving cornerFireFlameHeight with the
                    // unrounded value.
                    cornerFireFlameHeightRound = Math.round(cornerFireFlameHeight*100);
                    cornerFireFlameHeightRound = cornerFireFlameHeightRound/100;
                    wfhResultsTextView.setText(String.valueOf(cornerFireFlameHeightRound));
                    saveData();
                } else  {
                    wfhResultsTextView.setText("erreur");
                    saveData();
                }
            }
        }
    };


    /**
     * Reassigned on every table-button click; a transaction can be committed only once, so each
     * click begins a new one.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_wall_flame_height, container, false);

        wfhFuelSpillVolumeEditText = v.findViewById(R.id.frag_wall_flame_height_edit_text1);
        wfhFuelSpillAreaEditText = v.findViewById(R.id.frag_wall_flame_height_edit_text2);
        wfhMassBurningRateOfFuelEditText = v.findViewById(R.id.frag_wall_flame_height_edit_text3);
        wfhEffectiveHeatOfCombustionOfFuelEditText = v.findViewById(R.id.frag_wall_flame_height_edit_text4);
        wfhEmpiricalConstantEditText = v.findViewById(R.id.frag_wall_flame_height_edit_text5);
        wfhMassBurningRateOfFuelImageButton = v.findViewById(R.id.frag_wall_flame_height_imagebutton1);
        wfhEffectiveHeatOfCombustionOfFuelImageButton = v.findViewById(R.id.frag_wall_flame_height_imagebutton2);
        wfhEmpiricalConstantImageButton = v.findViewById(R.id.frag_wall_flame_height_imagebutton3);
        wfhCalculateButton = v.findViewById(R.id.frag_wall_flame_height_button);
        wfhResultsTextView = v.findViewById(R.id.frag_wall_flame_height_results);

        Spinner spinner = v.findViewById(R.id.frag_wall_flame_height_spinner);
        // getActivity() supplies the context here and for the preferences, so this runs only while
        // the fragment is attached.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.spinnerFrag4, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text rather than the position, so the click handler depends on
                // the wording of the array entries.
                wfhSpinnerText = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        // The default preferences are shared app-wide; the wfh string resources serve as keys to
        // keep these entries distinct.
        wfhPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        wfhEditor = wfhPreferences.edit();

        wfhCalculateButton.setOnClickListener(wfhButtonOnClickListener);


        wfhMassBurningRateOfFuelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever is in container_fragment with the burning-rate table;
                // addToBackStack lets Back return to this form, which recreates its view and runs
                // checkSharedPreferences again.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();

                table1FragmentTransaction.replace(R.id.container_fragment, new WallFlameHeightFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        wfhEffectiveHeatOfCombustionOfFuelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the first table button, opening the heat-of-combustion table.
                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();

                table2FragmentTransaction.replace(R.id.container_fragment, new WallFlameHeightFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });

        wfhEmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern, opening the empirical-constant table.
                table3FragmentManager = getActivity().getSupportFragmentManager();
                table3FragmentTransaction = table3FragmentManager.beginTransaction();

                table3FragmentTransaction.replace(R.id.container_fragment, new WallFlameHeightFragmentTable3());
                table3FragmentTransaction.addToBackStack(null);
                table3FragmentTransaction.commit();
            }
        });


        // Runs last so every EditText is already bound when the saved text is written into it.
        checkSharedPreferences();

        return v;
    }

    /**
     * A missing key yields "", leaving the field empty so the empty checks on click catch it.
     */
    private void checkSharedPreferences(){
        // Reads with the same string-resource keys that saveData writes; renaming one resource
        // without the other breaks the round trip.
        String fuelSpillVolumeSaved = wfhPreferences.getString(getString(R.string.wfhFuelSpillVolumeString),"");
        String fuelSpillAreaSaved = wfhPreferences.getString(getString(R.string.wfhFuelSpillAreaString),"");
        String massBurningRateOfFuelSaved = wfhPreferences.getString(getString(R.string.wfhMassBurningRateOfFuelString),"");
        String effectiveHeatCombustionOfFuelSaved = wfhPreferences.getString(getString(R.string.wfhEffectiveHeatOfCombustionOfFuelString),"");
        String empiricalConstantSaved = wfhPreferences.getString(getString(R.string.wfhEmpiricalConstantString),"");

        wfhFuelSpillVolumeEditText.setText(fuelSpillVolumeSaved);
        wfhFuelSpillAreaEditText.setText(fuelSpillAreaSaved);
        wfhMassBurningRateOfFuelEditText.setText(massBurningRateOfFuelSaved);
        wfhEffectiveHeatOfCombustionOfFuelEditText.setText(effectiveHeatCombustionOfFuelSaved);
        wfhEmpiricalConstantEditText.setText(empiricalConstantSaved);
    }

    /**
     * Saves the raw field text rather than parsed numbers, so the fields come back exactly as
     * typed.
     */
    private void saveData(){
        String fuelSpillVolumeSaved = wfhFuelSpillVolumeEditText.getText().toString();
        String fuelSpillAreaSaved = wfhFuelSpillAreaEditText.getText().toString();
        String massBurningRateOfFuelSaved = wfhMassBurningRateOfFuelEditText.getText().toString();
        String effectiveHeatCombustionOfFuelSaved = wfhEffectiveHeatOfCombustionOfFuelEditText.getText().toString();
        String empiricalConstantSaved = wfhEmpiricalConstantEditText.getText().toString();

        wfhEditor.putString(getString(R.string.wfhFuelSpillVolumeString), fuelSpillVolumeSaved);
        wfhEditor.putString(getString(R.string.wfhFuelSpillAreaString), fuelSpillAreaSaved);
        wfhEditor.putString(getString(R.string.wfhMassBurningRateOfFuelString), massBurningRateOfFuelSaved);
        wfhEditor.putString(getString(R.string.wfhEffectiveHeatOfCombustionOfFuelString), effectiveHeatCombustionOfFuelSaved);
        wfhEditor.putString(getString(R.string.wfhEmpiricalConstantString), empiricalConstantSaved);

        // commit writes to disk synchronously on the main thread before the click handler returns.
        wfhEditor.commit();
    }
}
