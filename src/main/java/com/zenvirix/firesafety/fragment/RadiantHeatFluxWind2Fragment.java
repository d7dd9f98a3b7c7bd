/*
 * Calculates radiant heat flux on a target from a circular pool fire bent over by wind, using
 * eight typed inputs, and shows the result to two decimals. onCreateView binds the views, attaches
 * the Calculate listener and three image-button listeners that swap in reference table fragments,
 * then refills the inputs from the default shared preferences. On Calculate, blank fields are
 * caught first, NumberFields vets the entries, and the handler derives diameter, emissive power,
 * tilt angle and flame height before building a view factor and multiplying it by emissive power.
 * saveData and checkSharedPreferences read and write the same resource-named keys, so typed values
 * come back whenever the view is rebuilt.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.firesafety.R;

import static java.lang.Math.PI;
import static java.lang.Math.acos;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.exp;
import static java.lang.Math.pow;
import static java.lang.Math.round;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class RadiantHeatFluxWind2Fragment extends Fragment {
    private EditText rhfw2FuelAreaEditText, rhfw2DistanceFireTargetEditText, rhfw2VerticalDistanceEditText,
            rhfw2WindSpeedEditText, rhfw2AmbientTemperatureEditText, rhfw2MassBurningRateEditText,
            rhfw2EffectiveHeatOfCombustionEditText, rhfw2EmpiricalConstantEditText;
    /**
     * Each of these opens a reference table fragment in place of this form rather than changing
     * any input.
     */
    private ImageButton rhfw2MassBurningRateImageButton, rhfw2EffectiveHeatOfCombustionImageButton,
            rhfw2EmpiricalConstantImageButton;
    private Button rhfw2CalculateButton;
    private TextView rhfw2ResultsTextView;
    /**
     * Intermediate results live in fields and are overwritten on every Calculate press; only
     * radiativeHeatFluxRound reaches the screen.
     */
    private double poolFireDiameter, emissivePower, distanceFromCenterOfThePoolToTarget, heatReleaseRate,
            nonDimensionalWindVelocity, flameTilt, poolFireFlameHeight, radiativeHeatFlux,
            radiativeHeatFluxRound, ambientAirDensity;
    /**
     * Obtained in onCreateView; the editor made from it is kept and reused by every saveData call.
     */
    public SharedPreferences rhfw2Preferences;
    public SharedPreferences.Editor rhfw2Editor;
    FragmentManager table1FragmentManager, table2FragmentManager, table3FragmentManager;
    FragmentTransaction table1FragmentTransaction, table2FragmentTransaction, table3FragmentTransaction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radiant_heat_flux_wind2, container, false);
        rhfw2FuelAreaEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text1);
        rhfw2DistanceFireTargetEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text2);
        rhfw2VerticalDistanceEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text3);
        rhfw2WindSpeedEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text4);
        rhfw2AmbientTemperatureEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text5);
        rhfw2MassBurningRateEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text6);
        rhfw2EffectiveHeatOfCombustionEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text7);
        rhfw2EmpiricalConstantEditText = rootView.findViewById(R.id.frag_rhfw2_edit_text8);
        rhfw2MassBurningRateImageButton = rootView.findViewById(R.id.frag_rhfw2_imagebutton1);
        rhfw2EffectiveHeatOfCombustionImageButton = rootView.findViewById(R.id.frag_rhfw2_imagebutton2);
        rhfw2EmpiricalConstantImageButton = rootView.findViewById(R.id.frag_rhfw2_imagebutton3);
        rhfw2CalculateButton = rootView.findViewById(R.id.frag_rhfw2_button);
        rhfw2ResultsTextView = rootView.findViewById(R.id.frag_rhfw2_results);
        // Must come before checkSharedPreferences at the end of this method, which reads through
        // these preferences.
        rhfw2Preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rhfw2Editor = rhfw2Preferences.edit();
        rhfw2CalculateButton.setOnClickListener(rhfw2ButtonOnClickListener);

        rhfw2MassBurningRateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three image-button listeners reuse the table1 manager and transaction
                // fields; each replaces the whole container and adds the step to the back stack,
                // so Back pops the table and onCreateView runs again for this form.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind2FragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();

            }
        });
        rhfw2EffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind2FragmentTable2());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();

            }
        });
        rhfw2EmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind2FragmentTable3());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();

            }
        });
        // Runs last because it writes into the EditTexts bound above; a key with nothing saved
        // yields the default passed there.
        checkSharedPreferences();
        return rootView;
    }

    /**
     * Built as a field initialiser when the fragment is constructed, so it already exists when
     * onCreateView attaches it to the Calculate button.
     */
    private View.OnClickListener rhfw2ButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first empty field is flagged per press, then the first unparsable entry.
            if (rhfw2FuelAreaEditText.length() == 0) {
                rhfw2FuelAreaEditText.setError("Data is missing");
            } else if (rhfw2DistanceFireTargetEditText.length() == 0) {
                rhfw2DistanceFireTargetEditText.setError("Data is missing");
            } else if (rhfw2VerticalDistanceEditText.length() == 0) {
                rhfw2VerticalDistanceEditText.setError("Data is missing");
            } else if (rhfw2WindSpeedEditText.length() == 0) {
                rhfw2WindSpeedEditText.setError("Data is missing");
            } else if (rhfw2AmbientTemperatureEditText.length() == 0) {
                rhfw2AmbientTemperatureEditText.setError("Data is missing");
            } else if (rhfw2MassBurningRateEditText.length() == 0) {
                rhfw2MassBurningRateEditText.setError("Data is missing");
            } else if (rhfw2EffectiveHeatOfCombustionEditText.length() == 0) {
                rhfw2EffectiveHeatOfCombustionEditText.setError("Data is missing");
            } else if (rhfw2EmpiricalConstantEditText.length() == 0) {
                rhfw2EmpiricalConstantEditText.setError("Data is missing");
            } else {

                // A true result means at least one entry was flagged, and the handler returns
                // before any Double.valueOf call.
                if (NumberFields.flagInvalid(rhfw2FuelAreaEditText, rhfw2DistanceFireTargetEditText,
                        rhfw2VerticalDistanceEditText, rhfw2WindSpeedEditText,
                        rhfw2AmbientTemperatureEditText, rhfw2MassBurningRateEditText,
                        rhfw2EffectiveHeatOfCombustionEditText, rhfw2EmpiricalConstantEditText)) return;
                double A = Double.valueOf(rhfw2FuelAreaEditText.getText().toString());
                double S = Double.valueOf(rhfw2DistanceFireTargetEditText.getText().toString());
                double h = Double.valueOf(rhfw2VerticalDistanceEditText.getText().toString());
                double U = Double.valueOf(rhfw2WindSpeedEditText.getText().toString());
                double t0 = Double.valueOf(rhfw2AmbientTemperatureEditText.getText().toString()); // ambient air temperature
                double mburn = Double.valueOf(rhfw2MassBurningRateEditText.getText().toString());
                double deltaHc = Double.valueOf(rhfw2EffectiveHeatOfCombustionEditText.getText().toString());
                double kappa = Double.valueOf(rhfw2EmpiricalConstantEditText.getText().toString());


                // Diameter of a circle with the given area, from A = πD²/4; e.g. A = 10 gives
                // sqrt(40/π) ≈ 3.568.
                poolFireDiameter = sqrt((4 * A) / PI);
                // Emissive power falls as diameter grows; D = 3.568 gives 58 × 10^(−0.0294) ≈ 58 ×
                // 0.9346 ≈ 54.21.
                emissivePower = 58 * pow(10, (-0.00823 * poolFireDiameter));
                // Adds the radius so the distance is measured from the pool centre; S = 10 and D =
                // 3.568 give 11.784.
                distanceFromCenterOfThePoolToTarget = S + (poolFireDiameter / 2);
                heatReleaseRate = mburn * deltaHc * (1 - exp(-kappa * poolFireDiameter)) * A;
                // Density falls as the entered temperature rises; 20 gives 353 / 293 ≈ 1.205.
                ambientAirDensity = 353 / (t0 + 273);
                // Wind speed divided by the cube root of (mburn × 9.81 × D / density); e.g. mburn
                // 0.05, D 3.568, density 1.205 give a cube root of about 1.133, so U = 5 yields
                // about 4.41. U = 0 gives 0.
                nonDimensionalWindVelocity = U / pow((mburn * 9.81 * poolFireDiameter) / ambientAirDensity, (1.0 / 3.0));

                // Below 1 the flame stays upright (acos(1) = 0 rad); otherwise the angle is
                // acos(1/√u*) in radians, e.g. u* = 4.41 gives acos(0.476) ≈ 1.075 rad.
                if (nonDimensionalWindVelocity < 1) {
                    flameTilt = acos(1);
                } else {
                    flameTilt = acos(1 / sqrt(nonDimensionalWindVelocity));
                }

                // Uses u* even when the tilt is zero; with U = 0, pow(0, −0.21) is Infinity, so
                // the flame height and everything derived from it become non-finite.
                poolFireFlameHeight = 55 * poolFireDiameter * pow((mburn / (ambientAirDensity * sqrt(poolFireDiameter * 9.81))), 0.67) * pow(nonDimensionalWindVelocity, -0.21);

                // Heights and distance are scaled by the pool radius; VD covers the flame below
                // the target height and HD the part above it, so HD turns negative once h exceeds
                // the flame height. With S = 10 and D = 3.568, SD = 11.784 / 1.784 ≈ 6.605.
                double VD = h/(poolFireDiameter/2);
                double HD = (poolFireFlameHeight-h)/(poolFireDiameter/2);
                double SD = distanceFromCenterOfThePoolToTarget/(poolFireDiameter/2);

                // SD = 1 + 2S/D, so any positive S keeps SD above 1 and keeps sqrt((SD−1)/(SD+1))
                // real; S = 0 makes SD exactly 1 and zeroes the SD²−1 factors that FVD3 and FVD4
                // divide by. The FHD block below repeats these four formulas with HD in place of
                // VD, so a change here needs the same change there.
                double FVD1 = ((pow(VD, 2) + pow((SD + 1), 2))-((sin(flameTilt)*VD + 1)*2*SD)) / sqrt((pow(VD, 2) + pow((SD-1), 2) - (VD*2*(SD-1)*sin(flameTilt))) * (pow(VD, 2) + pow((SD + 1), 2)-(VD*2*(SD + 1)*sin(flameTilt))));
                double FVD2 = (cos(flameTilt)*VD/(SD - sin(flameTilt)*VD))* FVD1 * atan(sqrt((pow(VD, 2) + pow((SD + 1), 2)-(VD*2*(SD + 1)*sin(flameTilt)))/(pow(VD, 2) + pow((SD-1), 2) - (VD*2*(SD-1)*sin(flameTilt)))) * sqrt(((SD-1)/(SD + 1))));
                double FVD3 = (cos(flameTilt)/sqrt((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)) * atan((VD*SD - (pow(SD, 2) - 1)*sin(flameTilt))/sqrt((pow(SD, 2)-1)*((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)));
                double FVD4 = (cos(flameTilt)/sqrt((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1))*atan((pow(SD, 2) - 1)*sin(flameTilt)/sqrt((pow(SD, 2)-1)*((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)));
                // The last subtracted term uses the same cos(tilt)·VD/(SD − VD·sin(tilt)) factor
                // as FVD2, and the whole sum is divided by π.
                double FVD = (FVD2+FVD3+FVD4-(cos(flameTilt)*VD/(SD - VD*sin(flameTilt)))*atan(sqrt((SD-1)/(SD + 1))))/PI;

                double FHD1 = ((pow(HD, 2) + pow((SD + 1), 2))-((sin(flameTilt)*HD + 1)*2*SD)) / sqrt((pow(HD, 2) + pow((SD-1), 2) - (HD*2*(SD-1)*sin(flameTilt))) * (pow(HD, 2) + pow((SD + 1), 2)-(HD*2*(SD + 1)*sin(flameTilt))));
                double FHD2 = (cos(flameTilt)*HD/(SD - sin(flameTilt)*HD))* FHD1 * atan(sqrt((pow(HD, 2) + pow((SD + 1), 2)-(HD*2*(SD + 1)*sin(flameTilt)))/(pow(HD, 2) + pow((SD-1), 2) - (HD*2*(SD-1)*sin(flameTilt)))) * sqrt(((SD-1)/(SD + 1))));
                double FHD3 = (cos(flameTilt)/sqrt((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)) * atan((HD*SD - (pow(SD, 2) - 1)*sin(flameTilt))/sqrt((pow(SD, 2)-1)*((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)));
                double FHD4 = (cos(flameTilt)/sqrt((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1))*atan((pow(SD, 2) - 1)*sin(flameTilt)/sqrt((pow(SD, 2)-1)*((pow(SD, 2)-1)*pow(cos(flameTilt), 2) + 1)));
                double FHD = (FHD2+FHD3+FHD4-(cos(flameTilt)*HD/(SD - HD*sin(flameTilt)))*atan(sqrt((SD-1)/(SD + 1))))/PI;

                // view factor from the tilted flame to the target: sum of the parts below and above the target height
                double F = FVD+FHD;

                // With emissive power 54.21 and a view factor of 0.1, the flux is 5.421.
                radiativeHeatFlux = emissivePower * F;
                // Rounds to two decimals, e.g. 5.421 → 542.1 → 542 → 5.42; dividing by 100.0 keeps
                // the division in floating point.
                radiativeHeatFluxRound = round(radiativeHeatFlux * 100) / 100.0d;

                rhfw2ResultsTextView.setText(String.valueOf(radiativeHeatFluxRound));

                // Saved only after a successful calculation, so entries are not kept if a field
                // is flagged.
                saveData();
            }
        }
    };

    /**
     * Stores the raw field text, not the parsed doubles, so the restored entries match exactly
     * what was typed.
     */
    private void saveData() {

        String rhfwFuelAreaValue = rhfw2FuelAreaEditText.getText().toString();
        String rhfwDistanceFireTargetValue = rhfw2DistanceFireTargetEditText.getText().toString();
        String rhfwVerticalDistanceValue = rhfw2VerticalDistanceEditText.getText().toString();
        String rhfwWindSpeedValue = rhfw2WindSpeedEditText.getText().toString();
        String rhfwAmbientTemperatureValue = rhfw2AmbientTemperatureEditText.getText().toString();
        String rhfwMassBurningRateValue = rhfw2MassBurningRateEditText.getText().toString();
        String rhfwEffectiveHeatOfCombustionValue = rhfw2EffectiveHeatOfCombustionEditText.getText().toString();
        String rhfwEmpiricalConstantValue = rhfw2EmpiricalConstantEditText.getText().toString();

        // Keys come from string resources and must match the ones read in checkSharedPreferences,
        // or saved values will not be found on restore.
        rhfw2Editor.putString(getString(R.string.rhfw2FuelAreaString), rhfwFuelAreaValue);
        rhfw2Editor.putString(getString(R.string.rhfw2DistanceFireTargetString), rhfwDistanceFireTargetValue);
        rhfw2Editor.putString(getString(R.string.rhfw2VerticalDistanceString), rhfwVerticalDistanceValue);
        rhfw2Editor.putString(getString(R.string.rhfw2WindSpeedString), rhfwWindSpeedValue);
        rhfw2Editor.putString(getString(R.string.rhfw2AmbientTemperatureString), rhfwAmbientTemperatureValue);
        rhfw2Editor.putString(getString(R.string.rhfw2MassBurningRateString), rhfwMassBurningRateValue);
        rhfw2Editor.putString(getString(R.string.rhfw2EffectiveHeatOfCombustionString), rhfwEffectiveHeatOfCombustionValue);
        rhfw2Editor.putString(getString(R.string.rhfw2EmpiricalConstantString), rhfwEmpiricalConstantValue);
        // commit writes synchronously on the click thread, so the values are stored before the
        // handler returns.
        rhfw2Editor.commit();
    }

    /**
     * Fills each EditText with its saved string; a key that was never saved gives the default
     * passed here.
     */
    private void checkSharedPreferences() {

        String rhfwFuelAreaValue = rhfw2Preferences.getString(getString(R.string.rhfw2FuelAreaString), "");
        String rhfwDistanceFireTargetValue = rhfw2Preferences.getString(getString(R.string.rhfw2DistanceFireTargetString), "");
        String rhfwVerticalDistanceValue = rhfw2Preferences.getString(getString(R.string.rhfw2VerticalDistanceString), "");
        String rhfwWindSpeedValue = rhfw2Preferences.getString(getString(R.string.rhfw2WindSpeedString), "");
        String rhfwAmbientTemperatureValue = rhfw2Preferences.getString(getString(R.string.rhfw2AmbientTemperatureString), "");
        String rhfwMassBurningRateValue = rhfw2Preferences.getString(getString(R.string.rhfw2MassBurningRateString), "");
        String rhfwEffectiveHeatOfCombustionValue = rhfw2Preferences.getString(getString(R.string.rhfw2EffectiveHeatOfCombustionString), "");
        String rhfwEmpiricalConstantValue = rhfw2Preferences.getString(getString(R.string.rhfw2EmpiricalConstantString), "");

        rhfw2FuelAreaEditText.setText(rhfwFuelAreaValue);
        rhfw2DistanceFireTargetEditText.setText(rhfwDistanceFireTargetValue);
        rhfw2VerticalDistanceEditText.setText(rhfwVerticalDistanceValue);
        rhfw2WindSpeedEditText.setText(rhfwWindSpeedValue);
        rhfw2AmbientTemperatureEditText.setText(rhfwAmbientTemperatureValue);
        rhfw2MassBurningRateEditText.setText(rhfwMassBurningRateValue);
        rhfw2EffectiveHeatOfCombustionEditText.setText(rhfwEffectiveHeatOfCombustionValue);
        rhfw2EmpiricalConstantEditText.setText(rhfwEmpiricalConstantValue);
    }
}
