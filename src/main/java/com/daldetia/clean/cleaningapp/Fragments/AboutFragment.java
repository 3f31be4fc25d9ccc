/*
 * Static About page: it applies the regular Cairo font, inflates about_fragment, and sets the
 * host's toolbar title to the Arabic "about the app" on every resume.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

/**
 * A page about the app.
 */
public class AboutFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onResume() {
        // The host activity must implement ToolbarTitleInterface, or the cast below throws
        // ClassCastException. Setting the title on resume restores it when the user comes back
        // from another page.
        super.onResume();
        ((ToolbarTitleInterface) getActivity()).setTitle("عن التطبيق");
    }
}
