/*
 * Fills a product row holder's name, price and count fields and its plus and minus controls from
 * the row view when the holder is built, and clears all five on unbind. Plus and minus are plain
 * TextViews; the adapter sets their click handling, not this binding.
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
 * Binds a product row: name, price, count and its plus and minus.
 */
public class ShopContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopContentAdapter.ViewHolder target;

  @UiThread
  public ShopContentAdapter$ViewHolder_ViewBinding(ShopContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.plusTv = Utils.findRequiredViewAsType(source, R.id.plusTv, "field 'plusTv'", TextView.class);
    target.minusTv = Utils.findRequiredViewAsType(source, R.id.minusTv, "field 'minusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopContentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.plusTv = null;
    target.minusTv = null;
  }
}
