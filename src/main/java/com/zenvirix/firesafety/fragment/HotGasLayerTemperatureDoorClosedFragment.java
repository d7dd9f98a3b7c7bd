/*
 * Collects eight fire and compartment inputs, computes a predicted hot gas layer temperature when
 * the calculate button is pressed, and shows it rounded to two decimals. onCreateView binds the
 * views, attaches the two click listeners and then fills the fields from default shared
 * preferences, so the last inputs that produced a result reappear. The calculate listener stops at
 * the first empty field, hands all fields to NumberFields.flagInvalid and returns if it reports a
 * problem. Otherwise it parses the fields, computes through a chain of intermediate fields,
 * displays the value and calls saveData. The image button swaps this fragment for the lining
 * thermal inertia table fragment and puts the swap on the back stack.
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
 * The numeric fields below hold intermediate results that are written and read only inside the
 * calculate listener, and they are overwritten on every successful press.
 */
public class HotGasLayerTemperatureDoorClosedFragment extends Fragment {

    //attribute declarations
    private EditText hglddFireHeatReleaseRateEditText;
    private EditText hglddCompartmentWidthEditText;
    private EditText hglddCompartmentLengthEditText;
    private EditText hglddCompartmentHeightEditText;
    private EditText hglddAmbientAirTemperatureEditText;
    private EditText hglddSpecificHeatOfAirEditText;
    private EditText hglddTimeAfterIgnitionEditText;
    private EditText hglddInteriorLiningThermalInertiaEditText;
    private ImageButton hglddInteriorLiningThermalInertiaImageButton;
    private Button hglddCalculateButton;
    private TextView hglddResultsTextView;

    /**
     * Both are assigned in onCreateView; checkSharedPreferences reads through the first and
     * saveData writes through the second, so neither may run before that assignment.
     */
    public SharedPreferences hglddPreferences;
    public SharedPreferences.Editor hglddEditor;

    /**
     * Reassigned on every image-button press; only the last manager and transaction are kept.
     */
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;

    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;

    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

    FragmentManager table4FragmentManager;
    FragmentTransaction table4FragmentTransaction;

    /**
     * Each value below depends on the ones above it and they are recomputed in this order on each
     * calculation.
     */
    private double compartmentVolume;
    private double ambientAirDensity;
    private double compartmentMassGas;
    private double areaCompartmentEnclosingSurfaceBoundaries;
    private double parameterK1;
    private double parameterK2;
    /**
     * Temperature rise above ambient; adding the ambient temperature gives hotGasLayerTemperature,
     * and the Round field keeps that to two decimals.
     */
    private double dhotGasLayerTemperature;
    private double hotGasLayerTemperature;
    private double hotGasLayerTemperatureRound;


    //fragment constructor (default)
    public HotGasLayerTemperatureDoorClosedFragment() {

    }

    //method is overridden to inflate the fragment layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_hot_gas_layer_temperature_door_closed, container, false);

        //text views and edit text boxes assigned from their IDs in the layout
        hglddFireHeatReleaseRateEditText = v.findViewById(R.id.frag_hgldd_edit_text1);
        hglddCompartmentWidthEditText = v.findViewById(R.id.frag_hgldd_edit_text2);
        hglddCompartmentLengthEditText = v.findViewById(R.id.frag_hgldd_edit_text3);
        hglddCompartmentHeightEditText = v.findViewById(R.id.frag_hgldd_edit_text4);
        hglddAmbientAirTemperatureEditText = v.findViewById(R.id.frag_hgldd_edit_text5);
        hglddSpecificHeatOfAirEditText = v.findViewById(R.id.frag_hgldd_edit_text6);
        hglddTimeAfterIgnitionEditText = v.findViewById(R.id.frag_hgldd_edit_text7);
        hglddInteriorLiningThermalInertiaEditText = v.findViewById(R.id.frag_hgldd_edit_text8);
        hglddInteriorLiningThermalInertiaImageButton = v.findViewById(R.id.frag_hgldd_imagebutton1);
        hglddCalculateButton = v.findViewById(R.id.frag_hgldd_button);
        hglddResultsTextView = v.findViewById(R.id.frag_hgldd_results);

        // Values in the default preferences file are told apart only by the keys taken from string
        // resources.
        hglddPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // One editor is created here and reused by every saveData call.
        hglddEditor = hglddPreferences.edit();

        hglddCalculateButton.setOnClickListener(hglddButtonOnClickListener);

