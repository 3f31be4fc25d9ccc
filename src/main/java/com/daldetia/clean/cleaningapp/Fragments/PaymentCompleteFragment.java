/*
 * Inflates the completion screen and wires its back button so that it restarts MainActivity.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

/**
 * Last checkout step: thanks the user and leads back to MainActivity.
 */
public class PaymentCompleteFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.payment_complete_fragment, container, false);
        // backBtn is looked up directly rather than bound through ButterKnife, so this fragment
        // has nothing to unbind.
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task before
                // MainActivity starts, so pressing back afterwards cannot return to the checkout
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }
}
