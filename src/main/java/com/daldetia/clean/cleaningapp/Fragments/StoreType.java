/*
 * Offers two store kinds. A tap on either layout replaces the current screen with a new
 * AddingStoreFragment through MainActivity.loadFragment. Both handlers do the same thing, so the
 * chosen kind is not passed on. The host must be a MainActivity for the clicks and must implement
 * ToolbarTitleInterface for onResume, or the casts throw ClassCastException.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

/**
 * The two store kinds; either opens the store form.
 */
public class StoreType extends Fragment {
    @BindView(R.id.tlb1Lo)
    LinearLayout tlb1Lo;
    @BindView(R.id.tlb2Lo)
    LinearLayout tlb2Lo;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.store_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ToolbarTitleInterface) getActivity()).setTitle("نوع المتجر");
    }

    /**
     * Each tap builds a fresh AddingStoreFragment, so no form state carries over between visits.
     */
    @OnClick(R.id.tlb1Lo)
    public void toAddStore() {
        ((MainActivity) getActivity()).loadFragment(new AddingStoreFragment());
    }

    @OnClick(R.id.tlb2Lo)
    public void toAddStore2() {
        ((MainActivity) getActivity()).loadFragment(new AddingStoreFragment());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
