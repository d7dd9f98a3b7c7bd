/*
 * Shows a menu of three buttons, each of which opens a different response-time calculator in the
 * activity's fragment container. Every tap begins a fresh transaction, replaces the container's
 * fragment with a new instance and adds the change to the back stack, so Back returns to this
 * menu.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.firesafety.R;

public class DetectorResponseTimeFragment extends Fragment
{
    private Button srtSmokeDetectorButton1, srtSprinklerButton2, srtFthDetectorButton3;
    /**
     * These hold the manager and transaction from the latest tap of each button. A new transaction
     * is begun on every tap because a committed one cannot be reused.
     */
    FragmentManager smokeFragmentManager;
    FragmentManager sprinklerFragmentManager;
    FragmentManager fthDetectorFragmentManager;
    FragmentTransaction smokeFragmentTransaction;
    FragmentTransaction sprinklerFragmentTransaction;
    FragmentTransaction fthDetectorFragmentTransaction;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_detector_response_time, container, false);
        srtSmokeDetectorButton1 = rootView.findViewById(R.id.frag_detector_response_time_button1);
        srtSprinklerButton2 = rootView.findViewById(R.id.frag_detector_response_time_button2);
        srtFthDetectorButton3 = rootView.findViewById(R.id.frag_detector_response_time_button3);

        // The three listeners differ only in the fragment class they create. They use the
        // activity's support manager, so the replace targets container_fragment in the activity's
        // layout and removes this menu fragment itself.
        srtSmokeDetectorButton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                smokeFragmentManager = getActivity().getSupportFragmentManager();
                smokeFragmentTransaction = smokeFragmentManager.beginTransaction();
                smokeFragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeSmokeFragment());
                // A null name puts the transaction on the back stack unnamed, and pressing Back
                // pops it to show this menu again. Without this call, Back would not return here.
                smokeFragmentTransaction.addToBackStack(null);
                smokeFragmentTransaction.commit();
            }
        });
        srtSprinklerButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sprinklerFragmentManager = getActivity().getSupportFragmentManager();
                sprinklerFragmentTransaction = sprinklerFragmentManager.beginTransaction();
                sprinklerFragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeSprinklerFragment());
                sprinklerFragmentTransaction.addToBackStack(null);
                sprinklerFragmentTransaction.commit();
            }
        });
        srtFthDetectorButton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                fthDetectorFragmentManager = getActivity().getSupportFragmentManager();
                fthDetectorFragmentTransaction = fthDetectorFragmentManager.beginTransaction();
                fthDetectorFragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeFthDetectorFragment());
                fthDetectorFragmentTransaction.addToBackStack(null);
                fthDetectorFragmentTransaction.commit();
            }
        });
        return rootView;
    }
}
