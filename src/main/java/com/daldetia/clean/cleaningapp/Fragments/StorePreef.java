/*
 * Shows store details that StoreDetailsActivity keeps in static fields. The views are bound in
 * onCreateView, but the text is filled in onResume. The values are therefore read again each time
 * the fragment resumes, and they must be set before the first resume.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

/**
 * The store's about text, website, hours and location, from StoreDetailsActivity's statics.
 */
public class StorePreef extends Fragment {
    @BindView(R.id.bodyTv)
    TextView bodyTv;
    @BindView(R.id.websiteTv)
    TextView websiteTv;
    @BindView(R.id.allWeekTv)
    TextView allWeekTv;
    @BindView(R.id.fridayTv)
    TextView fridayTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.store_preef, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statics are read as they stand at this moment; setText with a null value leaves the
        // view empty.
        bodyTv.setText(StoreDetailsActivity.body);
        websiteTv.setText(StoreDetailsActivity.website);
        allWeekTv.setText(StoreDetailsActivity.allWeeks);
        fridayTv.setText(StoreDetailsActivity.friday);
        // The location appears only when both coordinates are present, joined as in 24.7 , 46.6;
        // otherwise locationTv keeps the text from its layout.
        if (StoreDetailsActivity.latDouble != null && StoreDetailsActivity.LngDouble != null)
            locationTv.setText(StoreDetailsActivity.latDouble + " , " + StoreDetailsActivity.LngDouble);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound text views through the binder made in onCreateView.
        unbinder.unbind();
    }
}
