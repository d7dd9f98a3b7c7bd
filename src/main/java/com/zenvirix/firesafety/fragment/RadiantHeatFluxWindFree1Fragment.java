/*
 * Computes the radiant heat flux a target receives from a circular pool fire without wind, using a
 * point-source model. The user enters the fuel area, the distance to the target and fire
 * properties, and the heat release rate is either typed in or derived from the burning rate terms.
 * The Calculate handler checks the inputs, converts the area to an equivalent diameter and
 * computes the flux. It shows the result rounded to two decimals, then saves every input to
 * default SharedPreferences. onCreateView binds the views, wires three info buttons to static
 * table fragments, and then reloads the saved inputs, so the preferences must be set up before
 * that reload.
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

public class RadiantHeatFluxWindFree1Fragment extends Fragment {

    private EditText rhfwf1FuelAreaEditText;        //my symbol is Ap
    private EditText rhfwf1DistanceFireTargetEditText;        //my symbol is d (distance from the source to the target)
    private EditText rhfwf1RadiativeFractionEditText;
    private EditText rhfwf1MassBurningRateEditText;
    private EditText rhfwf1EffectiveHeatOfCombustionEditText;
    private EditText rhfwf1EmpiricalConstantEditText;
    /**
     * Optional input: when it is left empty, the heat release rate is calculated from the mass
     * burning rate, heat of combustion, empirical constant and area instead.
     */
    private EditText rhfwf1HRREditText;
    private Button rhfwf1CalculateButton;
    private TextView rhfwf1ResultsTextView;
    /**
     * Intermediate and final results are kept as fields and overwritten on each successful
     * calculation; they are not read anywhere else in this class.
     */
    private double poolFireDiameter;
    private double distanceFromCenterOfThePoolToTarget;
    private double heatReleaseRate;
    private double radiativeHeatFlux;
    private double radiativeHeatFluxRound;

    private ImageButton rhfwf1MassBurningRateImageButton;
    private ImageButton rhfwf1EffectiveHeatOfCombustionImageButton;
    private ImageButton rhfwf1EmpiricalConstantImageButton;

    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

    /**
     * The default preferences file is shared by the whole app, so these values are kept apart only
     * by the string-resource keys used in checkSharedPreferences and saveData.
     */
    public SharedPreferences rhfwf1Preferences;
    public SharedPreferences.Editor rhfwf1Editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree1, container, false);
        rhfwf1FuelAreaEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text1);
        rhfwf1DistanceFireTargetEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text2);
        // The view IDs are numbered in layout order, so edit_text3 is the optional HRR field even
        // though it is validated last.
        rhfwf1HRREditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text3);
        rhfwf1RadiativeFractionEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text4);
        rhfwf1MassBurningRateEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text5);
        rhfwf1EffectiveHeatOfCombustionEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text6);
        rhfwf1EmpiricalConstantEditText = rootView.findViewById(R.id.frag_rhfwf1_edit_text7);

        rhfwf1MassBurningRateImageButton = rootView.findViewById(R.id.frag_rhfwf1_imagebutton1);
        rhfwf1EffectiveHeatOfCombustionImageButton = rootView.findViewById(R.id.frag_rhfwf1_imagebutton2);
        rhfwf1EmpiricalConstantImageButton = rootView.findViewById(R.id.frag_rhfwf1_imagebutton3);

        rhfwf1CalculateButton = rootView.findViewById(R.id.frag_rhfwf1_button);
        rhfwf1ResultsTextView = rootView.findViewById(R.id.frag_rhfwf1_results);

        // This must run before checkSharedPreferences at the end of onCreateView, which reads
        // through rhfwf1Preferences.
        rhfwf1Preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rhfwf1Editor = rhfwf1Preferences.edit();

        rhfwf1CalculateButton.setOnClickListener(rhfwf1ButtonOnClickListener);

        // The three info buttons each open a static table fragment (Table1, Table2, Table3) in the
        // same container and put it on the back stack, so Back returns to the calculator.
        rhfwf1MassBurningRateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree1FragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf1EffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree1FragmentTable2());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf1EmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree1FragmentTable3());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // Called only after every EditText is bound, because it writes the saved strings straight
        // into them.
        checkSharedPreferences();

        return rootView;
    }

    /**
     * This field is initialised when the fragment is constructed, before onCreateView runs, but it
     * only touches the EditText fields when clicked, by which time they are bound.
     */
    private View.OnClickListener rhfwf1ButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the first empty required field gets an error per click. The HRR field is not in
            // this chain because it is optional, so the burning-rate inputs are required even when
            // HRR is filled in.
            if (rhfwf1FuelAreaEditText.length() == 0) {
                rhfwf1FuelAreaEditText.setError("Data is missing");
            } else if (rhfwf1DistanceFireTargetEditText.length() == 0) {
                rhfwf1DistanceFireTargetEditText.setError("Data is missing");
            } else if (rhfwf1RadiativeFractionEditText.length() == 0) {
                rhfwf1RadiativeFractionEditText.setError("Data is missing");
            } else if (rhfwf1MassBurningRateEditText.length() == 0) {
                rhfwf1MassBurningRateEditText.setError("Data is missing");
            } else if (rhfwf1EffectiveHeatOfCombustionEditText.length() == 0) {
                rhfwf1EffectiveHeatOfCombustionEditText.setError("Data is missing");
            } else if (rhfwf1EmpiricalConstantEditText.length() == 0) {
                rhfwf1EmpiricalConstantEditText.setError("Data is missing");
            } else {

                // When flagInvalid returns true, the handler stops here, so nothing is parsed,
                // displayed or saved.
                if (NumberFields.flagInvalid(rhfwf1FuelAreaEditText, rhfwf1DistanceFireTargetEditText,
                        rhfwf1RadiativeFractionEditText, rhfwf1MassBurningRateEditText,
                        rhfwf1EffectiveHeatOfCombustionEditText, rhfwf1EmpiricalConstantEditText,
                        rhfwf1HRREditText)) return;
                double rhfwf1FuelAreaValue = Double.valueOf(rhfwf1FuelAreaEditText.getText().toString());
                double rhfwf1DistanceFireTargetValue = Double.valueOf(rhfwf1DistanceFireTargetEditText.getText().toString());
                double rhfwf1RadiativeFractionValue = Double.valueOf(rhfwf1RadiativeFractionEditText.getText().toString());
                double rhfwf1MassBurningRateValue = Double.valueOf(rhfwf1MassBurningRateEditText.getText().toString());
                double rhfwf1EffectiveHeatOfCombustionValue = Double.valueOf(rhfwf1EffectiveHeatOfCombustionEditText.getText().toString());
                double rhfwf1EmpiricalConstantValue = Double.valueOf(rhfwf1EmpiricalConstantEditText.getText().toString());

                // Diameter of a circle with the entered area, D = sqrt(4A/π). For example, A = 1
                // gives D ≈ 1.128.
                poolFireDiameter = Math.sqrt(4 * rhfwf1FuelAreaValue / Math.PI);

                // The entered distance is measured from the pool edge, so the radius is added to
                // get the distance from the centre used by the point-source formula. For example,
                // d = 2 and D = 1.128 give R ≈ 2.564.
                distanceFromCenterOfThePoolToTarget = rhfwf1DistanceFireTargetValue + (poolFireDiameter / 2);

                if (rhfwf1HRREditText.length() == 0) {
                    // Q = m · ΔH · (1 − e^(−k·D)) · A. With m = 0.05, ΔH = 40, k = 1, D = 1.128
                    // and A = 1, the factor 1 − e^(−1.128) ≈ 0.676, so Q ≈ 1.35. The factor
                    // approaches 1 as D grows.
                    heatReleaseRate = rhfwf1MassBurningRateValue * rhfwf1EffectiveHeatOfCombustionValue * (1 - Math.exp(-rhfwf1EmpiricalConstantValue * poolFireDiameter)) * rhfwf1FuelAreaValue;
                } else {
                    // A typed HRR overrides the calculated one completely. The burning-rate inputs
                    // are then parsed but not used.
                    heatReleaseRate = Double.valueOf(rhfwf1HRREditText.getText().toString());
                }

                // Point-source flux q = Q·χ / (4πR²). With Q = 1000, χ = 0.3 and R ≈ 2.564:
                // 4π·6.575 ≈ 82.63, so q ≈ 300 / 82.63 ≈ 3.631. R must be nonzero, which holds for
                // positive inputs because it includes the radius.
                radiativeHeatFlux = heatReleaseRate * rhfwf1RadiativeFractionValue / (Math.pow(distanceFromCenterOfThePoolToTarget, 2) * 4 * Math.PI);

                // Math.round returns a long. The cast makes the division by 100 a floating-point
                // one, so 363.09 rounds to 363 and becomes 3.63, not the integer 3.
                radiativeHeatFluxRound = (double) Math.round(radiativeHeatFlux * 100) / 100;

                rhfwf1ResultsTextView.setText(String.valueOf(radiativeHeatFluxRound));

                // Inputs are saved only after a successful calculation, so a click that stops at
                // validation leaves the stored values unchanged.
                saveData();
            }

        }
    };

    // Restores the last saved inputs into the fields
    private void checkSharedPreferences() {

        // Each key comes from a string resource, and the default is an empty string, so on first
        // use every field starts blank and the HRR field stays optional.
        String rhfwf1FuelAreaPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1FuelAreaString), "");
        String rhfwf1DistanceFireTargetPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1DistanceFireTargetString), "");
        String rhfwf1HRRPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1HRRString), "");
        String rhfwf1RadiativeFractionPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1RadiativeFractionString), "");
        String rhfwf1MassBurningRatePreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1MassBurningRateString), "");
        String rhfwf1EffectiveHeatOfCombustionPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1EffectiveHeatOfCombustionString), "");
        String rhfwf1EmpiricalConstantPreferences = rhfwf1Preferences.getString(getString(R.string.rhfwf1EmpiricalConstantString), "");

        rhfwf1FuelAreaEditText.setText(rhfwf1FuelAreaPreferences);
        rhfwf1DistanceFireTargetEditText.setText(rhfwf1DistanceFireTargetPreferences);
        rhfwf1HRREditText.setText(rhfwf1HRRPreferences);
        rhfwf1RadiativeFractionEditText.setText(rhfwf1RadiativeFractionPreferences);
        rhfwf1MassBurningRateEditText.setText(rhfwf1MassBurningRatePreferences);
        rhfwf1EffectiveHeatOfCombustionEditText.setText(rhfwf1EffectiveHeatOfCombustionPreferences);
        rhfwf1EmpiricalConstantEditText.setText(rhfwf1EmpiricalConstantPreferences);
    }

    /**
     * Writes the raw field text, not the parsed numbers. An empty HRR is therefore stored as empty
     * and reloads as empty, which keeps the HRR calculation path active next time.
     */
    private void saveData() {

        String rhfwf1FuelAreaString = rhfwf1FuelAreaEditText.getText().toString();
        String rhfwf1DistanceFireTargetString = rhfwf1DistanceFireTargetEditText.getText().toString();
        String rhfwf1HRRString = rhfwf1HRREditText.getText().toString();
        String rhfwf1RadiativeFractionString = rhfwf1RadiativeFractionEditText.getText().toString();
        String rhfwf1MassBurningRateString = rhfwf1MassBurningRateEditText.getText().toString();
        String rhfwf1EffectiveHeatOfCombustionString = rhfwf1EffectiveHeatOfCombustionEditText.getText().toString();
        String rhfwf1EmpiricalConstantString = rhfwf1EmpiricalConstantEditText.getText().toString();

        rhfwf1Editor.putString(getString(R.string.rhfwf1FuelAreaString), rhfwf1FuelAreaString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1DistanceFireTargetString), rhfwf1DistanceFireTargetString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1HRRString), rhfwf1HRRString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1RadiativeFractionString), rhfwf1RadiativeFractionString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1MassBurningRateString), rhfwf1MassBurningRateString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1EffectiveHeatOfCombustionString), rhfwf1EffectiveHeatOfCombustionString);
        rhfwf1Editor.putString(getString(R.string.rhfwf1EmpiricalConstantString), rhfwf1EmpiricalConstantString);

        // commit writes synchronously on the calling UI thread and returns whether the write
        // succeeded; that result is ignored here.
        rhfwf1Editor.commit();

    }

 }
