/*
 * Estimates two hot gas layer temperatures for a compartment with forced ventilation, working from
 * thirteen numeric inputs. onCreateView inflates the layout, binds the views, wires the Calculate
 * button and four image buttons, then refills the inputs from the default SharedPreferences. A
 * Calculate click checks the fields in order and parses them. It then computes a lining heat
 * transfer coefficient, the enclosing surface area and two temperature rises, each added to the
 * ambient value, and shows both results rounded to two decimals. Only a completed calculation
 * writes the inputs back, under the same resource-string keys that are read when the screen is
 * next opened.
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
 * Needs a host activity whose layout has R.id.container_fragment, because every image button
 * replaces that container with a table screen.
 */
public class HotGasLayerTemperatureForcedVentFragment extends Fragment {

    /**
     * The thirteen inputs bound in onCreateView; the empty check, the flagInvalid call, parsing,
     * loading and saving all walk them in this same order.
     */
    private EditText hglfvFireHeatReleaseRateEditText, hglfvCompartmentWidthEditText, hglfvCompartmentLengthEditText,
            hglfvCompartmentHeightEditText, hglfvInteriorLiningThicknessEditText, hglfvAmbientAirTemperatureEditText,
            hglfvSpecificHeatAirEditText, hglfvTimeAfterIgnitionEditText, hglfvForcedVentilationFlowRateEditText,
            hglfvInteriorLiningThermalInertiaEditText, hglfvInteriorLiningThermalConductivityEditText,
            hglfvInteriorLiningSpecificHeatEditText, hglfvInteriorLiningDensityEditText;

    private TextView hglfvResults1TextView, hglfvResults2TextView;

    /**
     * Each button opens its own table fragment, one for each of the four lining property inputs
     * below them.
     */
    private ImageButton hglfvInteriorLiningThermalInertiaImageButton, hglfvInteriorLiningThermalConductivityImageButton,
            hglfvInteriorLiningSpecificHeatImageButton, hglfvInteriorLiningDensityImageButton;

    private Button hglfvCalculateButton;

    /**
     * Intermediate and final values from the last Calculate click; each click overwrites them and
     * nothing else reads them between clicks.
     */
    private double hotGasLayerTemperature1, hotGasLayerTemperatureRound1, dhotGasLayerTemperature1,
            thermalPenetrationTime, heatTransferCoefficient1, areaCompartmentEnclosingSurfaceBoundaries,
            hotGasLayerTemperature2, dhotGasLayerTemperature2, heatTransferCoefficient2, hotGasLayerTemperatureRound2;

