/*
 * ButterKnife.bind in MyOreders creates this binder. The constructor looks up ordersRv and emptyTv
 * in the inflated view and writes them into the fragment's fields, failing if either is missing or
 * of another type. unbind clears its target first, so a second call throws, and then nulls both
 * fields.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binder for MyOreders.
 */
public class MyOreders_ViewBinding implements Unbinder {
  private MyOreders target;

  @UiThread
  public MyOreders_ViewBinding(MyOreders target, View source) {
    this.target = target;

    target.ordersRv = Utils.findRequiredViewAsType(source, R.id.ordersRv, "field 'ordersRv'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOreders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersRv = null;
    target.emptyTv = null;
  }
}
