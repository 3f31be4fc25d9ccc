/*
 * Collects the delivery address as a checkout step inside PaymentActivity. next() rejects a blank
 * entry with an inline error and focus; otherwise it stores the text in the static address field
 * and asks the host to show DatePickerFragment. Because address is static, it outlives this
 * fragment and every instance shares it.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

/**
 * First checkout step: the delivery address, kept in the static address.
 */
public class LocationFragment extends Fragment {
    public static String address;
    @BindView(R.id.addressEt)
    EditText addressEt;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.location_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.continueBtn)
    public void next() {
        // The blank check trims the text, but the stored text is untrimmed: "  Main St " passes
        // and is saved with its spaces.
        if (addressEt.getText().toString().trim().isEmpty()) {
            addressEt.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(addressEt, getActivity().getWindow());
            return;
        }
        address = addressEt.getText().toString();
        ((PaymentActivity) getActivity()).loadFragment(new DatePickerFragment());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone. addressEt must not be used again
        // until the next onCreateView.
        unbinder.unbind();
    }
}
