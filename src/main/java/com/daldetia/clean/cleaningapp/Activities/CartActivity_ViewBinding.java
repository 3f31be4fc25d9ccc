/*
 * Wires CartActivity's fields to views by id and attaches debounced click handlers. The clear-cart
 * image calls setClearCart with the tapped view, and the button calls toPayment. clearCartIv is
 * both a field and a click target, so it is found once and then cast. unbind nulls the fields,
 * detaches both listeners, and throws if called a second time.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View clearCartIvView;

  private View buttonView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    View view;
    target.cartRvv = Utils.findRequiredViewAsType(source, R.id.cartShopRv, "field 'cartRvv'", RecyclerView.class);
    target.cartPriceTv = Utils.findRequiredViewAsType(source, R.id.cartPriceeTv, "field 'cartPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.counttTv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearCartIv, "field 'clearCartIv' and method 'setClearCart'");
    // castView checks that the already-found view is an ImageView before storing it in the field.
    target.clearCartIv = Utils.castView(view, R.id.clearCartIv, "field 'clearCartIv'", ImageView.class);
    clearCartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so setClearCart can anchor its Snackbar to it.
        target.setClearCart(p0);
      }
    });
    target.emptyCartTv = Utils.findRequiredViewAsType(source, R.id.emptyCartTv, "field 'emptyCartTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'toPayment'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // target is cleared right after this check, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartRvv = null;
    target.cartPriceTv = null;
    target.countTv = null;
    target.clearCartIv = null;
    target.emptyCartTv = null;

    // Both listeners are detached so the views no longer hold references back to the activity.
    clearCartIvView.setOnClickListener(null);
    clearCartIvView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
