/*
 * Computes the radiant heat flux that a wind-free pool fire delivers to a target from seven
 * numeric fields, and shows the result rounded to two decimals. onCreateView binds the views,
 * wires the calculate button and three image buttons, then refills the fields from the default
 * shared preferences. A click on calculate validates the inputs and derives the pool diameter,
 * emissive power, heat release rate and flame height. It combines them through a two-part cylinder
 * view factor, displays the flux and writes the field texts back to preferences. The image buttons
 * swap in separate table screens on the back stack.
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

public class RadiantHeatFluxWindFree3Fragment extends Fragment {

    private EditText rhfwf3FuelAreaEditText;
    private EditText rhfwf3DistanceFireTargetEditText;
    private EditText rhfwf3HRREditText;
    private EditText rhfwf3VerticalDistanceEditText;
    private EditText rhfwf3MassBurningRateEditText;
    private EditText rhfwf3EffectiveHeatOfCombustionEditText;
    private EditText rhfwf3EmpiricalConstantEditText;

    private ImageButton rhfwf3MassBurningRateImageButton;
    private ImageButton rhfwf3EffectiveHeatOfCombustionImageButton;
    private ImageButton rhfwf3EmpiricalConstantImageButton;

    private Button rhfwf3CalculateButton;
    private TextView rhfwf3ResultsTextView;

    /**
     * Intermediate results of the last successful calculation; each click overwrites them, and
     * only the calculate listener reads them.
     */
    private double poolFireDiameter;
    private double emissivePower;
    private double distanceFromCenterOfThePoolToTarget;
    private double heatReleaseRate;
    private double poolFireFlameHeight;
    private double radiativeHeatFlux;

    private double radiativeHeatFluxRound;

    /**
     * One preferences object serves both restoring the fields in checkSharedPreferences and
     * storing them in saveData; the editor is created once per view creation and reused by every
     * save.
     */
    public SharedPreferences rhfwf3Preferences;
    public SharedPreferences.Editor rhfwf3Editor;

    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;

    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;

    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the root View as variable fragView.
        View fragView = inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree3, container,
                false);

        rhfwf3FuelAreaEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text1);
        rhfwf3DistanceFireTargetEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text2);
        rhfwf3HRREditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text3);
        rhfwf3VerticalDistanceEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text4);
        rhfwf3MassBurningRateEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text5);
        rhfwf3EffectiveHeatOfCombustionEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text6);
        rhfwf3EmpiricalConstantEditText = fragView.findViewById(R.id.frag_rhfwf3_edit_text7);

        rhfwf3MassBurningRateImageButton = fragView.findViewById(R.id.frag_rhfwf3_imagebutton1);
        rhfwf3EffectiveHeatOfCombustionImageButton = fragView.findViewById(R.id.frag_rhfwf3_imagebutton2);
        rhfwf3EmpiricalConstantImageButton = fragView.findViewById(R.id.frag_rhfwf3_imagebutton3);

        rhfwf3CalculateButton = fragView.findViewById(R.id.frag_rhfwf3_button);

        rhfwf3ResultsTextView = fragView.findViewById(R.id.frag_rhfwf3_results);

        // Taken from the hosting activity's default preferences, so committed values outlive this
        // screen and app restarts; every key comes from a string resource.
        rhfwf3Preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rhfwf3Editor = rhfwf3Preferences.edit();

        rhfwf3CalculateButton.setOnClickListener(rhfwf3ButtonOnClickListener);

        // Each image button replaces whatever sits in container_fragment with a layout-only table
        // screen and pushes the swap onto the back stack, so Back returns to this calculator.
        rhfwf3MassBurningRateImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree3FragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf3EffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree3FragmentTable2());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf3EmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree3FragmentTable3());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // Must run after every EditText is bound, since it writes into them; a missing key yields
        // the default and leaves that field blank.
        checkSharedPreferences();
        return fragView;
    }

    /**
     * Validates, computes and saves in one pass; the heat release rate field is the only input
     * left out of the empty-field chain, so it is optional.
     */
    private View.OnClickListener rhfwf3ButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the first empty required field gets an error per click, and then the first
            // field holding non-numeric text such as a lone dot.
            if (rhfwf3FuelAreaEditText.length() == 0) {
                rhfwf3FuelAreaEditText.setError("Data is missing");
            } else if (rhfwf3DistanceFireTargetEditText.length() == 0) {
                rhfwf3DistanceFireTargetEditText.setError("Data is missing");
            } else if (rhfwf3VerticalDistanceEditText.length() == 0) {
                rhfwf3VerticalDistanceEditText.setError("Data is missing");
            } else if (rhfwf3MassBurningRateEditText.length() == 0) {
                rhfwf3MassBurningRateEditText.setError("Data is missing");
            } else if (rhfwf3EffectiveHeatOfCombustionEditText.length() == 0) {
                rhfwf3EffectiveHeatOfCombustionEditText.setError("Data is missing");
            } else if (rhfwf3EmpiricalConstantEditText.length() == 0) {
                // Mass burning rate, heat of combustion and the empirical constant are required
                // even when a heat release rate is typed in, although the calculation then does
                // not use them.
                rhfwf3EmpiricalConstantEditText.setError("Data is missing");
            } else {
                double fuelArea;
                double distanceFireTarget;
                double verticalDistance;
                double massBurningRate;
                double effectiveHeatOfCombustion;
                double empiricalConstant;

                // When NumberFields.flagInvalid returns true for these fields, the optional heat
                // release rate included, the click ends with no result and no save, so the parsing
                // below only runs after that check passes.
                if (NumberFields.flagInvalid(rhfwf3FuelAreaEditText, rhfwf3DistanceFireTargetEditText,
                        rhfwf3VerticalDistanceEditText, rhfwf3MassBurningRateEditText,
                        rhfwf3EffectiveHeatOfCombustionEditText, rhfwf3EmpiricalConstantEditText,
                        rhfwf3HRREditText)) return;
                fuelArea = Double.valueOf(rhfwf3FuelAreaEditText.getText().toString());
                distanceFireTarget = Double.valueOf(rhfwf3DistanceFireTargetEditText.getText().toString());
                verticalDistance = Double.valueOf(rhfwf3VerticalDistanceEditText.getText().toString());
                massBurningRate = Double.valueOf(rhfwf3MassBurningRateEditText.getText().toString());
                effectiveHeatOfCombustion = Double.valueOf(rhfwf3EffectiveHeatOfCombustionEditText.getText().toString());
                empiricalConstant = Double.valueOf(rhfwf3EmpiricalConstantEditText.getText().toString());

                // Diameter of a circle with the entered fuel area, D = sqrt(4A/π); for A = 10 this
                // gives D ≈ 3.568.
                poolFireDiameter = Math.sqrt((4 * fuelArea) / (Math.PI));
                // Emissive power falls as the diameter grows: for D ≈ 3.568 the exponent is about
                // −0.0294 and E ≈ 58 × 0.935 ≈ 54.2.
                emissivePower = 58 * Math.pow(10, (-0.00823 * poolFireDiameter));
                // Adding the radius D/2 turns the entered distance into the distance from the pool
                // centre, e.g. 5 + 1.784 = 6.784.
                distanceFromCenterOfThePoolToTarget = distanceFireTarget + poolFireDiameter / 2;

                // An empty field means the rate is derived as mass burning rate × heat of
                // combustion × (1 − e^(−k·D)) × area; the bracket tends to 1 for large k·D and is
                // 0 when the constant is 0.
                if (rhfwf3HRREditText.length() == 0) {
                    heatReleaseRate = (massBurningRate * effectiveHeatOfCombustion
                            * (1 - Math.exp(-empiricalConstant * poolFireDiameter)) * fuelArea);
                } else {
                    // A typed heat release rate replaces the derived one entirely.
                    heatReleaseRate = Double.valueOf(rhfwf3HRREditText.getText().toString());
                }

                // Flame height drops to zero or below when 0.235·Q^0.4 ≤ 1.02·D, which then makes
                // Y negative.
                poolFireFlameHeight = 0.235 * Math.pow(heatReleaseRate, 0.4) - 1.02 * poolFireDiameter;

                // X and Y are the flame heights below and above the target height, and Xprime the
                // centre distance, each divided by the radius D/2; Xprime = 1 + 2·distance/D
                // exceeds 1 only for a positive distance, which the square roots of Xprime² − 1
                // and the (Xprime − 1) ratios rely on.
                double X = 2 * verticalDistance / poolFireDiameter;
                double Y = 2 * (poolFireFlameHeight - verticalDistance) / poolFireDiameter;
                double Xprime = 2 * distanceFromCenterOfThePoolToTarget / poolFireDiameter;
                // Aprime pairs with X and Bprime with Y; each is at least (1 + Xprime²)/(2·Xprime)
                // ≥ 1, and equals 1 only when its height is 0 and Xprime is 1.
                double Aprime = (1 + Math.pow(X, 2) + Math.pow(Xprime, 2)) / (2 * Xprime);
                double Bprime = (1 + Math.pow(Y, 2) + Math.pow(Xprime, 2)) / (2 * Xprime);

                // 1/(π·Xprime) is the common factor of every term in both halves.
                double constantBottom = Math.PI * Xprime;
                double constant = 1 / constantBottom;

                // View factor of the flame cylinder, split at the target height
                double first = constant * (Math.atan(X / Math.sqrt(Math.pow(Xprime, 2) - 1)))
                        - (X / constantBottom) * (Math.atan(Math.sqrt((Xprime - 1) / (Xprime + 1))))
                        + X * Aprime / (Math.sqrt(Math.pow(Aprime, 2) - 1) * constantBottom)
                        * (Math.atan(Math.sqrt(((Aprime + 1)
                        * (Xprime - 1)) / ((Aprime - 1) * (Xprime + 1)))));
                // Same expression as first, with Y and Bprime in place of X and Aprime.
                double second = constant * (Math.atan(Y / Math.sqrt(Math.pow(Xprime, 2) - 1)))
                        - (Y / constantBottom) * (Math.atan(Math.sqrt((Xprime - 1) / (Xprime + 1))))
                        + Y * Bprime / (constantBottom * Math.sqrt(Math.pow(Bprime, 2) - 1))
                        * (Math.atan(Math.sqrt(((Bprime + 1)
                        * (Xprime - 1)) / ((Bprime - 1) * (Xprime + 1)))));

                // The halves add because X covers the height up to the target and Y the rest of
                // the flame, with no overlap.
                double viewFactor = first + second;

//              Radiant heat flux calculation for a wind-free pool fire
                radiativeHeatFlux = emissivePower * viewFactor;

                // Rounds to two decimals: Math.round returns a long, e.g. 12.3456 × 100 → 1235,
                // and dividing the double field by 100 gives 12.35.
                radiativeHeatFluxRound = Math.round(radiativeHeatFlux * 100);
                radiativeHeatFluxRound = radiativeHeatFluxRound / 100;

                rhfwf3ResultsTextView.setText(String.valueOf(radiativeHeatFluxRound));

                // Saving only after a result is shown means incomplete or rejected input never
                // overwrites the stored values.
                saveData();
            }
        }
    };

    /**
     * Copies every stored string into its field, the optional heat release rate included; a
     * missing key leaves that field blank.
     */
    private void checkSharedPreferences() {
        String rhfwf3FuelAreaValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3FuelAreaString), "");
        String rhfwf3FireTargetDistanceValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3DistanceFireTargetString), "");
        String rhfwf3HeatReleaseRateValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3HRRString), "");
        String rhfwf3VerticalDistanceValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3VerticalDistanceString), "");
        String rhfwf3MassBurningRateValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3MassBurningRateString), "");
        String rhfwf3EffectiveHeatOfCombustionValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3EffectiveHeatOfCombustionString), "");
        String rhfwf3EmpiricalConstantValue = rhfwf3Preferences.getString(getString(R.string.rhfwf3EmpiricalConstantString), "");

        rhfwf3FuelAreaEditText.setText(rhfwf3FuelAreaValue);
        rhfwf3DistanceFireTargetEditText.setText(rhfwf3FireTargetDistanceValue);
        rhfwf3HRREditText.setText(rhfwf3HeatReleaseRateValue);
        rhfwf3VerticalDistanceEditText.setText(rhfwf3VerticalDistanceValue);
        rhfwf3MassBurningRateEditText.setText(rhfwf3MassBurningRateValue);
        rhfwf3EffectiveHeatOfCombustionEditText.setText(rhfwf3EffectiveHeatOfCombustionValue);
        rhfwf3EmpiricalConstantEditText.setText(rhfwf3EmpiricalConstantValue);
    }

    /**
     * Writes the current text of all seven fields, an empty heat release rate included, under the
     * same keys checkSharedPreferences reads; commit() writes synchronously on the calling thread.
     */
    private void saveData() {
        String fuelArea = rhfwf3FuelAreaEditText.getText().toString();
        String fireTargetDistance = rhfwf3DistanceFireTargetEditText.getText().toString();
        String heatReleaseRate = rhfwf3HRREditText.getText().toString();
        String verticalDistance = rhfwf3VerticalDistanceEditText.getText().toString();
        String massBurningRate = rhfwf3MassBurningRateEditText.getText().toString();
        String effectiveHeatOfCombustion = rhfwf3EffectiveHeatOfCombustionEditText.getText().toString();
        String empiricalConstant = rhfwf3EmpiricalConstantEditText.getText().toString();

        rhfwf3Editor.putString(getString(R.string.rhfwf3FuelAreaString), fuelArea);
        rhfwf3Editor.putString(getString(R.string.rhfwf3DistanceFireTargetString), fireTargetDistance);
        rhfwf3Editor.putString(getString(R.string.rhfwf3HRRString), heatReleaseRate);
        rhfwf3Editor.putString(getString(R.string.rhfwf3VerticalDistanceString), verticalDistance);
        rhfwf3Editor.putString(getString(R.string.rhfwf3MassBurningRateString), massBurningRate);
        rhfwf3Editor.putString(getString(R.string.rhfwf3EffectiveHeatOfCombustionString), effectiveHeatOfCombustion);
        rhfwf3Editor.putString(getString(R.string.rhfwf3EmpiricalConstantString), empiricalConstant);
        rhfwf3Editor.commit();
    }
}
