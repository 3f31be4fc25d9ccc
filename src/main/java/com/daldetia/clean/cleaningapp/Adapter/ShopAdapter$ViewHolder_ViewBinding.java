/*
 * Fills a shop row holder's image and name fields from the row view when the holder is built, and
 * clears both on unbind.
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

/**
 * Binds the image and name of a shop row.
 */
public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ViewHolder target;

  @UiThread
  public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the holder is created, naming the field, if shopIv is missing from the row view
    // or is not an ImageView.
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shopIv, "field 'shopIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopIv = null;
    target.nameTv = null;
  }
}
