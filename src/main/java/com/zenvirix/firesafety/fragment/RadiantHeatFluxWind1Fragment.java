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

/** This fragment class calculates the radiant heat flux from wind.
 *
 * <p>The class calculates the value of the variable
 *      <b>radiant heat flux from wind</b>
 *      when the variables
 *      <b>fuel area</b>,
 *      <b>distance between the fire and the object</b>,
 *      <b>wind velocity</b>,
 *      <b>ambient temperature</b>,
 *      <b>mass burning rate</b>,
 *      <b>effective heat of combustion of the fuel</b><br>
 *      and
 *      <b>empirical constant</b>
 *      are passed.</p>
 * @see androidx.fragment.app.Fragment
 * @see com.zenvirix.firesafety.fragment.RadiantHeatFluxWind1FragmentTable1
 * @see com.zenvirix.firesafety.fragment.RadiantHeatFluxWind1FragmentTable2
 * @see com.zenvirix.firesafety.fragment.RadiantHeatFluxWind1FragmentTable3
 */
public class RadiantHeatFluxWind1Fragment extends Fragment {
    private double poolFireDiameter;
    private double emissivePower;
    private double distanceFromCenterOfThePoolToTarget;
    private double heatReleaseRate;
    private double nonDimensionalWindVelocity;
    private double flameTilt;
    private double poolFireFlameHeight;
    private double radiativeHeatFlux;
    private double radiativeHeatFluxRound;

    private EditText rhfw1FuelAreaEditText;
    private EditText rhfw1DistanceFireTargetEditText;
    private EditText rhfw1WindSpeedEditText;
    private EditText rhfw1AmbientTemperatureEditText;
    private EditText rhfw1MassBurningRateEditText;
    private EditText rhfw1EffectiveHeatOfCombustionEditText;
    private EditText rhfw1EmpiricalConstantEditText;

    private ImageButton rhfw1MassBurningRateImageButton;
    private ImageButton rhfw1EffectiveHeatOfCombustionImageButton;
    private ImageButton rhfw1EmpiricalConstantImageButton;

    private Button rhfw1CalculateButton;

    private TextView rhfw1ResultsTextView;

    public SharedPreferences rhfw1Preferences;
    public SharedPreferences.Editor rhfw1Editor;

    FragmentManager table1FragmentManager;
    FragmentManager table2FragmentManager;
    FragmentManager table3FragmentManager;

    FragmentTransaction table1FragmentTransaction;
    FragmentTransaction table2FragmentTransaction;
    FragmentTransaction table3FragmentTransaction;


