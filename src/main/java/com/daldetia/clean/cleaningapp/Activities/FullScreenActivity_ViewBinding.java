/*
 * Finds FullScreenActivity's fullImageIv under a root view and nulls it again in unbind; it
 * attaches no click handlers.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class FullScreenActivity_ViewBinding implements Unbinder {
  private FullScreenActivity target;

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    // Looks up views from the window's decor view, so it needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.fullImageIv = Utils.findRequiredViewAsType(source, R.id.fullImageIv, "field 'fullImageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullImageIv = null;
  }
}
