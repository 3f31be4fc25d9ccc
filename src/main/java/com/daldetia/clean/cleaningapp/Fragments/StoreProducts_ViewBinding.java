/*
 * ButterKnife.bind in StoreProducts creates this binder. It finds productsRv and noProductTv in
 * the inflated layout and sets them on the fragment, failing if either is missing or of another
 * type. unbind clears its target before nulling both fields, so a repeated call throws.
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
 * Binder for StoreProducts.
 */
public class StoreProducts_ViewBinding implements Unbinder {
  private StoreProducts target;

  @UiThread
  public StoreProducts_ViewBinding(StoreProducts target, View source) {
    this.target = target;

    target.productsRv = Utils.findRequiredViewAsType(source, R.id.productsRv, "field 'productsRv'", RecyclerView.class);
    target.noProductTv = Utils.findRequiredViewAsType(source, R.id.noProductTv, "field 'noProductTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProducts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRv = null;
    target.noProductTv = null;
  }
}
