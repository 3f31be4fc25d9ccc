/*
 * Finds SignUpActivity's four input fields and mainLo under a root, and routes signUpBtn clicks to
 * onSignUp through a debouncing listener. unbind nulls every field and removes the click listener.
 * Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View signUpBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Looks up views from the window's decor view, which works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if any of these ids is missing from the layout or is not an EditText.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEt, "field 'confirmPasswordEt'", EditText.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", LinearLayout.class);
    // The button is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.signUpBtn, "method 'onSignUp'");
    signUpBtnView = view;
    // Quick repeat taps are ignored, so one tap sends a single registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button becomes onSignUp's view argument and later anchors the Snackbar.
        target.onSignUp(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.mainLo = null;

    // Removing the listener stops a surviving button from calling into the unbound activity.
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}
