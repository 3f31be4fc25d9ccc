/*
 * Inflates the screen1 layout into the container without attaching it and adds no behaviour, state
 * or listeners, so the page shows only what that layout defines.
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
 * Welcome page 1.
 */
public class Screen1 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen1, container, false);
    }
}