    /** Called to initialize the fragment class when it is created.
     *
     * <p>The method initializes the fragment class when it is created for the first time,
     *      links its variables with the respected {@code EditText}, {@code ImageButton}, {@code Button}
     *      and {@code TextView} of the
     *      {@code fragment_radiant_heat_flux_wind1} layout,
     *      creates the {@code Shared Preferences} and sets the onClick listeners of the three {@code ImageButton}
     *      which are responsible for opening the
     *      {@code RadiantHeatFluxWind1FragmentTable1},
     *      {@code RadiantHeatFluxWind1FragmentTable2}
     *      or
     *      {@code RadiantHeatFluxWind1FragmentTable3}
     *      fragments.</p>
     * @param inflater LayoutInflater used to inflate the {@code fragment_radiant_heat_flux_wind1} layout.
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return Returns the inflated {@code fragment_radiant_heat_flux_wind1} layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux_wind1, container, false);

        rhfw1FuelAreaEditText = view.findViewById(R.id.frag_rhfw1_edit_text1);
        rhfw1DistanceFireTargetEditText = view.findViewById(R.id.frag_rhfw1_edit_text2);
        rhfw1WindSpeedEditText = view.findViewById(R.id.frag_rhfw1_edit_text3);
        rhfw1AmbientTemperatureEditText = view.findViewById(R.id.frag_rhfw1_edit_text4);
        rhfw1MassBurningRateEditText = view.findViewById(R.id.frag_rhfw1_edit_text5);
        rhfw1EffectiveHeatOfCombustionEditText = view.findViewById(R.id.frag_rhfw1_edit_text6);
        rhfw1EmpiricalConstantEditText = view.findViewById(R.id.frag_rhfw1_edit_text7);

        rhfw1MassBurningRateImageButton = view.findViewById(R.id.frag_rhfw1_imagebutton1);
        rhfw1EffectiveHeatOfCombustionImageButton = view.findViewById(R.id.frag_rhfw1_imagebutton2);
        rhfw1EmpiricalConstantImageButton = view.findViewById(R.id.frag_rhfw1_imagebutton3);

        rhfw1CalculateButton = view.findViewById(R.id.frag_rhfw1_button);

        rhfw1ResultsTextView = view.findViewById(R.id.frag_rhfw1_results);

        rhfw1Preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rhfw1Editor = rhfw1Preferences.edit();

        rhfw1CalculateButton.setOnClickListener(rhfw1ButtonOnClickListener);

        rhfw1MassBurningRateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each image button replaces the whole container with a table fragment and adds it
                // to the back stack, so the back button returns here and onCreateView runs again,
                // reloading saved inputs.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind1FragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfw1EffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind1FragmentTable2());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfw1EmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWind1FragmentTable3());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // Restoring saved text must come after the fields are found; on first run every key is
        // absent and the fields are set to the empty default.
        checkSharedPreferences();
        return view;
    }

    /** Called immediately after the button to start the calculations is pressed.
     *
     * <p>The onClick method is called in order to retrieve data from the {@code EditText}s,
     *      check whether or not they are empty and if so give an error message,
     *      if all the data is present then cast them for use later,
     *      calculate the radiant heat flux from wind according to the factors given and returning the value
     *      in the {@code fragment_radiant_heat_flux_wind1} at the
     *      {@code TextView}
     *      that holds the result.</p>
     */
    private View.OnClickListener rhfw1ButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first empty field gets an error per press; the later fields are not checked
            // until it is filled.
            if(rhfw1FuelAreaEditText.length() == 0) {
                rhfw1FuelAreaEditText.setError("Data is missing");
            }
            else if(rhfw1DistanceFireTargetEditText.length() == 0) {
                rhfw1DistanceFireTargetEditText.setError("Data is missing");
            }
            else if(rhfw1WindSpeedEditText.length() == 0) {
                rhfw1WindSpeedEditText.setError("Data is missing");
            }
            else if(rhfw1AmbientTemperatureEditText.length() == 0) {
                rhfw1AmbientTemperatureEditText.setError("Data is missing");
            }
            else if(rhfw1MassBurningRateEditText.length() == 0) {
                rhfw1MassBurningRateEditText.setError("Data is missing");
            }
            else if(rhfw1EffectiveHeatOfCombustionEditText.length() == 0) {
                rhfw1EffectiveHeatOfCombustionEditText.setError("Data is missing");
            }
            else if(rhfw1EmpiricalConstantEditText.length() == 0) {
                rhfw1EmpiricalConstantEditText.setError("Data is missing");
            }
            else {
                if (NumberFields.flagInvalid(rhfw1FuelAreaEditText, rhfw1DistanceFireTargetEditText,
                        rhfw1WindSpeedEditText, rhfw1AmbientTemperatureEditText, rhfw1MassBurningRateEditText,
                        rhfw1EffectiveHeatOfCombustionEditText, rhfw1EmpiricalConstantEditText)) return;
                double rhfw1FuelArea = Double.valueOf(rhfw1FuelAreaEditText.getText().toString());
                double rhfw1DistanceFireTarget = Double.valueOf(rhfw1DistanceFireTargetEditText.getText().toString());
                double rhfw1WindSpeed = Double.valueOf(rhfw1WindSpeedEditText.getText().toString());
                double rhfw1AmbientTemperature = Double.valueOf(rhfw1AmbientTemperatureEditText.getText().toString());
                double rhfw1MassBurningRate = Double.valueOf(rhfw1MassBurningRateEditText.getText().toString());
                double rhfw1EffectiveHeatOfCombustion = Double.valueOf(rhfw1EffectiveHeatOfCombustionEditText.getText().toString());
                double rhfw1EmpiricalConstant = Double.valueOf(rhfw1EmpiricalConstantEditText.getText().toString());

                // The equivalent diameter of a circle with the given fuel area, D = sqrt(4A/pi);
                // for an area of pi m2 this gives D = 2.
                poolFireDiameter = Math.sqrt((4 * rhfw1FuelArea) / Math.PI);
                // Emissive power falls off with diameter from a ceiling of 58: for D = 2 the
                // exponent is -0.01646 and the result is about 55.9.
                emissivePower = 58 * Math.pow(10.0, poolFireDiameter * (-0.00823));
                // The target distance is measured from the pool edge, so half the diameter is
                // added to get the distance from the pool centre.
                distanceFromCenterOfThePoolToTarget = rhfw1DistanceFireTarget + (poolFireDiameter / 2);
                // The factor (1 - e^(-k*D)) is always below 1 for positive k and D, so the heat
                // release rate never exceeds Hc * m'' * A.
                heatReleaseRate = rhfw1EffectiveHeatOfCombustion * rhfw1MassBurningRate * (1 - Math.exp((-1) * rhfw1EmpiricalConstant * poolFireDiameter)) * (rhfw1FuelArea);
                // The density of air comes from the ambient temperature taken in degrees Celsius;
                // at 20 the result is 353 / 293, about 1.205.
                double ambientAirDensity = (353 / (273 + rhfw1AmbientTemperature));
                // The wind speed is divided by a cube root built from the burning rate, gravity,
                // diameter and air density; a zero burning rate makes the divisor zero and the
                // result infinite or NaN.
                nonDimensionalWindVelocity = rhfw1WindSpeed / Math.pow((rhfw1MassBurningRate * 9.81 * poolFireDiameter / ambientAirDensity), 1.0 / 3);

                // Below a dimensionless wind of 1 the flame stands upright (acos(1) is 0), which
                // also keeps the square root below at or above 1 so acos gets a valid argument.
                if(nonDimensionalWindVelocity < 1) {
                    flameTilt = Math.acos(1);
                }
                else {
                    flameTilt = Math.acos(1 / Math.sqrt(nonDimensionalWindVelocity));
                }

                // The flame height scales with the diameter and with the wind raised to -0.21, so
                // a zero wind speed makes the height infinite.
                poolFireFlameHeight = poolFireDiameter * 55 * Math.pow((rhfw1MassBurningRate / (ambientAirDensity * Math.sqrt(poolFireDiameter * 9.81))), 0.67) * Math.pow(nonDimensionalWindVelocity, -0.21);

                // View factor components of a tilted cylindrical flame
                double poolFireHeightRatio = poolFireFlameHeight / (poolFireDiameter / 2);
                // Both ratios use the radius, so a target at the pool edge gives a distance ratio
                // of 1, and the square roots and divisions by the ratio minus one that follow then
                // fail or give NaN.
                double poolFireDistanceRatio = distanceFromCenterOfThePoolToTarget / (poolFireDiameter / 2);
                double poolFireHeightRatioSquared = Math.pow(poolFireHeightRatio, 2);
                double poolFireDistanceRatioSquaredMinusOne = Math.pow(poolFireDistanceRatio, 2) - 1;
                double distancePlusOne = poolFireDistanceRatio + 1;
                double distanceMinusOne = poolFireDistanceRatio - 1;
                double tiltSine = Math.sin(flameTilt);
                double tiltCosine = Math.cos(flameTilt);
                // The terms A, B, C, D and E of the view factor for a tilted cylinder; each
                // depends only on the height ratio, the distance ratio and the tilt.
                double diaRo = poolFireHeightRatioSquared + Math.pow(distancePlusOne, 2) - (2 * poolFireHeightRatio * distancePlusOne * tiltSine);
                double diaAlpha = poolFireHeightRatioSquared + Math.pow(distanceMinusOne, 2) - (2 * poolFireHeightRatio * distanceMinusOne * tiltSine);
                double diaGamma = (poolFireDistanceRatioSquaredMinusOne * Math.pow(tiltCosine, 2)) + 1;
                double diaBeta = poolFireHeightRatioSquared + Math.pow(distancePlusOne, 2) - ((tiltSine * (poolFireHeightRatio * poolFireDistanceRatio)) + distancePlusOne) * 2;
                double diaDelta = poolFireHeightRatioSquared + Math.pow(distancePlusOne, 2) - (poolFireDistanceRatio * 2 * ((tiltSine * poolFireHeightRatio) + 1));
                // The square roots here and below need ratio minus one and the products under them
                // to be non-negative, so a target inside the pool radius yields NaN.
                double diaRoot = Math.sqrt(diaRo * diaAlpha);
                double diaTheta = Math.atan(Math.sqrt(diaRo / diaAlpha) * Math.sqrt(distanceMinusOne / distancePlusOne));
                double diaXsi = Math.atan(((poolFireHeightRatio * poolFireDistanceRatio) - (poolFireDistanceRatioSquaredMinusOne * tiltSine)) / Math.sqrt(poolFireDistanceRatioSquaredMinusOne * diaGamma))
                        + Math.atan((poolFireDistanceRatioSquaredMinusOne * tiltSine) / Math.sqrt(poolFireDistanceRatioSquaredMinusOne * diaGamma));
                // A denominator of zero occurs when the distance ratio equals sin(tilt) times the
                // height ratio.
                double diaPhi = tiltCosine * poolFireHeightRatio / (poolFireDistanceRatio - (tiltSine * poolFireHeightRatio));

                // The horizontal and vertical view factor components are both divided by pi.
                double diaEta = (Math.atan(Math.sqrt(distancePlusOne / distanceMinusOne)) - (diaBeta / diaRoot) * diaTheta + (tiltSine / Math.sqrt(diaGamma)) * diaXsi) / Math.PI;
                double diaOmega = (diaPhi * (diaDelta / diaRoot) * diaTheta + (tiltCosine / Math.sqrt(diaGamma)) * diaXsi - diaPhi * Math.atan(Math.sqrt(distanceMinusOne / distancePlusOne))) / Math.PI;

                // The horizontal and vertical components combine as the length of a vector, giving
                // the largest view factor over the orientations of the target.
                double revisedViewFactor = Math.sqrt(Math.pow(diaEta, 2) + Math.pow(diaOmega, 2));
                radiativeHeatFlux = emissivePower * revisedViewFactor;

                // Rounds to two decimals: 12.3456 becomes 1235 after the multiply and round, then
                // 12.35 after the divide.
                radiativeHeatFluxRound = Math.round(radiativeHeatFlux * 100);
                radiativeHeatFluxRound = radiativeHeatFluxRound / 100;
                rhfw1ResultsTextView.setText(String.valueOf(radiativeHeatFluxRound));

                // Inputs are stored only after a successful calculation, so invalid or missing
                // values are never written back.
                saveData();
            }
        }
    };

    /** Called in order to link the {@code rhfw1Preferences} with the respected data stored.
     *
     * <p>The method links the {@code rhfw1Preferences} with
     *      the respected data stored in the respected {@code Strings}</p>
     * <p><b>Strings:</b></p>
     * <ul>
     *      <li>rhfw1FuelAreaString</li>
     *      <li>rhfw1DistanceFireTargetString</li>
     *      <li>rhfw1WindSpeedString</li>
     *      <li>rhfw1AmbientTemperatureString</li>
     *      <li>rhfw1MassBurningRateString</li>
     *      <li>rhfw1EffectiveHeatOfCombustionString</li>
     *      <li>rhfw1EmpiricalConstantString</li>
     * </ul>
     */
    private void checkSharedPreferences() {
        // The keys come from string resources, so they must match the keys used in saveData for
        // values to round trip.
        String rhfw1FuelArea = rhfw1Preferences.getString(getString(R.string.rhfw1FuelAreaString), "");
        String rhfw1DistanceFireTarget = rhfw1Preferences.getString(getString(R.string.rhfw1DistanceFireTargetString), "");
        String rhfw1WindSpeed = rhfw1Preferences.getString(getString(R.string.rhfw1WindSpeedString), "");
        String rhfw1AmbientTemperature = rhfw1Preferences.getString(getString(R.string.rhfw1AmbientTemperatureString), "");
        String rhfw1MassBurningRate = rhfw1Preferences.getString(getString(R.string.rhfw1MassBurningRateString), "");
        String rhfw1EffectiveHeatOfCombustion = rhfw1Preferences.getString(getString(R.string.rhfw1EffectiveHeatOfCombustionString), "");
        String rhfw1EmpiricalConstant = rhfw1Preferences.getString(getString(R.string.rhfw1EmpiricalConstantString), "");

        rhfw1FuelAreaEditText.setText(rhfw1FuelArea);
        rhfw1DistanceFireTargetEditText.setText(rhfw1DistanceFireTarget);
        rhfw1WindSpeedEditText.setText(rhfw1WindSpeed);
        rhfw1AmbientTemperatureEditText.setText(rhfw1AmbientTemperature);
        rhfw1MassBurningRateEditText.setText(rhfw1MassBurningRate);
        rhfw1EffectiveHeatOfCombustionEditText.setText(rhfw1EffectiveHeatOfCombustion);
        rhfw1EmpiricalConstantEditText.setText(rhfw1EmpiricalConstant);
    }

    /** Called in order to save the data typed in one of the {@code EditText}s to their respected {@code string}s.
     *
     * <p>The method saves the data typed in the {@code EditText}s to their respected {@code string}s
     *      so as to be used again. Data is stored in the {@code rhfw1Editor}</p>
     */
    private void saveData() {
        String rhfw1FuelArea = rhfw1FuelAreaEditText.getText().toString();
        String rhfw1DistanceFireTarget = rhfw1DistanceFireTargetEditText.getText().toString();
        String rhfw1WindSpeed = rhfw1WindSpeedEditText.getText().toString();
        String rhfw1AmbientTemperature = rhfw1AmbientTemperatureEditText.getText().toString();
        String rhfw1MassBurningRate = rhfw1MassBurningRateEditText.getText().toString();
        String rhfw1EffectiveHeatOfCombustion = rhfw1EffectiveHeatOfCombustionEditText.getText().toString();
        String rhfw1EmpiricalConstant = rhfw1EmpiricalConstantEditText.getText().toString();

        rhfw1Editor.putString(getString(R.string.rhfw1FuelAreaString), rhfw1FuelArea);
        rhfw1Editor.putString(getString(R.string.rhfw1DistanceFireTargetString), rhfw1DistanceFireTarget);
        rhfw1Editor.putString(getString(R.string.rhfw1WindSpeedString), rhfw1WindSpeed);
        rhfw1Editor.putString(getString(R.string.rhfw1AmbientTemperatureString), rhfw1AmbientTemperature);
        rhfw1Editor.putString(getString(R.string.rhfw1MassBurningRateString), rhfw1MassBurningRate);
        rhfw1Editor.putString(getString(R.string.rhfw1EffectiveHeatOfCombustionString), rhfw1EffectiveHeatOfCombustion);
        rhfw1Editor.putString(getString(R.string.rhfw1EmpiricalConstantString), rhfw1EmpiricalConstant);

        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded; the result is ignored.
        rhfw1Editor.commit();
    }
}
