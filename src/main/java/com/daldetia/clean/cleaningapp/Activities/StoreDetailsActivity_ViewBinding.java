/*
 * Connects StoreDetailsActivity's annotated view fields to the inflated layout and wires a tap on
 * the header image to fullScreen. ButterKnife.bind in the activity creates it, and unbind reverses
 * every assignment.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  private StoreDetailsActivity target;

  private View storIVView;

  /**
   * The one-argument form uses the window's decor view as the root, so the lookups search the
   * whole activity layout.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or of another
    // type, so a mismatched layout fails at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storIV, "field 'storIV' and method 'fullScreen'");
    target.storIV = Utils.castView(view, R.id.storIV, "field 'storIV'", ImageView.class);
    storIVView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap opens one full-screen view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLo, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_id, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.storIV = null;
    target.addressTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The view is kept in a field only so that this listener, which holds the activity, can be
    // removed here.
    storIVView.setOnClickListener(null);
    storIVView = null;
  }
}
