/*
 * Fills MainFragment's categoriesRv from the fragment's view when bound and sets it back to null
 * on unbind. That null is what lets the fragment's late network callback detect a destroyed view.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binder for MainFragment.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if categoriesRv is missing or not a RecyclerView.
    target.categoriesRv = Utils.findRequiredViewAsType(source, R.id.categoriesRv, "field 'categoriesRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesRv = null;
  }
}
