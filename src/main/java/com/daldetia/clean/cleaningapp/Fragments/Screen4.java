/*
 * Inflates the screen4 layout into its container without attaching it; with no state or listeners
 * here, everything shown comes from that layout alone.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetia.clean.cleaningapp.R;

/**
 * Welcome page 4.
 */
public class Screen4 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen4, container, false);
    }
}
