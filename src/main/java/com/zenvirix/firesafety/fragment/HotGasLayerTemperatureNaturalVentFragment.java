/*
 * Computes a compartment's hot gas layer temperature and smoke layer height under natural
 * ventilation from fourteen user-entered values, and shows both rounded to two decimals.
 * onCreateView binds the views, wires the calculate button and four image buttons, then fills the
 * fields from the default shared preferences. A calculate click validates and parses the fields,
 * runs the formulas, writes the two result views and then stores the entered text under the same
 * preference keys that checkSharedPreferences reads. Each image button swaps a table fragment into
 * the activity's container and puts this screen on the back stack.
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

public class HotGasLayerTemperatureNaturalVentFragment extends Fragment {

    /**
     * Input fields, in the same order as the frag_hglnv_edit_text1 to 14 ids; the click handler,
     * checkSharedPreferences and saveData all walk them in this order.
     */
    private EditText hglnvHeatReleaseRateEditText, hglnvCompartmentWidthEditText, hglnvCompartmentLengthEditText,
            hglnvCompartmentHeightEditText, hglnvVentWidthEditText, hglnvVentHeightEditText,
            hglnvTopOfVentFromFloorEditText, hglnvInteriorLiningThicknessEditText, hglnvAmbientTemperatureEditText,
            hglnvTimeAfterIgnitionEditText, hglnvInteriorLiningThermalInertiaEditText,
            hglnvInteriorLiningThermalConductivityEditText, hglnvInteriorLiningSpecificHeatEditText,
            hglnvInteriorLiningDensityEditText;
    /**
     * Buttons beside the four lining-property fields; each opens its own table screen rather than
     * changing any input.
     */
    private ImageButton hglnvInteriorLiningThermalInertiaImageButton, hglnvInteriorLiningThermalConductivityImageButton,
            hglnvInteriorLiningSpecificHeatImageButton, hglnvInteriorLiningDensityImageButton;
    private Button hglnvCalculateButton;
    private TextView hglnvResults1TextView, hglnvResults2TextView;
    /**
     * Reassigned on every image-button click and only used inside that click, so they hold no
     * state between clicks.
     */
    FragmentManager table1FragmentManager, table2FragmentManager, table3FragmentManager, table4FragmentManager;
    FragmentTransaction table1FragmentTransaction, table2FragmentTransaction, table3FragmentTransaction,
            table4FragmentTransaction;
    /**
     * Created in onCreateView; the editor is made once and reused for every saveData call.
     */
    public SharedPreferences hglnvPreferences;
    public SharedPreferences.Editor hglnvEditor;

    /**
     * Intermediate results of the last successful calculation, overwritten on each click that
     * passes validation.
     */
    private double areaOfVentilationOpening, thermalPenetrationTime, heatTransferCoefficient,
            areaOfCompartmentEnclosingSurfaceBoundaries, dHotGasLayerTemperature, compartmentArea,
            hotGasLayerDensity, constantK, smokeGasLayerHeight;

    private double hotGasLayerTemperature, hotGasLayerTemperatureRound;
    private double smokeGasLayerHeightRound;

    /**
     * Runs only on the calculate button; the results and the stored inputs change only on a click
     * where every field is filled and valid.
     */
    private View.OnClickListener hglnvButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            // Fields are checked in screen order, and only the first empty one gets an error per
            // click. Nothing is computed or saved until all fourteen hold numbers.
            if (hglnvHeatReleaseRateEditText.length() == 0) {
                hglnvHeatReleaseRateEditText.setError("Data is missing");
            } else if (hglnvCompartmentWidthEditText.length() == 0) {
                hglnvCompartmentWidthEditText.setError("Data is missing");
            } else if (hglnvCompartmentLengthEditText.length() == 0) {
                hglnvCompartmentLengthEditText.setError("Data is missing");
            } else if (hglnvCompartmentHeightEditText.length() == 0) {
                hglnvCompartmentHeightEditText.setError("Data is missing");
            } else if (hglnvVentWidthEditText.length() == 0) {
                hglnvVentWidthEditText.setError("Data is missing");
            } else if (hglnvVentHeightEditText.length() == 0) {
                hglnvVentHeightEditText.setError("Data is missing");
            } else if (hglnvTopOfVentFromFloorEditText.length() == 0) {
                hglnvTopOfVentFromFloorEditText.setError("Data is missing");
            } else if (hglnvInteriorLiningThicknessEditText.length() == 0) {
                hglnvInteriorLiningThicknessEditText.setError("Data is missing");
            } else if (hglnvAmbientTemperatureEditText.length() == 0) {
                hglnvAmbientTemperatureEditText.setError("Data is missing");
            } else if (hglnvTimeAfterIgnitionEditText.length() == 0) {
                hglnvTimeAfterIgnitionEditText.setError("Data is missing");
            } else if (hglnvInteriorLiningThermalInertiaEditText.length() == 0) {
                hglnvInteriorLiningThermalInertiaEditText.setError("Data is missing");
            } else if (hglnvInteriorLiningThermalConductivityEditText.length() == 0) {
                hglnvInteriorLiningThermalConductivityEditText.setError("Data is missing");
            } else if (hglnvInteriorLiningSpecificHeatEditText.length() == 0) {
                hglnvInteriorLiningSpecificHeatEditText.setError("Data is missing");
            } else if (hglnvInteriorLiningDensityEditText.length() == 0) {
                hglnvInteriorLiningDensityEditText.setError("Data is missing");
            } else {
                // When this check reports true the click ends here, so neither result view nor the
                // stored values change.
                if (NumberFields.flagInvalid(hglnvHeatReleaseRateEditText, hglnvCompartmentWidthEditText,
                        hglnvCompartmentLengthEditText, hglnvCompartmentHeightEditText,
                        hglnvVentWidthEditText, hglnvVentHeightEditText, hglnvTopOfVentFromFloorEditText,
                        hglnvInteriorLiningThicknessEditText, hglnvAmbientTemperatureEditText,
                        hglnvTimeAfterIgnitionEditText, hglnvInteriorLiningThermalInertiaEditText,
                        hglnvInteriorLiningThermalConductivityEditText,
                        hglnvInteriorLiningSpecificHeatEditText, hglnvInteriorLiningDensityEditText)) return;
                // Parsing happens only after the emptiness and validity checks, and every value is
                // read as a double, so fractions are accepted everywhere.
                double heatReleaseRate = Double.valueOf(hglnvHeatReleaseRateEditText.getText().toString());
                double compartmentWidth = Double.valueOf(hglnvCompartmentWidthEditText.getText().toString());
                double compartmentLength = Double.valueOf(hglnvCompartmentLengthEditText.getText().toString());
                double compartmentHeight = Double.valueOf(hglnvCompartmentHeightEditText.getText().toString());
                double ventWidth = Double.valueOf(hglnvVentWidthEditText.getText().toString());
                double ventHeight = Double.valueOf(hglnvVentHeightEditText.getText().toString());
                double topOfVentFromFloor = Double.valueOf(hglnvTopOfVentFromFloorEditText.getText().toString());
                double interiorLiningThickness = Double.valueOf(hglnvInteriorLiningThicknessEditText.getText().toString());
                double ambientTemperature = Double.valueOf(hglnvAmbientTemperatureEditText.getText().toString());
                double timeAfterIgnition = Double.valueOf(hglnvTimeAfterIgnitionEditText.getText().toString());
                double interiorLiningThermalInertia = Double.valueOf(hglnvInteriorLiningThermalInertiaEditText.getText().toString());
                double interiorLiningThermalConductivity = Double.valueOf(hglnvInteriorLiningThermalConductivityEditText.getText().toString());
                double interiorLiningSpecificHeat = Double.valueOf(hglnvInteriorLiningSpecificHeatEditText.getText().toString());
                double interiorLiningDensity = Double.valueOf(hglnvInteriorLiningDensityEditText.getText().toString());

                // Opening area is width times height, e.g. 1 by 2 gives 2; it is used in the
                // temperature formula and is also subtracted from the boundary area below.
                areaOfVentilationOpening = ventWidth * ventHeight;

                // Density times specific heat over conductivity, times the square of half the
                // thickness after dividing it by 100. For example, with thickness 20, 20/100 =
                // 0.2, halved to 0.1 and squared to 0.01; with density 1000, specific heat 1 and
                // conductivity 1 the result is 10.
                thermalPenetrationTime = interiorLiningDensity * interiorLiningSpecificHeat / interiorLiningThermalConductivity
                        * Math.pow((interiorLiningThickness / 100.0) / 2, 2);

                // The time field is multiplied by 60 before use, so 10 becomes 600; this seconds
                // value feeds both the coefficient choice and the smoke height.
                double timeAfterIgnitionSec = timeAfterIgnition * 60.0;


                // Chooses the coefficient by comparing the elapsed time with the penetration time;
                // equal times take the else branch.
                if (timeAfterIgnitionSec < thermalPenetrationTime) {
                    // Uses the separately entered thermal inertia, not one built from the other
                    // three lining fields. With inertia 0.5 and 600 s, sqrt(0.5/600) is about
                    // 0.0289. At time 0 this is Infinity, which makes the rise below 0, so the
                    // layer temperature equals ambient.
                    heatTransferCoefficient = Math.sqrt(interiorLiningThermalInertia / timeAfterIgnitionSec);
                } else {
                    // Conductivity over the thickness after the same division by 100; with
                    // conductivity 1 and thickness 20 this gives 1/0.2 = 5.
                    heatTransferCoefficient = interiorLiningThermalConductivity / (interiorLiningThickness / 100.0);
                }

                // Adds the six faces of the rectangular box and subtracts the vent opening. For a
                // room 3 wide, 4 long and 2.5 high with a 2 vent: 24 + 15 + 20 − 2 = 57.
                areaOfCompartmentEnclosingSurfaceBoundaries = 2 * (compartmentWidth * compartmentLength)
                        + 2 * (compartmentHeight * compartmentWidth) + 2 * (compartmentHeight * compartmentLength)
                        - areaOfVentilationOpening;

                // The rise is 6.85 times the cube root of the heat release rate squared over (vent
                // area × √vent height × boundary area × coefficient). With Q 500, vent 2 by height
                // 2, area 57 and coefficient 0.0289: 250000 / (2 × 1.414 × 57 × 0.0289) ≈ 53700,
                // whose cube root is about 37.7, and 37.7 × 6.85 is about 258. A zero vent area
                // makes the quotient Infinity.
                dHotGasLayerTemperature = Math.pow(Math.pow(heatReleaseRate, 2)
                        / (areaOfVentilationOpening * Math.sqrt(ventHeight)
                        * areaOfCompartmentEnclosingSurfaceBoundaries * heatTransferCoefficient), 1.0 / 3.0) * 6.85;

                // The rise is added to whatever ambient value was entered, and this sum is both
                // displayed and used as the divisor for the density.
                hotGasLayerTemperature = dHotGasLayerTemperature + ambientTemperature;

                compartmentArea = compartmentWidth * compartmentLength;

                // Density is 353 divided by the layer temperature, so a larger temperature gives a
                // lighter layer and a larger constant on the next line.
                hotGasLayerDensity = 353.0 / hotGasLayerTemperature;

                // Constant k is 0.076 over the density, so it grows in step with the layer
                // temperature.
                constantK = 0.076 / hotGasLayerDensity;


                // The height is (2·k·Q^(1/3)·t / (3·floor area) + H^(−2/3))^(−3/2), where the
                // division by 3·area applies to the whole product. At t = 0 only the H term is
                // left and the result is H itself; as t grows, the sum grows and the height falls.
                // Any result at or below the top of the vent is replaced by that top height.
                if (Math.pow(constantK * 2
                        * Math.pow(heatReleaseRate, 1.0 / 3.0) * timeAfterIgnitionSec
                        /(3 * compartmentArea) + (1 / Math.pow(compartmentHeight , (2.0 / 3.0))), (-3.0 / 2.0)) <= topOfVentFromFloor) {

                    // Floor for the layer: with a 2.5 high room and a vent top at 2, the height
                    // falls from 2.5 with time and then stays at 2.
                    smokeGasLayerHeight = topOfVentFromFloor;
                } else {
                    // The same expression as the condition, evaluated again; any change to the
                    // formula must be made in both places or the clamp and the shown value will
                    // disagree.
                    smokeGasLayerHeight = Math.pow(constantK * 2
                            * Math.pow(heatReleaseRate, 1./3.) * timeAfterIgnitionSec
                            / (3 * compartmentArea) + (1 / Math.pow(compartmentHeight , (2./3.))), (-3./2.));
                }

                // Rounds to two decimals: 523.456 × 100 = 52345.6, rounds to 52346, then /100
                // gives 523.46. The cast to double before dividing keeps the division from being
                // whole-number division on the long from Math.round.
                hotGasLayerTemperatureRound =  (double) Math.round(hotGasLayerTemperature * 100) / 100;

                smokeGasLayerHeightRound =  (double) Math.round(smokeGasLayerHeight * 100) / 100;


                // Both results are written as plain numbers with no units.
                hglnvResults1TextView.setText(String.valueOf(hotGasLayerTemperatureRound));

                hglnvResults2TextView.setText(String.valueOf(smokeGasLayerHeightRound));

                // Saving comes last, so only inputs that produced a result are stored; an invalid
                // or incomplete entry is left unsaved.
                saveData();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature_natural_ventilation, container, false);

        // Each id is bound to the field whose meaning the formulas assume; swapping two ids in the
        // layout silently swaps two inputs.
        hglnvHeatReleaseRateEditText = view.findViewById(R.id.frag_hglnv_edit_text1);
        hglnvCompartmentWidthEditText = view.findViewById(R.id.frag_hglnv_edit_text2);
        hglnvCompartmentLengthEditText = view.findViewById(R.id.frag_hglnv_edit_text3);
        hglnvCompartmentHeightEditText = view.findViewById(R.id.frag_hglnv_edit_text4);
        hglnvVentWidthEditText = view.findViewById(R.id.frag_hglnv_edit_text5);
        hglnvVentHeightEditText = view.findViewById(R.id.frag_hglnv_edit_text6);
        hglnvTopOfVentFromFloorEditText = view.findViewById(R.id.frag_hglnv_edit_text7);
        hglnvInteriorLiningThicknessEditText = view.findViewById(R.id.frag_hglnv_edit_text8);
        hglnvAmbientTemperatureEditText = view.findViewById(R.id.frag_hglnv_edit_text9);
        hglnvTimeAfterIgnitionEditText = view.findViewById(R.id.frag_hglnv_edit_text10);
        hglnvInteriorLiningThermalInertiaEditText = view.findViewById(R.id.frag_hglnv_edit_text11);
        hglnvInteriorLiningThermalConductivityEditText = view.findViewById(R.id.frag_hglnv_edit_text12);
        hglnvInteriorLiningSpecificHeatEditText = view.findViewById(R.id.frag_hglnv_edit_text13);
        hglnvInteriorLiningDensityEditText = view.findViewById(R.id.frag_hglnv_edit_text14);
        // The four image buttons match, in order, the inertia, conductivity, specific heat and
        // density fields.
        hglnvInteriorLiningThermalInertiaImageButton = view.findViewById(R.id.frag_hglnv_imagebutton1);
        hglnvInteriorLiningThermalConductivityImageButton = view.findViewById(R.id.frag_hglnv_imagebutton2);
        hglnvInteriorLiningSpecificHeatImageButton = view.findViewById(R.id.frag_hglnv_imagebutton3);
        hglnvInteriorLiningDensityImageButton = view.findViewById(R.id.frag_hglnv_imagebutton4);
        hglnvCalculateButton = view.findViewById(R.id.frag_hglnv_button);
        hglnvResults1TextView = view.findViewById(R.id.frag_hglnv_results1);
        hglnvResults2TextView = view.findViewById(R.id.frag_hglnv_results2);


        // The calculator shares the app's default preferences file, so its keys come from string
        // resources to keep them apart from other screens.
        hglnvPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The editor must exist before any click, because saveData uses it without creating one.
        hglnvEditor = hglnvPreferences.edit();

        // Wired only after every view and the preferences have been bound, because the handler and
        // saveData read all of them.
        hglnvCalculateButton.setOnClickListener(hglnvButtonOnClickListener);

        // Each of the four listeners follows the same pattern and differs only in the table
        // fragment it shows.
        hglnvInteriorLiningThermalInertiaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                // replace removes this calculator's view from R.id.container_fragment and shows
                // the table in its place.
                table1FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureNaturalVentFragmentTable1());
                // Adding the transaction to the back stack lets the back button return to the
                // calculator instead of leaving the screen.
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();

            }
        });

        hglnvInteriorLiningThermalConductivityImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table2FragmentManager = getActivity().getSupportFragmentManager();
                table2FragmentTransaction = table2FragmentManager.beginTransaction();
                table2FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureNaturalVentFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();

            }
        });

        hglnvInteriorLiningSpecificHeatImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table3FragmentManager = getActivity().getSupportFragmentManager();
                table3FragmentTransaction = table3FragmentManager.beginTransaction();
                table3FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureNaturalVentFragmentTable3());
                table3FragmentTransaction.addToBackStack(null);
                table3FragmentTransaction.commit();

            }
        });

        hglnvInteriorLiningDensityImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                table4FragmentManager = getActivity().getSupportFragmentManager();
                table4FragmentTransaction = table4FragmentManager.beginTransaction();
                table4FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureNaturalVentFragmentTable4());
                table4FragmentTransaction.addToBackStack(null);
                table4FragmentTransaction.commit();

            }
        });

        // Called last, after the editor and all fields exist, so the restored text lands in views
        // that are already bound.
        checkSharedPreferences();

        return view;
    }

    /**
     * Reads each stored input with an empty-string default, so on first use every field starts
     * blank and the first click reports its heat release rate field as missing.
     */
    private void checkSharedPreferences(){

        // Keys match those written by saveData exactly; renaming one resource on only one side
        // would stop that field from being restored.
        String heatReleaseRate = hglnvPreferences.getString(getString(R.string.hglnvHeatReleaseRateString), "");
        String compartmentWidth = hglnvPreferences.getString(getString(R.string.hglnvCompartmentWidthString), "");
        String compartmentLength = hglnvPreferences.getString(getString(R.string.hglnvCompartmentLengthString), "");
        String compartmentHeight = hglnvPreferences.getString(getString(R.string.hglnvCompartmentHeightString), "");
        String ventWidth = hglnvPreferences.getString(getString(R.string.hglnvVentWidthString), "");
        String ventHeight = hglnvPreferences.getString(getString(R.string.hglnvVentHeightString), "");
        String topOfVentFromFloor = hglnvPreferences.getString(getString(R.string.hglnvTopOfVentFromFloorString), "");
        String interiorLiningThickness = hglnvPreferences.getString(getString(R.string.hglnvInteriorLiningThicknessString), "");
        String ambientTemperature = hglnvPreferences.getString(getString(R.string.hglnvAmbientTemperatureString), "");
        String timeAfterIgnition = hglnvPreferences.getString(getString(R.string.hglnvTimeAfterIgnitionString), "");
        String interiorLiningThermalInertia = hglnvPreferences.getString(getString(R.string.hglnvInteriorLiningThermalInertiaString), "");
        String interiorLiningThermalConductivity = hglnvPreferences.getString(getString(R.string.hglnvInteriorLiningThermalConductivityString), "");
        String interiorLiningSpecificHeat = hglnvPreferences.getString(getString(R.string.hglnvInteriorLiningSpecificHeatString), "");
        String interiorLiningDensity = hglnvPreferences.getString(getString(R.string.hglnvInteriorLiningDensityString), "");

        // setText replaces whatever the field held, including text typed since the last successful
        // calculation.
        hglnvHeatReleaseRateEditText.setText(heatReleaseRate);
        hglnvCompartmentWidthEditText.setText(compartmentWidth);
        hglnvCompartmentLengthEditText.setText(compartmentLength);
        hglnvCompartmentHeightEditText.setText(compartmentHeight);
        hglnvVentWidthEditText.setText(ventWidth);
        hglnvVentHeightEditText.setText(ventHeight);
        hglnvTopOfVentFromFloorEditText.setText(topOfVentFromFloor);
        hglnvInteriorLiningThicknessEditText.setText(interiorLiningThickness);
        hglnvAmbientTemperatureEditText.setText(ambientTemperature);
        hglnvTimeAfterIgnitionEditText.setText(timeAfterIgnition);
        hglnvInteriorLiningThermalInertiaEditText.setText(interiorLiningThermalInertia);
        hglnvInteriorLiningThermalConductivityEditText.setText(interiorLiningThermalConductivity);
        hglnvInteriorLiningSpecificHeatEditText.setText(interiorLiningSpecificHeat);
        hglnvInteriorLiningDensityEditText.setText(interiorLiningDensity);

    }

    /**
     * Stores the current text of every field under its key, written only from the click handler
     * after a successful calculation.
     */
    private void saveData(){

        // Stores the raw text rather than the parsed doubles, so the fields come back exactly as
        // typed.
        String heatReleaseRate = hglnvHeatReleaseRateEditText.getText().toString();
        String compartmentWidth = hglnvCompartmentWidthEditText.getText().toString();
        String compartmentLength = hglnvCompartmentLengthEditText.getText().toString();
        String compartmentHeight = hglnvCompartmentHeightEditText.getText().toString();
        String ventWidth = hglnvVentWidthEditText.getText().toString();
        String ventHeight = hglnvVentHeightEditText.getText().toString();
        String topOfVentFromFloor = hglnvTopOfVentFromFloorEditText.getText().toString();
        String interiorLiningThickness = hglnvInteriorLiningThicknessEditText.getText().toString();
        String ambientTemperature = hglnvAmbientTemperatureEditText.getText().toString();
        String timeAfterIgnition = hglnvTimeAfterIgnitionEditText.getText().toString();
        String interiorLiningThermalInertia = hglnvInteriorLiningThermalInertiaEditText.getText().toString();
        String interiorLiningThermalConductivity = hglnvInteriorLiningThermalConductivityEditText.getText().toString();
        String interiorLiningSpecificHeat = hglnvInteriorLiningSpecificHeatEditText.getText().toString();
        String interiorLiningDensity = hglnvInteriorLiningDensityEditText.getText().toString();

        // Each putString is staged in the shared editor and nothing reaches storage until the
        // commit below.
        hglnvEditor.putString(getString(R.string.hglnvHeatReleaseRateString), heatReleaseRate);
        hglnvEditor.putString(getString(R.string.hglnvCompartmentWidthString), compartmentWidth);
        hglnvEditor.putString(getString(R.string.hglnvCompartmentLengthString), compartmentLength);
        hglnvEditor.putString(getString(R.string.hglnvCompartmentHeightString), compartmentHeight);
        hglnvEditor.putString(getString(R.string.hglnvVentWidthString), ventWidth);
        hglnvEditor.putString(getString(R.string.hglnvVentHeightString), ventHeight);
        hglnvEditor.putString(getString(R.string.hglnvTopOfVentFromFloorString), topOfVentFromFloor);
        hglnvEditor.putString(getString(R.string.hglnvInteriorLiningThicknessString), interiorLiningThickness);
        hglnvEditor.putString(getString(R.string.hglnvAmbientTemperatureString), ambientTemperature);
        hglnvEditor.putString(getString(R.string.hglnvTimeAfterIgnitionString), timeAfterIgnition);
        hglnvEditor.putString(getString(R.string.hglnvInteriorLiningThermalInertiaString), interiorLiningThermalInertia);
        hglnvEditor.putString(getString(R.string.hglnvInteriorLiningThermalConductivityString), interiorLiningThermalConductivity);
        hglnvEditor.putString(getString(R.string.hglnvInteriorLiningSpecificHeatString), interiorLiningSpecificHeat);
        hglnvEditor.putString(getString(R.string.hglnvInteriorLiningDensityString), interiorLiningDensity);

        // commit writes synchronously on the calling thread, so the values are saved before the
        // click handler returns.
        hglnvEditor.commit();
    }
}
