/*
 * Shows a fixed reference table: onCreateView inflates fragment_visibility_smoke_table2 without
 * attaching it to the container, and the fragment holds no state or other behaviour.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class VisibilitySmokeFragmentTable2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_visibility_smoke_table2, container, false);
    }
}
