/*
 * Computes a burning duration from four typed values and remembers those values between visits.
 * onCreateView finds the fields, opens the default shared preferences, wires the calculate button
 * and two image buttons that swap in reference tables, then fills the fields from what was last
 * saved. A calculate click checks that every field has text, lets NumberFields.flagInvalid veto
 * the input, evaluates mass times effective heat of combustion over heat release rate per area
 * times area, shows it to two decimals and saves the inputs.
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

public class BurningDurationSolidCombustibleFragment extends Fragment {

    private EditText bdscMassSolidEditText;
    private EditText bdscFuelAreaEditText;
    private EditText bdscHrrUnitFuelAreaEditText;
    private EditText bdscEffectiveHeatCombustionEditText;
    private ImageButton bdscHrrUnitFuelAreaImageButton;
    private ImageButton bdscEffectiveHeatCombustionImageButton;
    private Button bdscCalculateButton;
    private TextView bdscResultsTextView;

    private double burningDurationSolid;
    private double burningDurationSolidRound;

    FragmentTransaction table1FragmentTransaction;
    FragmentManager table1FragmentManager;
    FragmentTransaction table2FragmentTransaction;
    FragmentManager table2FragmentManager;

    public SharedPreferences bdscPreferences;
    /**
     * Taken once in onCreateView and reused by every saveData call.
     */
    public SharedPreferences.Editor bdscEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_burning_duration_solid_combustible, container, false);

        bdscMassSolidEditText= view.findViewById(R.id.frag_burning_duration_solid_edit_text1);
        bdscFuelAreaEditText= view.findViewById(R.id.frag_burning_duration_solid_edit_text2);
        bdscHrrUnitFuelAreaEditText= view.findViewById(R.id.frag_burning_duration_solid_edit_text3);
        bdscEffectiveHeatCombustionEditText= view.findViewById(R.id.frag_burning_duration_solid_edit_text4);
        bdscHrrUnitFuelAreaImageButton= view.findViewById(R.id.frag_burning_duration_solid_imagebutton1);
        bdscEffectiveHeatCombustionImageButton= view.findViewById(R.id.frag_burning_duration_solid_imagebutton2);
        bdscCalculateButton= view.findViewById(R.id.frag_burning_duration_solid_button);
        bdscResultsTextView= view.findViewById(R.id.frag_burning_duration_solid_results);

        // The four keys come from string resources, so renaming one of those strings loses the
        // value stored under the old name.
        bdscPreferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        bdscEditor= bdscPreferences.edit();

        bdscCalculateButton.setOnClickListener(bdscButtonOnClickListener);

        // Replaces this calculator with the first reference table and pushes it on the back stack,
        // so Back rebuilds this fragment's view and checkSharedPreferences runs again.
        bdscHrrUnitFuelAreaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table1FragmentManager= getActivity().getSupportFragmentManager();
                table1FragmentTransaction= table1FragmentManager.beginTransaction();
                table1FragmentTransaction.replace(R.id.container_fragment, new BurningDurationSolidCombustibleFragmentTable1());
                table1FragmentTransaction.addToBackStack(null);
                table1FragmentTransaction.commit();
            }
        });

        bdscEffectiveHeatCombustionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                table2FragmentManager= getActivity().getSupportFragmentManager();
                table2FragmentTransaction= table2FragmentManager.beginTransaction();
                table2FragmentTransaction.replace(R.id.container_fragment, new BurningDurationSolidCombustibleFragmentTable2());
                table2FragmentTransaction.addToBackStack(null);
                table2FragmentTransaction.commit();
            }
        });

        // Only the inputs are restored; the result is never saved, so its text stays as the layout
        // defines until the next calculation.
        checkSharedPreferences();

        return view;
    }

    private View.OnClickListener bdscButtonOnClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the first empty field, in screen order, gets an error per click; later fields
            // are not checked until it is filled. A field holding non-numeric text passes this
            // check.
            if(bdscMassSolidEditText.length()==0){
               bdscMassSolidEditText.setError("Data is missing");
            }

            else if(bdscFuelAreaEditText.length()==0){
                bdscFuelAreaEditText.setError("Data is missing");
            }

            else if(bdscHrrUnitFuelAreaEditText.length()==0){
                bdscHrrUnitFuelAreaEditText.setError("Data is missing");
            }

            else if(bdscEffectiveHeatCombustionEditText.length()==0){
                bdscEffectiveHeatCombustionEditText.setError("Data is missing");
            }

            else{
                // When flagInvalid returns true the click ends here, before any parse, result or
                // save.
                if (NumberFields.flagInvalid(bdscMassSolidEditText, bdscFuelAreaEditText,
                        bdscHrrUnitFuelAreaEditText, bdscEffectiveHeatCombustionEditText)) return;
                double massSolid= Double.valueOf(bdscMassSolidEditText.getText().toString());
                double fuelArea= Double.valueOf(bdscFuelAreaEditText.getText().toString());
                double hrrUnitFuelArea= Double.valueOf(bdscHrrUnitFuelAreaEditText.getText().toString());
                double effectiveHeatCombustion= Double.valueOf(bdscEffectiveHeatCombustionEditText.getText().toString());

                // Example: mass 10, effective heat of combustion 10, heat release rate per area 30
                // and area 10 give 100 / 300 = 0.3333...
                burningDurationSolid= (massSolid * effectiveHeatCombustion)/(hrrUnitFuelArea * fuelArea);
                // Rounds to two decimals: 0.3333 * 100 = 33.33, Math.round gives the long 33, and
                // the cast to double before dividing by 100 yields 0.33 instead of the integer
                // quotient 0.
                burningDurationSolidRound= (double)Math.round(burningDurationSolid * 100)/100;
                bdscResultsTextView.setText(String.valueOf(burningDurationSolidRound));

                // Saved only after a successful calculation, so empty or rejected input never
                // overwrites the stored values.
                saveData();
            }
        }
    };

    private void checkSharedPreferences(){

        // Missing keys default to the empty string, so on first use every field starts blank and
        // the empty-field checks apply.
        String strMassSolid= bdscPreferences.getString(getString(R.string.bdscMassSolidString), "");
        String strFuelArea= bdscPreferences.getString(getString(R.string.bdscFuelAreaString), "");
        String strHRRUnitFuelArea= bdscPreferences.getString(getString(R.string.bdscHrrUnitFuelAreaString), "");
        String strEHC= bdscPreferences.getString(getString(R.string.bdscEffectiveHeatCombustionString), "");

        bdscMassSolidEditText.setText(strMassSolid);
        bdscFuelAreaEditText.setText(strFuelArea);
        bdscHrrUnitFuelAreaEditText.setText(strHRRUnitFuelArea);
        bdscEffectiveHeatCombustionEditText.setText(strEHC);

    }

    /**
     * Stores the fields' raw text rather than parsed numbers, so values come back exactly as
     * typed.
     */
    private void saveData(){

        String strMassSolid= bdscMassSolidEditText.getText().toString();
        String strFuelArea= bdscFuelAreaEditText.getText().toString();
        String strHRRUnitFuelArea= bdscHrrUnitFuelAreaEditText.getText().toString();
        String strEHC= bdscEffectiveHeatCombustionEditText.getText().toString();

        bdscEditor.putString(getString(R.string.bdscMassSolidString), strMassSolid);
        bdscEditor.putString(getString(R.string.bdscFuelAreaString), strFuelArea);
        bdscEditor.putString(getString(R.string.bdscHrrUnitFuelAreaString), strHRRUnitFuelArea);
        bdscEditor.putString(getString(R.string.bdscEffectiveHeatCombustionString), strEHC);
        // commit writes to storage before returning, on the UI thread that ran the click.
        bdscEditor.commit();
    }
}
