/*
 * ButterKnife.bind in StorePreef creates this binder. The constructor finds the five text views by
 * id in the inflated layout and writes each one into the fragment, failing if one is missing or is
 * not a TextView. unbind takes and clears its target first, so a second call throws
 * IllegalStateException, and then sets all five fields to null.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binder for StorePreef.
 */
public class StorePreef_ViewBinding implements Unbinder {
  private StorePreef target;

  @UiThread
  public StorePreef_ViewBinding(StorePreef target, View source) {
    this.target = target;

    target.bodyTv = Utils.findRequiredViewAsType(source, R.id.bodyTv, "field 'bodyTv'", TextView.class);
    target.websiteTv = Utils.findRequiredViewAsType(source, R.id.websiteTv, "field 'websiteTv'", TextView.class);
    target.allWeekTv = Utils.findRequiredViewAsType(source, R.id.allWeekTv, "field 'allWeekTv'", TextView.class);
    target.fridayTv = Utils.findRequiredViewAsType(source, R.id.fridayTv, "field 'fridayTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePreef target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTv = null;
    target.websiteTv = null;
    target.allWeekTv = null;
    target.fridayTv = null;
    target.locationTv = null;
  }
}
