/*
 * Fills the five view fields of a ServiceAdapter row holder from its row view and sets them back
 * to null on unbind. Each lookup throws when the id is missing or the view is not of the requested
 * type, so the service_row layout must provide all five ids.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ViewHolder target;

  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.addToCartIv = Utils.findRequiredViewAsType(source, R.id.addToCartIv, "field 'addToCartIv'", ImageView.class);
    target.ordernowTv = Utils.findRequiredViewAsType(source, R.id.ordernowTv, "field 'ordernowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.addToCartIv = null;
    target.ordernowTv = null;
  }
}
