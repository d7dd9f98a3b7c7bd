/*
 * Calculates a liquid pool fire's heat release rate, burning duration and two flame heights from
 * seven numeric text fields. It shows the four results rounded to two decimals and keeps the raw
 * inputs in the default SharedPreferences. onCreateView binds the views and points four image
 * buttons at table fragments that replace this one in R.id.container_fragment. It then attaches
 * the calculate listener and refills the fields from the saved strings. The listener checks for
 * empty fields in screen order, then calls NumberFields.flagInvalid, and only on success parses,
 * computes, displays and calls saveData, so preferences hold the inputs of the last completed
 * calculation.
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

public class LiquidPoolFireFragment extends Fragment {


    /**
     * Seven inputs bound to edit_text1 to edit_text7, in the same order used by validation,
     * parsing, restoring and saving.
     */
    private EditText lpfFuelSpillVolumeEditText;
    private EditText lpfFuelSpillAreaEditText;
    private EditText lpfAmbientAirTemperatureEditText;
    private EditText lpfMassBurningRateOfFuelEditText;
    private EditText lpfEffectiveHeatOfCombustionEditText;
    private EditText lpfFuelDensityEditText;
    private EditText lpfEmpiricalConstantEditText;

    private ImageButton lpfMassBurningRateOfFuelImageButton;
    private ImageButton lpfEffectiveHeatOfCombustionImageButton;
    private ImageButton lpfFuelDensityImageButton;
    private ImageButton lpfEmpiricalConstantImageButton;

    private Button lpfCalculateButton;

    /**
     * Ambient air density from 353/(T+273); recomputed on every calculation and read only by the
     * Thomas flame height.
     */
    private double airDensity;

    /**
     * Unrounded results, overwritten on each successful calculation; later formulas read
     * poolFireDiameter and heatReleaseRate in this unrounded form.
     */
    private double poolFireDiameter;
    private double regressionRate;
    private double heatReleaseRate;
    private double poolFireBurningDuration;
    private double heskestadFlameHeight;
    private double thomasFlameHeight;
    
    /**
     * Results 1 to 4 show, in order, heat release rate, burning duration, Heskestad flame height
     * and Thomas flame height.
     */
    private TextView lpfResults1TextView;
    private TextView lpfResults2TextView;
    private TextView lpfResults3TextView;
    private TextView lpfResults4TextView;


    /**
     * Each table button reassigns its own transaction and manager pair on click; a
     * FragmentTransaction can be committed only once, so a fresh one is begun per click.
     */
    FragmentTransaction table1FragmentTransaction;
    FragmentTransaction table2FragmentTransaction;
    FragmentTransaction table3FragmentTransaction;
    FragmentTransaction table4FragmentTransaction;

    FragmentManager table1FragmentManager;
    FragmentManager table2FragmentManager;
    FragmentManager table3FragmentManager;
    FragmentManager table4FragmentManager;


    /**
     * Set in onCreateView before checkSharedPreferences runs; saveData writes through the single
     * editor created from it.
     */
    public SharedPreferences lpfPreferences;
    public SharedPreferences.Editor lpfEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_liquid_pool_fire, container, false);

        lpfFuelSpillVolumeEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text1);
        lpfFuelSpillAreaEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text2);
        lpfAmbientAirTemperatureEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text3);
        lpfMassBurningRateOfFuelEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text4);
        lpfEffectiveHeatOfCombustionEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text5);
        lpfFuelDensityEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text6);
        lpfEmpiricalConstantEditText = view.findViewById(R.id.frag_liquid_pool_fire_edit_text7);

        lpfMassBurningRateOfFuelImageButton = view.findViewById(R.id.frag_liquid_pool_fire_imagebutton1);
        lpfEffectiveHeatOfCombustionImageButton = view.findViewById(R.id.frag_liquid_pool_fire_imagebutton2);
        lpfFuelDensityImageButton = view.findViewById(R.id.frag_liquid_pool_fire_imagebutton3);
        lpfEmpiricalConstantImageButton = view.findViewById(R.id.frag_liquid_pool_fire_imagebutton4);

        lpfCalculateButton = view.findViewById(R.id.frag_liquid_pool_fire_button);

        lpfResults1TextView = view.findViewById(R.id.frag_liquid_pool_fire_results1);
        lpfResults2TextView = view.findViewById(R.id.frag_liquid_pool_fire_results2);
        lpfResults3TextView = view.findViewById(R.id.frag_liquid_pool_fire_results3);
        lpfResults4TextView = view.findViewById(R.id.frag_liquid_pool_fire_results4);

        //Retrieve shared preferences
        lpfPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //Prepare for writing into shared preferences
        lpfEditor = lpfPreferences.edit();

        // Image buttons 1 to 4 open Table1 to Table4; replace swaps this fragment out of
        // R.id.container_fragment and addToBackStack(null) lets Back return to it, after which
        // onCreateView runs again and the fields are refilled from preferences.
        lpfMassBurningRateOfFuelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new LiquidPoolFireFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        lpfEffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                table2FragmentTransaction.replace(R.id.container_fragment, new LiquidPoolFireFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();

            }
        });

        lpfFuelDensityImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table3FragmentManager = getActivity().getSupportFragmentManager();
                table3FragmentTransaction = table3FragmentManager.beginTransaction();
                table3FragmentTransaction.replace(R.id.container_fragment, new LiquidPoolFireFragmentTable3());
                table3FragmentTransaction.addToBackStack(null);
                table3FragmentTransaction.commit();
            }
        });

        lpfEmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table4FragmentManager = getActivity().getSupportFragmentManager();
                table4FragmentTransaction = table4FragmentManager.beginTransaction();
                table4FragmentTransaction.replace(R.id.container_fragment, new LiquidPoolFireFragmentTable4());
                table4FragmentTransaction.addToBackStack(null);
                table4FragmentTransaction.commit();
            }
        });

        lpfCalculateButton.setOnClickListener(lpfButtonOnClickListener);

        // Must run after lpfPreferences is set and every EditText is bound, since it reads the
        // first and writes into the second.
        checkSharedPreferences();

        return view;
    }

    /**
     * Copies the seven saved strings into the inputs, defaulting to an empty string for a key
     * never written, so a first run starts with blank fields; the keys come from the same string
     * resources saveData uses.
     */
    private void checkSharedPreferences(){

        String lpfFuelSpillVolumeString = lpfPreferences.getString(getString(R.string.lpfFuelSpillVolumeString), "");
        String lpfFuelSpillAreaString = lpfPreferences.getString(getString(R.string.lpfFuelSpillAreaString), "");
        String lpfAmbientAirTemperatureString = lpfPreferences.getString(getString(R.string.lpfAmbientAirTemperatureString), "");
        String lpfMassBurningRateOfFuelString = lpfPreferences.getString(getString(R.string.lpfMassBurningRateOfFuelString), "");
        String lpfEffectiveHeatOfCombustionString = lpfPreferences.getString(getString(R.string.lpfEffectiveHeatOfCombustionString), "");
        String lpfFuelDensityString = lpfPreferences.getString(getString(R.string.lpfFuelDensityString), "");
        String lpfEmpiricalConstantString = lpfPreferences.getString(getString(R.string.lpfEmpiricalConstantString), "");

        lpfFuelSpillVolumeEditText.setText(lpfFuelSpillVolumeString);
        lpfFuelSpillAreaEditText.setText(lpfFuelSpillAreaString);
        lpfAmbientAirTemperatureEditText.setText(lpfAmbientAirTemperatureString);
        lpfMassBurningRateOfFuelEditText.setText(lpfMassBurningRateOfFuelString);
        lpfEffectiveHeatOfCombustionEditText.setText(lpfEffectiveHeatOfCombustionString);
        lpfFuelDensityEditText.setText(lpfFuelDensityString);
        lpfEmpiricalConstantEditText.setText(lpfEmpiricalConstantString);

    }

    /**
     * Stores the current text of all seven inputs, not the parsed numbers, under the keys
     * checkSharedPreferences reads; commit writes synchronously and its boolean result is ignored.
     */
    private void saveData(){

        String lpfFuelSpillVolumeString = lpfFuelSpillVolumeEditText.getText().toString();
        String lpfFuelSpillAreaString = lpfFuelSpillAreaEditText.getText().toString();
        String lpfAmbientAirTemperatureString = lpfAmbientAirTemperatureEditText.getText().toString();
        String lpfMassBurningRateOfFuelString = lpfMassBurningRateOfFuelEditText.getText().toString();
        String lpfEffectiveHeatOfCombustionString = lpfEffectiveHeatOfCombustionEditText.getText().toString();
        String lpfFuelDensityString = lpfFuelDensityEditText.getText().toString();
        String lpfEmpiricalConstantString = lpfEmpiricalConstantEditText.getText().toString();

        lpfEditor.putString(getString(R.string.lpfFuelSpillVolumeString), lpfFuelSpillVolumeString);
        lpfEditor.putString(getString(R.string.lpfFuelSpillAreaString), lpfFuelSpillAreaString);
        lpfEditor.putString(getString(R.string.lpfAmbientAirTemperatureString), lpfAmbientAirTemperatureString);
        lpfEditor.putString(getString(R.string.lpfMassBurningRateOfFuelString), lpfMassBurningRateOfFuelString);
        lpfEditor.putString(getString(R.string.lpfEffectiveHeatOfCombustionString), lpfEffectiveHeatOfCombustionString);
        lpfEditor.putString(getString(R.string.lpfFuelDensityString), lpfFuelDensityString);
        lpfEditor.putString(getString(R.string.lpfEmpiricalConstantString), lpfEmpiricalConstantString);
        lpfEditor.commit();


    }

    /**
     * Two-decimal copies of the results, used only for display.
     */
    private double heatReleaseRateRound;
    private double poolFireBurningDurationRound;
    private double heskestadFlameHeightRound;
    private double thomasFlameHeightRound;

    /**
     * The fragment manager recreates fragments through this no-argument constructor when restoring
     * state.
     */
    public LiquidPoolFireFragment() {
        // Required empty public constructor
    }


    /**
     * Because the checks form an else-if chain, only the first empty field in screen order gets
     * the error, and nothing is computed or saved until all seven hold text.
     */
    private View.OnClickListener lpfButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(lpfFuelSpillVolumeEditText.length() == 0)
                lpfFuelSpillVolumeEditText.setError("Data is missing");
            else if(lpfFuelSpillAreaEditText.length() == 0)
                lpfFuelSpillAreaEditText.setError("Data is missing");
            else if(lpfAmbientAirTemperatureEditText.length() == 0)
                lpfAmbientAirTemperatureEditText.setError("Data is missing");
            else if(lpfMassBurningRateOfFuelEditText.length() == 0)
                lpfMassBurningRateOfFuelEditText.setError("Data is missing");
            else if(lpfEffectiveHeatOfCombustionEditText.length() == 0)
                lpfEffectiveHeatOfCombustionEditText.setError("Data is missing");
            else if(lpfFuelDensityEditText.length() == 0)
                lpfFuelDensityEditText.setError("Data is missing");
            else if(lpfEmpiricalConstantEditText.length() == 0)
                lpfEmpiricalConstantEditText.setError("Data is missing");
            else {

                    // A true result aborts before parsing, so the result views and saved
                    // preferences keep their previous contents.
                    if (NumberFields.flagInvalid(lpfFuelSpillVolumeEditText, lpfFuelSpillAreaEditText,
                            lpfAmbientAirTemperatureEditText, lpfMassBurningRateOfFuelEditText,
                            lpfEffectiveHeatOfCombustionEditText, lpfFuelDensityEditText,
                            lpfEmpiricalConstantEditText)) return;
                    double lpfFuelSpillVolumeDouble = Double.valueOf(lpfFuelSpillVolumeEditText.getText().toString());
                    double lpfFuelSpillAreaDouble = Double.valueOf(lpfFuelSpillAreaEditText.getText().toString());
                    double lpfAmbientAirTemperatureDouble = Double.valueOf(lpfAmbientAirTemperatureEditText.getText().toString());
                    double lpfMassBurningRateOfFuelDouble = Double.valueOf(lpfMassBurningRateOfFuelEditText.getText().toString());
                    double lpfEffectiveHeatOfCombustionDouble = Double.valueOf(lpfEffectiveHeatOfCombustionEditText.getText().toString());
                    double lpfFuelDensityDouble = Double.valueOf(lpfFuelDensityEditText.getText().toString());
                    double lpfEmpiricalConstantDouble = Double.valueOf(lpfEmpiricalConstantEditText.getText().toString());

                    // Example: 20 degrees gives 353/293 ≈ 1.2048; an input of -273 divides by zero
                    // and yields an infinite density.
                    airDensity = 353.0/(lpfAmbientAirTemperatureDouble + 273.0);

                    // Diameter of a circle with the spill area: an area of π gives sqrt(4π/π) = 2.
                    poolFireDiameter = Math.sqrt((lpfFuelSpillAreaDouble * 4.0)/Math.PI);
                    // With mass burning rate 0.039, heat of combustion 43.7, constant 3.5,
                    // diameter 2 and area π: 1 − e^-7 ≈ 0.99909, so 0.039 × 43.7 × 0.99909 × π ≈
                    // 5.349.
                    heatReleaseRate = (lpfMassBurningRateOfFuelDouble * lpfEffectiveHeatOfCombustionDouble * (1.0 - Math.exp(-lpfEmpiricalConstantDouble * poolFireDiameter)) * lpfFuelSpillAreaDouble);
                    // Math.round(x*100)/100 keeps two decimals: 5.349 becomes 534.9, then 535,
                    // then 5.35; Math.round turns NaN into 0 and clamps infinity to Long.MAX_VALUE
                    // before the division.
                    heatReleaseRateRound = (double) Math.round(heatReleaseRate*100) / 100;

                    // Mass burning rate over fuel density, e.g. 0.039/740 ≈ 5.27e-5; a zero
                    // density makes this infinite and the duration 0, while a zero mass burning
                    // rate makes the duration infinite.
                    regressionRate = (lpfMassBurningRateOfFuelDouble / lpfFuelDensityDouble);

                    // Because D²π/4 equals the spill area, this reduces to (volume/1000)/(area ×
                    // regressionRate): volume 100, area π and rate 5.27e-5 give 0.1/(π × 5.27e-5)
                    // ≈ 604.
                    poolFireBurningDuration = ((lpfFuelSpillVolumeDouble / 1000.0) * 4.0) / ((Math.pow(poolFireDiameter, 2) * Math.PI) * regressionRate);
                    poolFireBurningDurationRound = (double) Math.round(poolFireBurningDuration*100) / 100;

                    // Uses the unrounded heat release rate: Q 1000 and D 2 give 0.235 × 15.849 −
                    // 2.04 ≈ 1.68, and the result turns negative when 1.02D outweighs the first
                    // term, e.g. Q 5.35 with D 2 gives about −1.58.
                    heskestadFlameHeight = ((0.235 * (Math.pow(heatReleaseRate, 0.4))) - (1.02 * poolFireDiameter));
                    heskestadFlameHeightRound = (double) Math.round(heskestadFlameHeight*100) / 100;

                    // With mass burning rate 0.039, air density 1.2048 and D 2: sqrt(2 × 9.81) ≈
                    // 4.429, then 0.039/(1.2048 × 4.429) ≈ 0.00731, raised to 0.61 ≈ 0.0498, times
                    // 84 ≈ 4.18.
                    thomasFlameHeight = (42 * poolFireDiameter) * (Math.pow((lpfMassBurningRateOfFuelDouble / (airDensity * Math.sqrt(poolFireDiameter * 9.81))), 0.61));
                    thomasFlameHeightRound = (double) Math.round(thomasFlameHeight*100) / 100;

                    // String.valueOf switches to scientific notation for very small or very large
                    // doubles, e.g. 1.0E-4.
                    lpfResults1TextView.setText(String.valueOf(heatReleaseRateRound));
                    lpfResults2TextView.setText(String.valueOf(poolFireBurningDurationRound));
                    lpfResults3TextView.setText(String.valueOf(heskestadFlameHeightRound));
                    lpfResults4TextView.setText(String.valueOf(thomasFlameHeightRound));

                // Reached only after both checks pass and the results are shown, so an aborted
                // click leaves the stored inputs unchanged.
                saveData();
            }

        }
    };



}
