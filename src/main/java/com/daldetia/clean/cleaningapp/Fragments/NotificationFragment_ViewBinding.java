/*
 * ButterKnife.bind in NotificationFragment creates this binder. It looks up notificationsRv and
 * emptyTv in the inflated view and stores them in the fragment, failing if either is missing or
 * has another type. unbind nulls its target before clearing the fields, so a repeat call throws;
 * the nulled notificationsRv is what the fragment's callbacks test.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

/**
 * Binder for NotificationFragment.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.notificationsRv = Utils.findRequiredViewAsType(source, R.id.notificationsRv, "field 'notificationsRv'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsRv = null;
    target.emptyTv = null;
  }
}
