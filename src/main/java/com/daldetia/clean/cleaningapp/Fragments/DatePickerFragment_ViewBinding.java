/*
 * Connects DatePickerFragment's timePickerRv field and continue button to views in its layout, and
 * releases them. The constructor fails if either view is missing or of the wrong type. The
 * button's taps go to toDatePicker with the tapped view, which that method uses as the Snackbar
 * anchor. unbind clears the field and the listener.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class DatePickerFragment_ViewBinding implements Unbinder {
    private DatePickerFragment target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View continueBtnView;

    @UiThread
    public DatePickerFragment_ViewBinding(final DatePickerFragment target, View source) {
        this.target = target;

        View view;
        target.timePickerRv = Utils.findRequiredViewAsType(source, R.id.timePickerRv, "field 'timePickerRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.continueBtn, "method 'toDatePicker'");
        continueBtnView = view;
        // The debouncing listener ignores rapid repeat taps, so one double tap loads
        // PaymentFragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDatePicker(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw rather than act twice.
        this.target = null;

        target.timePickerRv = null;

        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
    }
}
