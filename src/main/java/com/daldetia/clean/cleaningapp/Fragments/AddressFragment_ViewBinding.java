/*
 * Connects AddressFragment's annotated view fields and its click handler to views in the layout,
 * then disconnects them. The constructor looks up addressRv and emptyRvTv by id and fails if
 * either is missing or of another type. It then wires the toAddAddress view to toAddAddress().
 * unbind sets the fields to null and removes the listener.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class AddressFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first unbind, which marks the bindings as cleared. A second unbind
     * therefore throws IllegalStateException.
     */
    private AddressFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View toAddAddressView;

    @UiThread
    public AddressFragment_ViewBinding(final AddressFragment target, View source) {
        this.target = target;

        View view;
        target.addressRv = Utils.findRequiredViewAsType(source, R.id.addressRv, "field 'addressRv'", RecyclerView.class);
        target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toAddAddress, "method 'toAddAddress'");
        toAddAddressView = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap starts the
        // adding activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAddAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressRv = null;
        target.emptyRvTv = null;

        toAddAddressView.setOnClickListener(null);
        toAddAddressView = null;
    }
}
