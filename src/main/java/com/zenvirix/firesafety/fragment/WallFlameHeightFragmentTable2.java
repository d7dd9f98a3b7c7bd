/*
 * Displays the table opened by WallFlameHeightFragment's heat-of-combustion button; onCreateView
 * only inflates fragment_wall_flame_height_table2 unattached and keeps no state.
 */
package com.zenvirix.firesafety.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.R;

public class WallFlameHeightFragmentTable2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_wall_flame_height_table2, container, false);
    }
}
