/*
 * Connects a CartAdapter row holder to the cart row layout. The constructor stores four child
 * views, found by id, in the holder's fields, and unbind sets them back to null. It runs once for
 * each inflated row, through ButterKnife.bind in the holder's constructor.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ViewHolder target;

  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the row has no view with this id, or has one of another type, binding raises an error
    // that names the quoted field.
    target.countTiltleTv = Utils.findRequiredViewAsType(source, R.id.countTiltleTv, "field 'countTiltleTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.singlePriceTv, "field 'singlePriceTv'", TextView.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.allPriceTv, "field 'allPriceTv'", TextView.class);
    target.deletIv = Utils.findRequiredViewAsType(source, R.id.deletIv, "field 'deletIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    // A repeated unbind is refused because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTiltleTv = null;
    target.singlePriceTv = null;
    target.allPriceTv = null;
    target.deletIv = null;
  }
}
