/*
 * Fills an ordered-product row holder's name, price and count fields from its row view when the
 * holder is built, and clears them on unbind.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binds an ordered product row: name, price, count.
 */
public class ProductDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsAdapter.ViewHolder target;

  @UiThread
  public ProductDetailsAdapter$ViewHolder_ViewBinding(ProductDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the row view lacks the id or holds another view type
    // there. A bound holder therefore never has one of these fields null.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.priceTv = null;
    target.countTv = null;
  }
}
