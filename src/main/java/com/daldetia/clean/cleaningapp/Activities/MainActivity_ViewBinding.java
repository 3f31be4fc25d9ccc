/*
 * Binds MainActivity's two image views, toolbar title and main layout from a view tree into the
 * activity's fields, and routes taps on the two images to the activity's methods. The constructor
 * does all lookups at once. unbind() then clears the same fields and click listeners. It can run
 * only once per instance, because a second call finds target already null and throws. The two
 * clickable views keep their own fields so unbind() can still detach their listeners after the
 * activity's references are gone.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View profilIvView;

  private View profileEditIvView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profilIv, "field 'profilIv' and method 'profilIv'");
    target.profilIv = Utils.castView(view, R.id.profilIv, "field 'profilIv'", ImageView.class);
    profilIvView = view;
    // Butter Knife's debouncing listener drops a tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.profilIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileEditIv, "field 'profileEditIv' and method 'toProfileEdite'");
    target.profileEditIv = Utils.castView(view, R.id.profileEditIv, "field 'profileEditIv'", ImageView.class);
    profileEditIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toProfileEdite();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilIv = null;
    target.profileEditIv = null;
    target.toolbar_title = null;
    target.mainLo = null;

    profilIvView.setOnClickListener(null);
    profilIvView = null;
    profileEditIvView.setOnClickListener(null);
    profileEditIvView = null;
  }
}
