/*
 * Binds ShopsFragment's five view fields and wires the searchIv click to onSearch, then undoes
 * both on unbind. The listener is a DebouncingOnClickListener, which ignores clicks that follow
 * each other too closely, and the clicked view is kept in searchIvClickView so unbind can remove
 * the listener. Each lookup throws when the id is missing or the view type differs.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class ShopsFragment_ViewBinding implements Unbinder {
  private ShopsFragment target;

  private View searchIvClickView;

  @UiThread
  public ShopsFragment_ViewBinding(final ShopsFragment target, View source) {
    this.target = target;

    target.shopsRv = Utils.findRequiredViewAsType(source, R.id.shopsRv, "field 'shopsRv'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    View view;
    // Looked up as a plain View first so the same view can take both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onSearch'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    searchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsRv = null;
    target.searchEt = null;
    target.searchIv = null;
    target.citySpinner = null;
    target.emptyTv = null;

    // Removing the listener stops clicks from calling onSearch on a fragment whose view fields are
    // now null.
    searchIvClickView.setOnClickListener(null);
    searchIvClickView = null;
  }
}
