/*
 * Fills a store cell holder's image and name fields from its view when the holder is built, and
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
 * Binds the image and name of a store cell.
 */
public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreAdapter.ViewHolder target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if storeIv is missing or not an ImageView, so a layout mismatch
    // shows as soon as a holder is created.
    target.storeIv = Utils.findRequiredViewAsType(source, R.id.storeIv, "field 'storeIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeIv = null;
    target.nameTv = null;
  }
}
