/*
 * Shows a static reference table, opened by the sprinkler screen's second image button over it, so
 * Back returns to that screen.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class DetectorResponseTimeSprinklerFragmentTable2 extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached; the fragment manager adds the view itself.
        View v = inflater.inflate(R.layout.fragment_detector_response_time2_table2, container, false);
        return v;
    }

}
