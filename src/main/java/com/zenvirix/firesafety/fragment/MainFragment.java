/*
 * Converts a single typed number between unit pairs picked from a spinner and shows the result
 * rounded to two decimals. onCreateView inflates the layout, fills the spinner from a string array
 * resource and attaches two listeners. The spinner listener records the chosen entry's text. The
 * button listener compares that text against fixed labels to pick the formula. The labels in the
 * click handler must match the array entries exactly, or the result shows "erreur".
 */
package com.zenvirix.firesafety.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class MainFragment extends Fragment {
    private Spinner mainSelectionSpinner;
    private EditText mainValueEditText;
    private TextView mainResultsTextView;
    private Button mainCalculateButton;

    /**
     * Set only by onItemSelected and compared word for word with the literals in the click
     * handler, so a label edited in the string array resource without editing the matching literal
     * falls through to the final else.
     */
    private String mainSpinnerText;

    public SharedPreferences mainPreferences;
    public SharedPreferences.Editor mainEditor;

    /**
     * Both hold only the last conversion; each branch overwrites them, so nothing carries over
     * between clicks.
     */
    private Double temp; //70.12345
    private Double tempRound; //70.12


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        mainValueEditText = view.findViewById(R.id.frag_main_edit_text1);
        mainResultsTextView = view.findViewById(R.id.frag_main_results);

        mainCalculateButton = view.findViewById(R.id.frag_main_button);

        mainSelectionSpinner = view.findViewById(R.id.frag_main_spinner);
        // The list shown comes from the spinnerFragMain array resource; the click handler goes
        // only by the text of the chosen entry, not its position.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.spinnerFragMain, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mainSelectionSpinner.setAdapter(adapter);
        mainSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mainSpinnerText = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mainCalculateButton.setOnClickListener(mainButtonOnClickListener);


        return view;
    }

    /**
     * Built together with the fragment object, before onCreateView runs, so it is ready to attach
     * to the button there.
     */
    private View.OnClickListener mainButtonOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // An empty field gets an inline error, and the previous result stays on screen.
            if (mainValueEditText.length() == 0) mainValueEditText.setError("Data is missing");
            else {
                // Parsing runs only after NumberFields.flagInvalid returns false for the field;
                // when it returns true the handler stops and leaves the result untouched.
                if (NumberFields.flagInvalid(mainValueEditText)) return;
                double inputData = Double.valueOf(mainValueEditText.getText().toString());

                // Each unit branch multiplies by a fixed factor and rounds, e.g. 10 m to feet: 10
                // × 3.28084 = 32.8084, ×100 = 3280.84, Math.round gives 3281, /100 gives 32.81.
                if (mainSpinnerText.equals("Meters (m) to Feet (ft)"))
                {
                    temp = inputData * 3.28084;
                    // Math.round returns a long; casting it to double before dividing by 100 keeps
                    // the division in floating point, so integer division does not cut off the two
                    // decimals.
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Meters (m) to Inches (in)"))
                {
                    temp = inputData * 39.3701;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Feet (ft) to Meters (m)"))
                {
                    temp = inputData * 0.3048;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Inches (in) to Meters (m)"))
                {
                    temp = inputData * 0.0254;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Kilograms (kg) to Pound (lbs)"))
                {
                    temp = inputData * 2.20462;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Pound (lbs) to Kilograms (kg)"))
                {
                    temp = inputData * 0.453592;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("KiloJoule (kJ) to BTU (btu)"))
                {
                    temp = inputData * 0.947817;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("BTU (btu) to KiloJoule (kJ)"))
                {
                    temp = inputData * 1.05506;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Degree (°C) to Fahrenheit (°F)"))
                {
                    // Temperature needs an offset as well as a factor: 100 °C gives 100 × 1.8 + 32
                    // = 212.
                    temp = (inputData * 1.8) + 32;
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else if (mainSpinnerText.equals("Fahrenheit (°F) to Degree (°C)"))
                {
                    // Writing 5.0 / 9.0 with decimals gives about 0.5556 instead of integer 0; 212
                    // °F gives (212 − 32) × 0.5556 = 100.0.
                    temp = (inputData - 32) * (5.0 / 9.0);
                    tempRound = (double) Math.round(temp * 100) / 100;
                    mainResultsTextView.setText(String.valueOf(tempRound));
                }
                else
                {
                    // Reached when the selected text matches none of the labels above.
                    mainResultsTextView.setText("erreur");
                }
            }
        }
    };


}
