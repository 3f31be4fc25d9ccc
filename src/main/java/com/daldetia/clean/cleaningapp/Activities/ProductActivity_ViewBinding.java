/*
 * Binds ProductActivity's product list, cart price and count labels and toolbar title from a view
 * tree into its fields, and nulls them in unbind(), which throws if run a second time. The cart
 * button is not bound here; ProductActivity looks it up with findViewById before calling
 * ButterKnife.bind. A layout missing any of the four ids makes the constructor fail.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the decor view, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    target.shopContentRv = Utils.findRequiredViewAsType(source, R.id.shopContentRv, "field 'shopContentRv'", RecyclerView.class);
    target.cartPriceTv = Utils.findRequiredViewAsType(source, R.id.cartPriceTv, "field 'cartPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopContentRv = null;
    target.cartPriceTv = null;
    target.countTv = null;
    target.toolbar_title = null;
  }
}
