/*
 * Finds the timeTv text view in a row's view and stores it on the given holder; unbind clears that
 * field again and may run only once per binding.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class TimePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimePickerAdapter.ViewHolder target;

  @UiThread
  public TimePickerAdapter$ViewHolder_ViewBinding(TimePickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id of type TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}