    /**
     * The default preferences file and its single editor, both set in onCreateView and reused by
     * checkSharedPreferences and saveData.
     */
    public SharedPreferences hglfvPreferences;
    public SharedPreferences.Editor hglfvEditor;
    /**
     * One manager and transaction pair per table button, refilled on every click of that button.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;
    FragmentManager table4FragmentManager;
    FragmentTransaction table4FragmentTransaction;

    public HotGasLayerTemperatureForcedVentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature_forced_ventilation, container, false);

        // The numbered ids go in input order, so frag_hglfv_edit_text1 is heat release rate and
        // frag_hglfv_edit_text13 is lining density.
        hglfvFireHeatReleaseRateEditText = rootView.findViewById(R.id.frag_hglfv_edit_text1);
        hglfvCompartmentWidthEditText = rootView.findViewById(R.id.frag_hglfv_edit_text2);
        hglfvCompartmentLengthEditText = rootView.findViewById(R.id.frag_hglfv_edit_text3);
        hglfvCompartmentHeightEditText = rootView.findViewById(R.id.frag_hglfv_edit_text4);
        hglfvInteriorLiningThicknessEditText = rootView.findViewById(R.id.frag_hglfv_edit_text5);
        hglfvAmbientAirTemperatureEditText = rootView.findViewById(R.id.frag_hglfv_edit_text6);
        hglfvSpecificHeatAirEditText = rootView.findViewById(R.id.frag_hglfv_edit_text7);
        hglfvTimeAfterIgnitionEditText = rootView.findViewById(R.id.frag_hglfv_edit_text8);
        hglfvForcedVentilationFlowRateEditText = rootView.findViewById(R.id.frag_hglfv_edit_text9);
        hglfvInteriorLiningThermalInertiaEditText = rootView.findViewById(R.id.frag_hglfv_edit_text10);
        hglfvInteriorLiningThermalConductivityEditText = rootView.findViewById(R.id.frag_hglfv_edit_text11);
        hglfvInteriorLiningSpecificHeatEditText = rootView.findViewById(R.id.frag_hglfv_edit_text12);
        hglfvInteriorLiningDensityEditText = rootView.findViewById(R.id.frag_hglfv_edit_text13);

        hglfvInteriorLiningThermalInertiaImageButton = rootView.findViewById(R.id.frag_hglfv_imagebutton1);
        hglfvInteriorLiningThermalConductivityImageButton = rootView.findViewById(R.id.frag_hglfv_imagebutton2);
        hglfvInteriorLiningSpecificHeatImageButton = rootView.findViewById(R.id.frag_hglfv_imagebutton3);
        hglfvInteriorLiningDensityImageButton = rootView.findViewById(R.id.frag_hglfv_imagebutton4);

        hglfvCalculateButton = rootView.findViewById(R.id.frag_hglfv_button);
        hglfvResults1TextView = rootView.findViewById(R.id.frag_hglfv_results1);
        hglfvResults2TextView = rootView.findViewById(R.id.frag_hglfv_results2);
        // Uses the app-wide default preferences file, so the keys read and written here share one
        // namespace with any other screen using the same file.
        hglfvPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        hglfvEditor = hglfvPreferences.edit();

        // The listener is a field initialiser, so it already exists when the fragment is
        // constructed, before onCreateView runs.
        hglfvCalculateButton.setOnClickListener(hglfvButtonOnClickListener);

        hglfvInteriorLiningThermalInertiaImageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // replace drops this calculator from the container and addToBackStack lets
                        // Back bring it back. The calculator's view is rebuilt then, so
                        // checkSharedPreferences refills only what was last saved. Anything typed
                        // but never calculated is lost.
                        table1FragmentManager = getActivity().getSupportFragmentManager();
                        table1FragmentTransaction = table1FragmentManager.beginTransaction();
                        table1FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureForcedVentFragmentTable1());
                        table1FragmentTransaction.addToBackStack(null);
                        table1FragmentTransaction.commit();
                    }
                }
        );

        hglfvInteriorLiningThermalConductivityImageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        table2FragmentManager = getActivity().getSupportFragmentManager();
                        table2FragmentTransaction = table2FragmentManager.beginTransaction();
                        table2FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureForcedVentFragmentTable2());
                        table2FragmentTransaction.addToBackStack(null);
                        table2FragmentTransaction.commit();
                    }
                }
        );

        hglfvInteriorLiningSpecificHeatImageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        table3FragmentManager = getActivity().getSupportFragmentManager();
                        table3FragmentTransaction = table3FragmentManager.beginTransaction();
                        table3FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureForcedVentFragmentTable3());
                        table3FragmentTransaction.addToBackStack(null);
                        table3FragmentTransaction.commit();
                    }
                }
        );

        hglfvInteriorLiningDensityImageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        table4FragmentManager = getActivity().getSupportFragmentManager();
                        table4FragmentTransaction = table4FragmentManager.beginTransaction();
                        table4FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureForcedVentFragmentTable4());
                        table4FragmentTransaction.addToBackStack(null);
                        table4FragmentTransaction.commit();
                    }
                }
        );

        // Must follow the findViewById calls, because it writes into the EditTexts, and follow the
        // preference lookup, which it reads from.
        checkSharedPreferences();

        return rootView;
    }

    /**
     * <p>Calculate {@link android.widget.Button} OnClick Listener.</p>
     */
    private View.OnClickListener hglfvButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stops at the first empty field from top to bottom and marks only that one. With
            // three blank fields, the user sees one error per click until all are filled. Nothing
            // is computed or saved on these paths.
            if (hglfvFireHeatReleaseRateEditText.length() == 0)
                hglfvFireHeatReleaseRateEditText.setError("Data is missing");
            else if (hglfvCompartmentWidthEditText.length() == 0)
                hglfvCompartmentWidthEditText.setError("Data is missing");
            else if (hglfvCompartmentLengthEditText.length() == 0)
                hglfvCompartmentLengthEditText.setError("Data is missing");
            else if (hglfvCompartmentHeightEditText.length() == 0)
                hglfvCompartmentHeightEditText.setError("Data is missing");
            else if (hglfvInteriorLiningThicknessEditText.length() == 0)
                hglfvInteriorLiningThicknessEditText.setError("Data is missing");
            else if (hglfvAmbientAirTemperatureEditText.length() == 0)
                hglfvAmbientAirTemperatureEditText.setError("Data is missing");
            else if (hglfvSpecificHeatAirEditText.length() == 0)
                hglfvSpecificHeatAirEditText.setError("Data is missing");
            else if (hglfvTimeAfterIgnitionEditText.length() == 0)
                hglfvTimeAfterIgnitionEditText.setError("Data is missing");
            else if (hglfvForcedVentilationFlowRateEditText.length() == 0)
                hglfvForcedVentilationFlowRateEditText.setError("Data is missing");
            else if (hglfvInteriorLiningThermalInertiaEditText.length() == 0)
                hglfvInteriorLiningThermalInertiaEditText.setError("Data is missing");
            else if (hglfvInteriorLiningThermalConductivityEditText.length() == 0)
                hglfvInteriorLiningThermalConductivityEditText.setError("Data is missing");
            else if (hglfvInteriorLiningSpecificHeatEditText.length() == 0)
                hglfvInteriorLiningSpecificHeatEditText.setError("Data is missing");
            else if (hglfvInteriorLiningDensityEditText.length() == 0)
                hglfvInteriorLiningDensityEditText.setError("Data is missing");
            else {
                // The parsing below runs only when flagInvalid returns false; a true result ends
                // the click with the old results and stored values left as they were.
                if (NumberFields.flagInvalid(hglfvFireHeatReleaseRateEditText, hglfvCompartmentWidthEditText,
                        hglfvCompartmentLengthEditText, hglfvCompartmentHeightEditText,
                        hglfvInteriorLiningThicknessEditText, hglfvAmbientAirTemperatureEditText,
                        hglfvSpecificHeatAirEditText, hglfvTimeAfterIgnitionEditText,
                        hglfvForcedVentilationFlowRateEditText, hglfvInteriorLiningThermalInertiaEditText,
                        hglfvInteriorLiningThermalConductivityEditText,
                        hglfvInteriorLiningSpecificHeatEditText, hglfvInteriorLiningDensityEditText)) return;
                // All inputs are parsed as doubles. Zero or negative values are not rejected here,
                // and double division by zero gives Infinity or NaN rather than an exception. For
                // example, a ventilation flow of 0 makes the layer 1 ratio Infinity.
                double heatReleaseRate = Double.valueOf(hglfvFireHeatReleaseRateEditText.getText().toString());
                double compartmentWidth = Double.valueOf(hglfvCompartmentWidthEditText.getText().toString());
                double compartmentLength = Double.valueOf(hglfvCompartmentLengthEditText.getText().toString());
                double compartmentHeight = Double.valueOf(hglfvCompartmentHeightEditText.getText().toString());
                double interiorLiningThickness = Double.valueOf(hglfvInteriorLiningThicknessEditText.getText().toString());
                double ambientAirTemperature = Double.valueOf(hglfvAmbientAirTemperatureEditText.getText().toString());
                double specificHeatAir = Double.valueOf(hglfvSpecificHeatAirEditText.getText().toString());
                double timeAfterIgnition = Double.valueOf(hglfvTimeAfterIgnitionEditText.getText().toString());
                double forcedVentilationFlowRate = Double.valueOf(hglfvForcedVentilationFlowRateEditText.getText().toString());
                double interiorLiningThermalInertia = Double.valueOf(hglfvInteriorLiningThermalInertiaEditText.getText().toString());
                double interiorLiningThermalConductivity = Double.valueOf(hglfvInteriorLiningThermalConductivityEditText.getText().toString());
                double interiorLiningSpecificHeat = Double.valueOf(hglfvInteriorLiningSpecificHeatEditText.getText().toString());
                double interiorLiningDensity = Double.valueOf(hglfvInteriorLiningDensityEditText.getText().toString());

                //initial calculations
                double ambientAirTemperatureInKelvin = (ambientAirTemperature + 273);
                // The ambient input is shifted by 273 to kelvin, and density follows as 353 over
                // that value, e.g. 20 gives 293 and about 1.205. Because density times kelvin
                // temperature is always 353, the first layer 1 denominator reduces to flow ×
                // specific heat × 353.
                double ambientAirDensity = 353 / ambientAirTemperatureInKelvin;

                // Thickness is divided by 100, halved and squared, then scaled by density ×
                // specific heat / conductivity. Example: 1.6 gives 0.016, half 0.008, squared
                // 6.4e-5, and with 790, 0.9 and 0.00048 this is about 94.8. The coefficient branch
                // below compares time × 60 against this. For 1, 60 ≤ 94.8 picks sqrt(inertia /
                // 60). A longer time picks conductivity over thickness/100 instead.
                thermalPenetrationTime = interiorLiningDensity * interiorLiningSpecificHeat /
                        interiorLiningThermalConductivity * Math.pow(interiorLiningThickness / 100.0d / 2, 2);

                //calculate the heat transfer coefficient
                if (timeAfterIgnition * 60.0d <= thermalPenetrationTime)
                    heatTransferCoefficient1 = Math.sqrt(interiorLiningThermalInertia / (timeAfterIgnition * 60.0d));
                else heatTransferCoefficient1 = interiorLiningThermalConductivity / (interiorLiningThickness / 100.0);

                //calculate area of compartment enclosing surface boundaries
                areaCompartmentEnclosingSurfaceBoundaries = (compartmentWidth * compartmentLength * 2) +
                        (compartmentHeight * compartmentWidth * 2) + (compartmentHeight * compartmentLength * 2);

                //layer 1
                dhotGasLayerTemperature1 = 0.63 * Math.pow(heatReleaseRate /
                        (forcedVentilationFlowRate * ambientAirDensity * specificHeatAir * ambientAirTemperatureInKelvin), 0.72)
                        * Math.pow(heatTransferCoefficient1 * areaCompartmentEnclosingSurfaceBoundaries /
                        (forcedVentilationFlowRate * ambientAirDensity * specificHeatAir), -0.36) * ambientAirTemperatureInKelvin;

                // The layer 1 rise is 0.63 × (Q / (flow·ρ·c·T))^0.72 × (h·A / (flow·ρ·c))^-0.36 ×
                // T, where T is ambient in kelvin. Take Q 500, flow 1, c 1, ambient 20, inertia
                // 0.16, time 1 and a 3 × 4 × 2.5 room (area 2·(12+7.5+10) = 59). Then h ≈ 0.0516,
                // the factors are ≈ 1.285 and 0.716, and the rise is ≈ 169.8. The rise is added to
                // the ambient value as entered, giving ≈ 189.8.
                hotGasLayerTemperature1 = dhotGasLayerTemperature1 + ambientAirTemperature;

                //layer 2
                if (timeAfterIgnition * 60.0d <= thermalPenetrationTime)
                    heatTransferCoefficient2 = 0.4 * (Math.sqrt(interiorLiningThermalInertia / (timeAfterIgnition * 60.0d)));
                else heatTransferCoefficient2 = 0.4 * interiorLiningThermalConductivity / (interiorLiningThickness / 100.0);

                // Layer 2 uses 0.4 times the same coefficient as layer 1, chosen by the same time
                // test. Its rise is Q divided by the sum of the ventilation term and the lining
                // loss term. With the numbers above: h ≈ 0.0207, h·A ≈ 1.219 and flow·ρ·c ≈ 1.205,
                // so the rise is 500 / 2.424 ≈ 206.3.
                dhotGasLayerTemperature2 = heatReleaseRate / ((forcedVentilationFlowRate * ambientAirDensity * specificHeatAir) +
                        (heatTransferCoefficient2 * areaCompartmentEnclosingSurfaceBoundaries));

                // Like layer 1, the rise is added to the ambient value as entered, not to the
                // kelvin value, so the ambient 20 in the example gives ≈ 226.3.
                hotGasLayerTemperature2 = dhotGasLayerTemperature2 + ambientAirTemperature;

                //round to two decimal places
                hotGasLayerTemperatureRound1 = Math.round(hotGasLayerTemperature1 * 100.0d);
                // Math.round returns a long that is stored back in a double and then divided by
                // 100, so 123.456 becomes 12345.6, then 12346, then 123.46. String.valueOf may
                // still show fewer digits, e.g. 123.5 rather than 123.50.
                hotGasLayerTemperatureRound1 = hotGasLayerTemperatureRound1 / 100.0d;
                hotGasLayerTemperatureRound2 = Math.round(hotGasLayerTemperature2 * 100.0d);
                hotGasLayerTemperatureRound2 = hotGasLayerTemperatureRound2 / 100.0d;

                // Each result view shows only the number; any units or labels come from the
                // layout.
                hglfvResults1TextView.setText(String.valueOf(hotGasLayerTemperatureRound1));
                hglfvResults2TextView.setText(String.valueOf(hotGasLayerTemperatureRound2));

                // The inputs are saved only after a full successful calculation. A click that
                // stops at a missing field, or at one that is not a number, stores nothing.
                saveData();
            }
        }
    };

    /**
     * <p>When the fragment is opened, the method loads the data stored
     * in the SharedPreferences file into the EditText Views.</p>
     */
    private void checkSharedPreferences() {

        // The default "" means a first opening, or any key never saved, leaves that field blank.
        // The keys are resource strings and must stay identical to those in saveData, or values
        // are written under one key and read from another.
        String hglfvFireHeatReleaseRateString = hglfvPreferences.getString((getString(R.string.hglfvHeatReleaseRateString)), "");
        String hglfvCompartmentWidthString = hglfvPreferences.getString((getString(R.string.hglfvCompartmentWidthString)), "");
        String hglfvCompartmentLengthString = hglfvPreferences.getString((getString(R.string.hglfvCompartmentLengthString)), "");
        String hglfvCompartmentHeightString = hglfvPreferences.getString((getString(R.string.hglfvCompartmentHeightString)), "");
        String hglfvInteriorLiningThicknessString = hglfvPreferences.getString((getString(R.string.hglfvInteriorLiningThicknessString)), "");
        String hglfvAmbientAirTemperatureString = hglfvPreferences.getString((getString(R.string.hglfvAmbientTemperatureString)), "");
        String hglfvSpecificHeatAirString = hglfvPreferences.getString((getString(R.string.hglfvSpecificHeatAirString)), "");
        String hglfvTimeAfterIgnitionString = hglfvPreferences.getString((getString(R.string.hglfvTimeAfterIgnitionString)), "");
        String hglfvForcedVentilationFlowRateString = hglfvPreferences.getString((getString(R.string.hglfvForcedVentilationFlowRateString)), "");
        String hglfvInteriorLiningThermalInertiaString = hglfvPreferences.getString((getString(R.string.hglfvInteriorLiningThermalInertiaString)), "");
        String hglfvInteriorLiningThermalConductivityString = hglfvPreferences.getString((getString(R.string.hglfvInteriorLiningThermalConductivityString)), "");
        String hglfvInteriorLiningSpecificHeatString = hglfvPreferences.getString((getString(R.string.hglfvInteriorLiningSpecificHeatString)), "");
        String hglfvInteriorLiningDensityString = hglfvPreferences.getString((getString(R.string.hglfvInteriorLiningDensityString)), "");

        // setText overwrites whatever the fields held, so it runs on every view creation,
        // including a return from a table screen.
        hglfvFireHeatReleaseRateEditText.setText(hglfvFireHeatReleaseRateString);
        hglfvCompartmentWidthEditText.setText(hglfvCompartmentWidthString);
        hglfvCompartmentLengthEditText.setText(hglfvCompartmentLengthString);
        hglfvCompartmentHeightEditText.setText(hglfvCompartmentHeightString);
        hglfvInteriorLiningThicknessEditText.setText(hglfvInteriorLiningThicknessString);
        hglfvAmbientAirTemperatureEditText.setText(hglfvAmbientAirTemperatureString);
        hglfvSpecificHeatAirEditText.setText(hglfvSpecificHeatAirString);
        hglfvTimeAfterIgnitionEditText.setText(hglfvTimeAfterIgnitionString);
        hglfvForcedVentilationFlowRateEditText.setText(hglfvForcedVentilationFlowRateString);
        hglfvInteriorLiningThermalInertiaEditText.setText(hglfvInteriorLiningThermalInertiaString);
        hglfvInteriorLiningThermalConductivityEditText.setText(hglfvInteriorLiningThermalConductivityString);
        hglfvInteriorLiningSpecificHeatEditText.setText(hglfvInteriorLiningSpecificHeatString);
        hglfvInteriorLiningDensityEditText.setText(hglfvInteriorLiningDensityString);
    }

    /**
     * <p>When the Calculate button is clicked the method takes the data held in the
     * fragment EditText Views and saves it to the SharedPreferences file.</p>
     */
    private void saveData() {

        // Reads the raw text rather than the parsed doubles, so the fields come back exactly as
        // typed.
        String hglfvFireHeatReleaseRateString = hglfvFireHeatReleaseRateEditText.getText().toString();
        String hglfvCompartmentWidthString = hglfvCompartmentWidthEditText.getText().toString();
        String hglfvCompartmentLengthString = hglfvCompartmentLengthEditText.getText().toString();
        String hglfvCompartmentHeightString = hglfvCompartmentHeightEditText.getText().toString();
        String hglfvInteriorLiningThicknessString = hglfvInteriorLiningThicknessEditText.getText().toString();
        String hglfvAmbientAirTemperatureString = hglfvAmbientAirTemperatureEditText.getText().toString();
        String hglfvSpecificHeatAirString = hglfvSpecificHeatAirEditText.getText().toString();
        String hglfvTimeAfterIgnitionString = hglfvTimeAfterIgnitionEditText.getText().toString();
        String hglfvForcedVentilationFlowRateString = hglfvForcedVentilationFlowRateEditText.getText().toString();
        String hglfvInteriorLiningThermalInertiaString = hglfvInteriorLiningThermalInertiaEditText.getText().toString();
        String hglfvInteriorLiningThermalConductivityString = hglfvInteriorLiningThermalConductivityEditText.getText().toString();
        String hglfvInteriorLiningSpecificHeatString = hglfvInteriorLiningSpecificHeatEditText.getText().toString();
        String hglfvInteriorLiningDensityString = hglfvInteriorLiningDensityEditText.getText().toString();

        // Each input goes under the same resource-string key that checkSharedPreferences reads;
        // the ambient value uses the key hglfvAmbientTemperatureString, not one with Air in it.
        hglfvEditor.putString(getString(R.string.hglfvHeatReleaseRateString), hglfvFireHeatReleaseRateString);
        hglfvEditor.putString(getString(R.string.hglfvCompartmentWidthString), hglfvCompartmentWidthString);
        hglfvEditor.putString(getString(R.string.hglfvCompartmentLengthString), hglfvCompartmentLengthString);
        hglfvEditor.putString(getString(R.string.hglfvCompartmentHeightString), hglfvCompartmentHeightString);
        hglfvEditor.putString(getString(R.string.hglfvInteriorLiningThicknessString), hglfvInteriorLiningThicknessString);
        hglfvEditor.putString(getString(R.string.hglfvAmbientTemperatureString), hglfvAmbientAirTemperatureString);
        hglfvEditor.putString(getString(R.string.hglfvSpecificHeatAirString), hglfvSpecificHeatAirString);
        hglfvEditor.putString(getString(R.string.hglfvTimeAfterIgnitionString), hglfvTimeAfterIgnitionString);
        hglfvEditor.putString(getString(R.string.hglfvForcedVentilationFlowRateString), hglfvForcedVentilationFlowRateString);
        hglfvEditor.putString(getString(R.string.hglfvInteriorLiningThermalInertiaString), hglfvInteriorLiningThermalInertiaString);
        hglfvEditor.putString(getString(R.string.hglfvInteriorLiningThermalConductivityString), hglfvInteriorLiningThermalConductivityString);
        hglfvEditor.putString(getString(R.string.hglfvInteriorLiningSpecificHeatString), hglfvInteriorLiningSpecificHeatString);
        hglfvEditor.putString(getString(R.string.hglfvInteriorLiningDensityString), hglfvInteriorLiningDensityString);

        // commit writes synchronously on the calling thread; its boolean result is not read, so a
        // failed write leaves the displayed results unchanged and shows no message.
        hglfvEditor.commit();
    }
}
