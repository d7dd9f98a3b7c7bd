/*
 * Computes the radiant heat flux from a circular pool fire to a target, using six typed inputs,
 * and shows it rounded to two decimals. onCreateView binds the views, wires the calculate button
 * and three image buttons, then refills the inputs from default shared preferences. On a click the
 * listener validates the inputs and then derives, in order, pool diameter, emissive power, heat
 * release rate, flame height and two view factors. It writes the result and saves the inputs so
 * the next view creation restores them. Each image button swaps a table fragment into the shared
 * container and adds the swap to the back stack.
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

public class RadiantHeatFluxWindFree2Fragment extends Fragment {

   /* -----------------------------------Input------------------------------------- */
    private EditText rhfwf2FuelAreaEditText;
    private EditText rhfwf2DistanceFireTargetEditText;
    private EditText rhfwf2HRREditText;
    private EditText rhfwf2MassBurningRateEditText;
    private EditText rhfwf2EffectiveHeatOfCombustionEditText;
    private EditText rhfwf2EmpiricalConstantEditText;

   /* ----------------------------------Images------------------------------------- */
    private ImageButton rhfwf2MassBurningRateImageButton;
    private ImageButton rhfwf2EffectiveHeatOfCombustionImageButton;
    private ImageButton rhfwf2EmpiricalConstantImageButton;

  /*------------------------------Fragment Manager---------------------------------*/
    FragmentManager table1FragmentManager;
    FragmentTransaction table1FragmentTransaction;
    FragmentManager table2FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table3FragmentManager;
    FragmentTransaction table3FragmentTransaction;