        //button replaces this fragment with a new HotGasLayerTemperatureDoorClosedFragmentTable1 and adds it to the back stack
        hglddInteriorLiningThermalInertiaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity's fragment manager is used so the replacement fills the activity's
                // container_fragment view rather than a view inside this fragment.
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureDoorClosedFragmentTable1());
                // Being on the back stack lets Back bring this fragment back, and its onCreateView
                // then runs again and reloads the saved inputs.
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // Must follow the findViewById calls and the preferences lookup above, because it writes
        // the stored strings into those edit texts.
        checkSharedPreferences();

        return v;
    }

    //listener carries out the algorithm on data input
    private View.OnClickListener hglddButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //if statements check that all necessary input values are present
            if (hglddFireHeatReleaseRateEditText.length() == 0) {
                hglddFireHeatReleaseRateEditText.setError("Data is missing");
            }
            else if(hglddCompartmentWidthEditText.length() == 0) {
                hglddCompartmentWidthEditText.setError("Data is missing");
            }
            else if (hglddCompartmentLengthEditText.length() == 0) {
                hglddCompartmentLengthEditText.setError("Data is missing");
            }
            else if (hglddCompartmentHeightEditText.length() == 0) {
                hglddCompartmentHeightEditText.setError("Data is missing");
            }
            else if (hglddAmbientAirTemperatureEditText.length() == 0) {
                hglddAmbientAirTemperatureEditText.setError("Data is missing");
            }
            else if (hglddSpecificHeatOfAirEditText.length() == 0) {
                hglddSpecificHeatOfAirEditText.setError("Data is missing");
            }
            else if (hglddTimeAfterIgnitionEditText.length() == 0) {
                hglddTimeAfterIgnitionEditText.setError("Data is missing");
            } else if (hglddInteriorLiningThermalInertiaEditText.length() == 0) {
                hglddInteriorLiningThermalInertiaEditText.setError("Data is missing");
            }
            //if there are no missing input values the algorithm continues to calculate a result
            else {  //the first step of the mathematical algorithm converts the editable input values into user entered numbers

                // If the helper reports any field, the handler returns here before parsing, so
                // Double.valueOf is never reached and nothing is displayed or saved.
                if (NumberFields.flagInvalid(hglddFireHeatReleaseRateEditText, hglddCompartmentWidthEditText,
                        hglddCompartmentLengthEditText, hglddCompartmentHeightEditText,
                        hglddAmbientAirTemperatureEditText, hglddSpecificHeatOfAirEditText,
                        hglddTimeAfterIgnitionEditText, hglddInteriorLiningThermalInertiaEditText)) return;
                // Every field is known to hold a number here.
                double hglddFireHeatReleaseRate = Double.valueOf(hglddFireHeatReleaseRateEditText.getText().toString());
                double hglddCompartmentWidth = Double.valueOf(hglddCompartmentWidthEditText.getText().toString());
                double hglddCompartmentLength = Double.valueOf(hglddCompartmentLengthEditText.getText().toString());
                double hglddCompartmentHeight = Double.valueOf(hglddCompartmentHeightEditText.getText().toString());
                double hglddAmbientAirTemperature = Double.valueOf(hglddAmbientAirTemperatureEditText.getText().toString());
                double hglddSpecificHeatOfAir = Double.valueOf(hglddSpecificHeatOfAirEditText.getText().toString());
                double hglddTimeAfterIgnition = Double.valueOf(hglddTimeAfterIgnitionEditText.getText().toString());
                double hglddInteriorLiningThermalInertia = Double.valueOf(hglddInteriorLiningThermalInertiaEditText.getText().toString());

                //mathematical formulas which carry out the algorithm to make predictions - it calculates hotGasLayerTemperature
                compartmentVolume = hglddCompartmentWidth * hglddCompartmentLength * hglddCompartmentHeight;
                // 353 divided by the ambient temperature plus 273 gives the air density; 20 gives
                // 353 / 293, about 1.205, so the gas mass for a volume of 12 is about 14.46.
                ambientAirDensity = 353 / (hglddAmbientAirTemperature + 273);
                compartmentMassGas = compartmentVolume * ambientAirDensity;
                // Sum of the areas of all six faces of the box: for 2, 3 and 2 this is 12 + 8 + 12
                // = 32.
                areaCompartmentEnclosingSurfaceBoundaries = 2 * hglddCompartmentWidth * hglddCompartmentLength
                        + 2 * hglddCompartmentWidth * hglddCompartmentHeight
                        + 2 * hglddCompartmentLength * hglddCompartmentHeight;
                // k1 grows with the square root of the lining thermal inertia and with the surface
                // area, and shrinks as the gas mass times the specific heat grows.
                parameterK1 = (0.4 * Math.sqrt(hglddInteriorLiningThermalInertia) * areaCompartmentEnclosingSurfaceBoundaries * 2)
                        / (compartmentMassGas * hglddSpecificHeatOfAir);
                // k2 divides the heat release rate by the same gas mass times specific heat used
                // for k1.
                parameterK2 = hglddFireHeatReleaseRate / (compartmentMassGas * hglddSpecificHeatOfAir);
                // The rise is (2 k2 / k1 squared) times (x - 1 + e^-x) with x = k1 sqrt(t); that
                // bracket is zero at t = 0 and never negative, so the rise starts at zero and
                // grows with time.
                dhotGasLayerTemperature = ((parameterK2 * 2) / Math.pow(parameterK1, 2))
                        * ((parameterK1 * Math.sqrt(hglddTimeAfterIgnition)) - 1
                        + (Math.exp(-parameterK1 * Math.sqrt(hglddTimeAfterIgnition))));
                // Adding back the ambient temperature turns the rise into an absolute layer
                // temperature in the same unit as the input.
                hotGasLayerTemperature = dhotGasLayerTemperature + hglddAmbientAirTemperature;
                // Math.round returns a long, so the cast to double before dividing keeps the
                // decimals: 123.456 becomes 12346 and then 123.46, whereas long division would
                // give 123.
                hotGasLayerTemperatureRound = (double)(Math.round(hotGasLayerTemperature * 100)) / 100;

                hglddResultsTextView.setText(String.valueOf(hotGasLayerTemperatureRound));

                // Inputs are stored only after a result is shown, so input that fails validation
                // is never written.
                saveData();
            }
        }
    };

    //checks for and loads previously saved user data on launch
    private void checkSharedPreferences() {
        //previous data loads if there is any
        String FireHeatReleaseRateSF = hglddPreferences.getString(getString(R.string.hglddFireHeatReleaseRateString), "");
        String CompartmentWidthSF = hglddPreferences.getString(getString(R.string.hglddCompartmentWidthString), "");
        String CompartmentLengthSF = hglddPreferences.getString(getString(R.string.hglddCompartmentLengthString), "");
        String CompartmentHeightSF = hglddPreferences.getString(getString(R.string.hglddCompartmentHeightString), "");
        String AmbientAirTemperatureSF = hglddPreferences.getString(getString(R.string.hglddAmbientAirTemperatureString), "");
        String SpecificHeatOfAirSF = hglddPreferences.getString(getString(R.string.hglddSpecificHeatOfAirString), "");
        String TimeAfterIgnitionSF = hglddPreferences.getString(getString(R.string.hglddTimeAfterIgnitionString), "");
        String InteriorLiningThermalInertiaSF = hglddPreferences.getString(getString(R.string.hglddInteriorLiningThermalInertiaString), "");

        hglddFireHeatReleaseRateEditText.setText(FireHeatReleaseRateSF);
        hglddCompartmentWidthEditText.setText(CompartmentWidthSF);
        hglddCompartmentLengthEditText.setText(CompartmentLengthSF);
        hglddCompartmentHeightEditText.setText(CompartmentHeightSF);
        hglddAmbientAirTemperatureEditText.setText(AmbientAirTemperatureSF);
        hglddSpecificHeatOfAirEditText.setText(SpecificHeatOfAirSF);
        hglddTimeAfterIgnitionEditText.setText(TimeAfterIgnitionSF);
        hglddInteriorLiningThermalInertiaEditText.setText(InteriorLiningThermalInertiaSF);
    }

    //after a calculation the input values are saved under their keys to be reloaded into the edit text boxes on future launches
    private void saveData() {
        // The raw field text is stored rather than the parsed doubles, so exactly what was typed
        // is restored later.
        String FireHeatReleaseRateSF = hglddFireHeatReleaseRateEditText.getText().toString();
        String CompartmentWidthSF = hglddCompartmentWidthEditText.getText().toString();
        String CompartmentLengthSF = hglddCompartmentLengthEditText.getText().toString();
        String CompartmentHeightSF = hglddCompartmentHeightEditText.getText().toString();
        String AmbientAirTemperatureSF = hglddAmbientAirTemperatureEditText.getText().toString();
        String SpecificHeatOfAirSF = hglddSpecificHeatOfAirEditText.getText().toString();
        String TimeAfterIgnitionSF = hglddTimeAfterIgnitionEditText.getText().toString();
        String InteriorLiningThermalInertiaSF = hglddInteriorLiningThermalInertiaEditText.getText().toString();

        // These keys come from the same string resources that checkSharedPreferences reads, which
        // is what lets the values load back into the matching fields.
        hglddEditor.putString(getString(R.string.hglddFireHeatReleaseRateString), FireHeatReleaseRateSF);
        hglddEditor.putString(getString(R.string.hglddCompartmentWidthString), CompartmentWidthSF);
        hglddEditor.putString(getString(R.string.hglddCompartmentLengthString), CompartmentLengthSF);
        hglddEditor.putString(getString(R.string.hglddCompartmentHeightString), CompartmentHeightSF);
        hglddEditor.putString(getString(R.string.hglddAmbientAirTemperatureString), AmbientAirTemperatureSF);
        hglddEditor.putString(getString(R.string.hglddSpecificHeatOfAirString), SpecificHeatOfAirSF);
        hglddEditor.putString(getString(R.string.hglddTimeAfterIgnitionString), TimeAfterIgnitionSF);
        hglddEditor.putString(getString(R.string.hglddInteriorLiningThermalInertiaString), InteriorLiningThermalInertiaSF);
        // commit writes synchronously on the calling UI thread and returns whether the write
        // succeeded.
        hglddEditor.commit();
    }

}
