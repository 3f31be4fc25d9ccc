/*
 * Connects LoginActivity to its layout. The constructor finds the two text fields and the layout
 * root, writes them into the activity's fields, and hooks the login button and the sign-up text to
 * onLogin and toSignUp. unbind undoes all of it.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  private View toSignUpTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET,
        "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET,
        "field 'passwordET'", EditText.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo,
        "field 'mainLo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLogin'");
    loginBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks until its reset is posted on the main
    // thread, so a rapid double tap normally triggers onLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSignUpTv, "method 'toSignUp'");
    toSignUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing; the click listeners are then removed
    // so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;
    target.passwordET = null;
    target.mainLo = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    toSignUpTvView.setOnClickListener(null);
    toSignUpTvView = null;
  }
}
