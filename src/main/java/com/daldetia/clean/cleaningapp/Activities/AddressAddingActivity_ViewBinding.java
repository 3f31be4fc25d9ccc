/*
 * Connects AddressAddingActivity's annotated fields and its add button to views in the layout, and
 * undoes that on unbind. The constructor looks up each view by id, failing if it is absent or of
 * the wrong type. The add button gets a debounced click listener that calls postAddress. unbind
 * nulls the fields, detaches the listener and may run only once.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class AddressAddingActivity_ViewBinding implements Unbinder {
  private AddressAddingActivity target;

  private View addingBtnView;

  @UiThread
  public AddressAddingActivity_ViewBinding(AddressAddingActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddingActivity_ViewBinding(AddressAddingActivity target, View source) {
    this.target = target;

    View view;
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    target.streetEt = Utils.findRequiredViewAsType(source, R.id.streetEt, "field 'streetEt'", EditText.class);
    target.homeNoEt = Utils.findRequiredViewAsType(source, R.id.homeNoEt, "field 'homeNoEt'", EditText.class);
    target.guidPlaceEt = Utils.findRequiredViewAsType(source, R.id.guidPlaceEt, "field 'guidPlaceEt'", EditText.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addingBtn, "method 'postAddress'");
    addingBtnView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not post
    // the address twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddingActivity target = this.target;
    // target is set to null just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEt = null;
    target.streetEt = null;
    target.homeNoEt = null;
    target.guidPlaceEt = null;
    target.citySpinner = null;
    target.mainLo = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    addingBtnView.setOnClickListener(null);
    addingBtnView = null;
  }
}
