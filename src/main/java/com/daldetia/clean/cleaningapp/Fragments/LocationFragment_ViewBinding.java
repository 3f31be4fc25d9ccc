/*
 * Wires LocationFragment to its view: fills addressEt and sends continue-button clicks to next().
 * unbind clears the field, removes the click listener and drops the button reference, so no click
 * reaches the fragment after unbinding.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binder for LocationFragment: the address field and the continue button.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  private View continueBtnView;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'next'");
    continueBtnView = view;
    // The debouncing listener ignores further clicks in the same frame, so a quick double tap
    // calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEt = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
