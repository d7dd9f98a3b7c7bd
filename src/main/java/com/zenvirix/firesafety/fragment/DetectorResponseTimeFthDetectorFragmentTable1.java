/*
 * Shows a static table layout opened by the detector screen's first image button and left through
 * the back stack, with no state or input handling.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class DetectorResponseTimeFthDetectorFragmentTable1 extends Fragment {


    public DetectorResponseTimeFthDetectorFragmentTable1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_detector_response_time3_table1, container, false);
    }
}
