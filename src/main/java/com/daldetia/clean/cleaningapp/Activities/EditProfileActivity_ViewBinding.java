/*
 * Connects EditProfileActivity's view fields and click handlers to its layout. Each view is found
 * by id, checked for type and assigned to the matching activity field. Taps on the picture, the
 * save button and the back button call uploadImageIv, onEditProfile and onBack. unbind undoes this
 * by clearing the fields and the listeners, and it may run only once.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View uploadImageIvView;

  private View editProfileBtnView;

  private View backBtnView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.uploadImageIv, "field 'uploadImageIv' and method 'uploadImageIv'");
    target.uploadImageIv = Utils.castView(view, R.id.uploadImageIv, "field 'uploadImageIv'", ImageView.class);
    uploadImageIvView = view;
    // A debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // cannot start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageIv();
      }
    });
    target.firstnameEt = Utils.findRequiredViewAsType(source, R.id.firstnameEt, "field 'firstnameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editProfileBtn, "field 'editProfileBtn' and method 'onEditProfile'");
    target.editProfileBtn = Utils.castView(view, R.id.editProfileBtn, "field 'editProfileBtn'", Button.class);
    editProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on as onEditProfile's view argument.
        target.onEditProfile(p0);
      }
    });
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", RelativeLayout.class);
    // The back button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImageIv = null;
    target.firstnameEt = null;
    target.emailEt = null;
    target.phoneEt = null;
    target.editProfileBtn = null;
    target.mainLo = null;

    // Removing the listeners means the views no longer keep a reference to the activity.
    uploadImageIvView.setOnClickListener(null);
    uploadImageIvView = null;
    editProfileBtnView.setOnClickListener(null);
    editProfileBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