/*-------------------------------------Button----------------------------------------*/
    private Button         rhfwf2CalculateButton;

   /*-------------------------------------Output------------------------------------- */
    private double         poolFireDiameter;
    private double         emissivePower;
    private double         distanceFromCenterOfThePoolToTarget;
    private double         heatReleaseRate;
    private double         poolFireFlameHeight;
    private double         radiativeHeatFlux;
    private double         radiativeHeatFluxRound;
    private TextView rhfwf2ResultsTextView;  //Display results

 /*-------------------------------------Shared Preferences--------------------------------*/
    public SharedPreferences rhfwf2Preferences;
    public SharedPreferences.Editor rhfwf2Editor;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public RadiantHeatFluxWindFree2Fragment() {

    }

    /**
     * The fields must be bound first, because the listeners and the preference restore further
     * down all use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        //Get the View
        View view = inflater.inflate(R.layout.fragment_radiant_heat_flux_windfree2, container, false);

        //Input Values
        rhfwf2FuelAreaEditText               = view.findViewById(R.id.frag_rhfwf2_edit_text1);
        rhfwf2DistanceFireTargetEditText     = view.findViewById(R.id.frag_rhfwf2_edit_text2);
        rhfwf2HRREditText                    =  view.findViewById(R.id.frag_rhfwf2_edit_text3);
        rhfwf2MassBurningRateEditText                   = view.findViewById(R.id.frag_rhfwf2_edit_text4);
        rhfwf2EffectiveHeatOfCombustionEditText         = view.findViewById(R.id.frag_rhfwf2_edit_text5);
        rhfwf2EmpiricalConstantEditText                 = view.findViewById(R.id.frag_rhfwf2_edit_text6);

        //Images
        rhfwf2MassBurningRateImageButton            = view.findViewById(R.id.frag_rhfwf2_imagebutton1);
        rhfwf2EffectiveHeatOfCombustionImageButton  = view.findViewById(R.id.frag_rhfwf2_imagebutton2);
        rhfwf2EmpiricalConstantImageButton          = view.findViewById(R.id.frag_rhfwf2_imagebutton3);

        //Button
        rhfwf2CalculateButton              =  view.findViewById(R.id.frag_rhfwf2_button);

        //Output
        rhfwf2ResultsTextView             = view.findViewById(R.id.frag_rhfwf2_results);


        //Shared Preference
        rhfwf2Preferences                = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The editor is created once per view creation and reused by every later save.
        rhfwf2Editor                     = rhfwf2Preferences.edit();



       /* -----------------------------------------Performs action when button is pressed----------------------------------- */
        rhfwf2CalculateButton.setOnClickListener(rhfwf2ButtonOnClickListener);

        // Each image button replaces the contents of container_fragment, this calculator included,
        // with its table; addToBackStack lets Back pop the table, which re-creates this view and
        // reloads the inputs from preferences.
        rhfwf2MassBurningRateImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree2FragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf2EffectiveHeatOfCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree2FragmentTable2());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        rhfwf2EmpiricalConstantImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                table1FragmentManager = getActivity().getSupportFragmentManager();
                table1FragmentTransaction = table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxWindFree2FragmentTable3());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        // This must run after the EditTexts are bound above; on a first launch no key exists yet,
        // so every field is set to an empty string.
        checkSharedPreferences();

        return view;
    }   //End Oncreate



    /**
     * Validation checks the five required fields in order and flags only the first empty one; heat
     * release rate is optional, so it is not checked for emptiness. Non-numeric text such as "."
     * or "-" is flagged in any field.
     */
    private View.OnClickListener rhfwf2ButtonOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {

            if(rhfwf2FuelAreaEditText.length() == 0){
                rhfwf2FuelAreaEditText.setError("Data is missing");
            }else if(rhfwf2DistanceFireTargetEditText.length() == 0){
                rhfwf2DistanceFireTargetEditText.setError("Data is missing");
            }else if(rhfwf2MassBurningRateEditText.length() == 0){
                rhfwf2MassBurningRateEditText.setError("Data is missing");
            }else if(rhfwf2EffectiveHeatOfCombustionEditText.length() == 0){
                rhfwf2EffectiveHeatOfCombustionEditText.setError("Data is missing");
            }else if(rhfwf2EmpiricalConstantEditText.length() == 0){
                rhfwf2EmpiricalConstantEditText.setError("Data is missing");
            } else{


                // The optional HRR field is checked here too; when flagInvalid reports true the
                // click ends before any value is parsed, computed or saved.
                if (NumberFields.flagInvalid(rhfwf2FuelAreaEditText, rhfwf2DistanceFireTargetEditText,
                        rhfwf2MassBurningRateEditText, rhfwf2EffectiveHeatOfCombustionEditText,
                        rhfwf2EmpiricalConstantEditText, rhfwf2HRREditText)) return;
                //=================================Performs calculation===========================
                double rhfwf2FuelArea  = Double.valueOf(rhfwf2FuelAreaEditText.getText().toString());
                double rhfwf2Distance = Double.valueOf(rhfwf2DistanceFireTargetEditText.getText().toString());
                double rhfwf2MassBurningRate = Double.valueOf(rhfwf2MassBurningRateEditText.getText().toString());
                double rhfwf2HeatOfCombustion = Double.valueOf(rhfwf2EffectiveHeatOfCombustionEditText.getText().toString());
                double rhfwf2EmpiricalConstant = Double.valueOf(rhfwf2EmpiricalConstantEditText.getText().toString());

                  // Diameter of a circle with the entered area, D = sqrt(4A/π); an area of 1 gives
                  // D ≈ 1.128.
                  poolFireDiameter = Math.sqrt(4.0*(rhfwf2FuelArea)/ Math.PI);

                // Emissive power falls off exponentially with diameter, starting from 58 at D = 0;
                // for D ≈ 1.128 the exponent is about −0.00928 and the power about 56.77.
                emissivePower    = 58.0*Math.pow(10.0,(-0.00823*poolFireDiameter));

                  // The entered distance starts at the pool edge, so half the diameter is added to
                  // reach the flame axis, e.g. 5 + 0.564 = 5.564.
                  distanceFromCenterOfThePoolToTarget =rhfwf2Distance + (poolFireDiameter/2);

                //HRR is estimated from the burning rate unless it is entered directly
                if ((rhfwf2HRREditText.length() == 0)){
                    // Burning rate times heat of combustion is scaled by 1 − exp(−k·D), which
                    // approaches 1 as the diameter grows, and then by the area; the burning-rate
                    // inputs stay required by validation even when an HRR is typed.
                    heatReleaseRate             =  rhfwf2MassBurningRate*rhfwf2HeatOfCombustion*(1.0-Math.exp(-rhfwf2EmpiricalConstant*poolFireDiameter))*rhfwf2FuelArea;

                }else{
                    // A typed HRR replaces the estimate entirely.
                    heatReleaseRate             = Double.valueOf(rhfwf2HRREditText.getText().toString());
                }
                // Continuing the example, an HRR of 1000 gives 0.235·15.85 − 1.151 ≈ 2.57; a small
                // HRR with a wide pool can make this zero or negative.
                poolFireFlameHeight              = 0.235*Math.pow(heatReleaseRate,0.4)-1.02*poolFireDiameter;

                //Horizontal and vertical view factors of a cylindrical flame
                double d                         = 2*poolFireFlameHeight/poolFireDiameter;
                // x equals 1 + 2·distance/D, so it exceeds 1 only for a positive distance, and the
                // square roots of x² − 1 and (x − 1)/(x + 1) below stay real only when x > 1.
                double x                         = 2*(distanceFromCenterOfThePoolToTarget)/poolFireDiameter;
                double a = (Math.pow(d,2)+ Math.pow(x,2)+1)/(2*x);
                double b = (Math.pow(x,2)+1)/(2*x);
                double y = d*a;
                Double A1 = 1/(Math.PI*x)*Math.atan(d/Math.sqrt(Math.pow(x,2)-1)) -  d/(Math.PI*x)*Math.atan(Math.sqrt((x-1)/(x+1)))+ y/(Math.PI*x*Math.sqrt(Math.pow(a,2) - 1)) * Math.atan(Math.sqrt((a+1)*(x-1)/((a-1)*(x+1))));
                Double Bf = (a-(1.0/x))/(Math.PI*Math.sqrt(Math.pow(a,2)- 1.0));
                // B2 and B1 share one shape, with b in B2 and a in B1; for B1, Bf holds the
                // prefactor and B3 the arctangent argument before its square root.
                Double B2 = (b-(1.0/x))/(Math.PI*Math.sqrt(Math.pow(b,2)- 1.0)) * Math.atan(Math.sqrt((b+1)*(x-1)/((b-1)*(x+1))));
                Double B3 = (a +1)*(x - 1)/((a - 1)*(x + 1));
                Double B1 = Bf * Math.atan(Math.sqrt(B3));
                double B = B2 - B1;
                // Taking the magnitude of the two factors gives a value at least as large as
                // either factor alone, and that value scales the emissive power.
                radiativeHeatFlux                = emissivePower*Math.sqrt(Math.pow(A1,2)+Math.pow(B,2));
                // Rounds to two decimals: 12.346 becomes 1234.6, then 1235, then 12.35; the cast
                // to double before dividing by 100 keeps the fraction that integer division would
                // drop.
                radiativeHeatFluxRound = (double) (Math.round(radiativeHeatFlux * 100))/100;
                rhfwf2ResultsTextView.setText(String.valueOf(radiativeHeatFluxRound));

             // Saving happens only after a completed calculation, so inputs that fail validation
             // are never stored.
             saveData();
            }

        }

    };

        /**
         * Reads each input back under the same key that saveData writes, defaulting to an empty
         * string when the key is absent; a saved blank HRR therefore keeps the estimate path
         * active.
         */
        private void checkSharedPreferences(){

            String rhfwf2FuelArea          = rhfwf2Preferences.getString(getString(R.string.rhfwf2FuelAreaString),"");
            String rhfwf2Distance          = rhfwf2Preferences.getString(getString(R.string.rhfwf2DistanceFireTargetString),"");
            String rhfwf2HRR               = rhfwf2Preferences.getString(getString(R.string.rhfwf2HRRString),"");

            String rhfwf2MassBurningRate             = rhfwf2Preferences.getString(getString(R.string.rhfwf2MassBurningRateString),"");
            String rhfwf2HeatOfCombustion            = rhfwf2Preferences.getString(getString(R.string.rhfwf2EffectiveHeatOfCombustionString),"");
            String rhfwf2EmpiricalConstant           = rhfwf2Preferences.getString(getString(R.string.rhfwf2EmpiricalConstantString),"");

            //Restore the saved input values.
            rhfwf2FuelAreaEditText.setText(rhfwf2FuelArea);
            rhfwf2DistanceFireTargetEditText.setText(rhfwf2Distance);
            rhfwf2HRREditText.setText(rhfwf2HRR);
            rhfwf2MassBurningRateEditText.setText(rhfwf2MassBurningRate);
            rhfwf2EffectiveHeatOfCombustionEditText.setText(rhfwf2HeatOfCombustion);
            rhfwf2EmpiricalConstantEditText.setText(rhfwf2EmpiricalConstant);
        }

        /**
         * Stores all six field texts exactly as typed, including an empty HRR field.
         */
        private void saveData(){

       String rhfwf2FuelArea   = rhfwf2FuelAreaEditText.getText().toString();
       String rhfwf2Distance   = rhfwf2DistanceFireTargetEditText.getText().toString();
       String rhfwf2HRR        = rhfwf2HRREditText.getText().toString();
       String rhfwf2MassBurningRate      = rhfwf2MassBurningRateEditText.getText().toString();
       String rhfwf2HeatOfCombustion     = rhfwf2EffectiveHeatOfCombustionEditText.getText().toString();
       String rhfwf2EmpiricalConstant    = rhfwf2EmpiricalConstantEditText.getText().toString();

            rhfwf2Editor.putString(getString(R.string.rhfwf2FuelAreaString), rhfwf2FuelArea);
            rhfwf2Editor.putString(getString(R.string.rhfwf2DistanceFireTargetString), rhfwf2Distance);
            rhfwf2Editor.putString(getString(R.string.rhfwf2HRRString), rhfwf2HRR);
            rhfwf2Editor.putString(getString(R.string.rhfwf2MassBurningRateString), rhfwf2MassBurningRate);
            rhfwf2Editor.putString(getString(R.string.rhfwf2EffectiveHeatOfCombustionString), rhfwf2HeatOfCombustion);
            rhfwf2Editor.putString(getString(R.string.rhfwf2EmpiricalConstantString), rhfwf2EmpiricalConstant);

            // commit writes synchronously before returning, and this runs on the main thread
            // inside the click handler.
            rhfwf2Editor.commit();

    }


}   //End Fragment
