/*
 * Wires EditStoreActivity's thirteen view fields and its two click handlers, the image view and
 * the edit button, to views under a root, and clears them again in unbind. Every lookup throws if
 * the id is missing from the layout or has the wrong type. Both clicks go through a debouncing
 * listener, so quick repeat taps run the handler once. The clickable views are kept here so their
 * listeners can be removed later.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class EditStoreActivity_ViewBinding implements Unbinder {
  private EditStoreActivity target;

  /**
   * Kept only so unbind can remove the image view's click listener.
   */
  private View uploadImageIvView;

  /**
   * The edit button has no field in the activity; this reference exists for unbind.
   */
  private View editStoreBtnView;

  @UiThread
  public EditStoreActivity_ViewBinding(EditStoreActivity target) {
    // Looks up views from the window's decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStoreActivity_ViewBinding(final EditStoreActivity target, View source) {
    this.target = target;

    View view;
    // uploadImageIv is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.uploadImageIv, "field 'uploadImageIv' and method 'uploadImageIv'");
    // castView throws if the view with this id is not an ImageView.
    target.uploadImageIv = Utils.castView(view, R.id.uploadImageIv, "field 'uploadImageIv'", ImageView.class);
    uploadImageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageIv();
      }
    });
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shopNameEt, "field 'shopNameEt'", EditText.class);
    target.bodyEt = Utils.findRequiredViewAsType(source, R.id.bodyEt, "field 'bodyEt'", EditText.class);
    target.allweakEt = Utils.findRequiredViewAsType(source, R.id.allweakEt, "field 'allweakEt'", EditText.class);
    target.fridayEt = Utils.findRequiredViewAsType(source, R.id.fridayEt, "field 'fridayEt'", EditText.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
    target.shopAddressEt = Utils.findRequiredViewAsType(source, R.id.shopAddressEt, "field 'shopAddressEt'", EditText.class);
    target.websiteEt = Utils.findRequiredViewAsType(source, R.id.websiteEt, "field 'websiteEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", LinearLayout.class);
    // This error text names only the method, because the button is bound to a click and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.editStoreBtn, "method 'onEditStore'");
    editStoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as onEditStore's View argument.
        target.onEditStore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStoreActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees null.
    this.target = null;

    target.uploadImageIv = null;
    target.shopNameEt = null;
    target.bodyEt = null;
    target.allweakEt = null;
    target.fridayEt = null;
    target.citySpinner = null;
    target.shopAddressEt = null;
    target.websiteEt = null;
    target.phoneEt = null;
    target.radioGroup = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.mainLo = null;

    // Removing the listeners stops clicks on views that survive from reaching the unbound
    // activity.
    uploadImageIvView.setOnClickListener(null);
    uploadImageIvView = null;
    editStoreBtnView.setOnClickListener(null);
    editStoreBtnView = null;
  }
}
