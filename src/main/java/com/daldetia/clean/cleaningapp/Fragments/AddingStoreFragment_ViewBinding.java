/*
 * Connects AddingStoreFragment's annotated fields and click handlers to the views under a given
 * layout root. The constructor finds each view by ID, casts it to the field's type and assigns it;
 * for the three clickable views it also installs a listener that forwards to uploadImageIv,
 * addStore or toLocation. It keeps those three views so unbind can detach their listeners later.
 * unbind nulls every view field on the fragment, drops the target and clears the listeners, and it
 * may run only once per instance.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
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

public class AddingStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private AddingStoreFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View addImagIvClickView;
  private View addBtnClickView;
  private View toLocationIvClickView;

  /**
   * Must run on the UI thread; findRequiredView throws when an ID is absent from source, and the
   * description string names the field and method in that error.
   */
  @UiThread
  public AddingStoreFragment_ViewBinding(final AddingStoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addImagIv, "field 'addImagIv' and method 'uploadImageIv'");
    target.addImagIv = Utils.castView(view, R.id.addImagIv, "field 'addImagIv'", ImageView.class);
    addImagIvClickView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before calling
    // doClick, which reduces repeated runs of the fragment handlers on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageIv();
      }
    });
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shopNameEt, "field 'shopNameEt'", EditText.class);
    target.shopAddressEt = Utils.findRequiredViewAsType(source, R.id.shopAddressEt, "field 'shopAddressEt'", EditText.class);
    target.bodyEt = Utils.findRequiredViewAsType(source, R.id.bodyEt, "field 'bodyEt'", EditText.class);
    target.allweakEt = Utils.findRequiredViewAsType(source, R.id.allweakEt, "field 'allweakEt'", EditText.class);
    target.fridayEt = Utils.findRequiredViewAsType(source, R.id.fridayEt, "field 'fridayEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'addStore'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", AppCompatButton.class);
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.toLocationIv, "field 'toLocationIv' and method 'toLocation'");
    target.toLocationIv = Utils.castView(view, R.id.toLocationIv, "field 'toLocationIv'", ImageView.class);
    toLocationIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLocation();
      }
    });
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.websiteEt = Utils.findRequiredViewAsType(source, R.id.websiteEt, "field 'websiteEt'", EditText.class);
    target.morInfoLo = Utils.findRequiredViewAsType(source, R.id.morInfoLo, "field 'morInfoLo'", LinearLayout.class);
    target.locationLo = Utils.findRequiredViewAsType(source, R.id.locationLo, "field 'locationLo'", LinearLayout.class);
    target.noDeleveryRb = Utils.findRequiredViewAsType(source, R.id.noDeleveryRb, "field 'noDeleveryRb'", AppCompatRadioButton.class);
    target.deleveryRb = Utils.findRequiredViewAsType(source, R.id.deleveryRb, "field 'deleveryRb'", AppCompatRadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", LinearLayout.class);
    target.subCatSpinner = Utils.findRequiredViewAsType(source, R.id.subCatSpinner, "field 'subCatSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddingStoreFragment target = this.target;
    // A second unbind finds target null and throws, so each bind can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above also trips if a later step in this method
    // throws.
    this.target = null;

    target.addImagIv = null;
    target.shopNameEt = null;
    target.shopAddressEt = null;
    target.bodyEt = null;
    target.allweakEt = null;
    target.fridayEt = null;
    target.addBtn = null;
    target.toLocationIv = null;
    target.citySpinner = null;
    target.phoneEt = null;
    target.websiteEt = null;
    target.morInfoLo = null;
    target.locationLo = null;
    target.noDeleveryRb = null;
    target.deleveryRb = null;
    target.radioGroup = null;
    target.mainLo = null;
    target.subCatSpinner = null;

    // Listeners are removed through the saved views, because target.addImagIv and the other fields
    // were already set to null above.
    addImagIvClickView.setOnClickListener(null);
    addImagIvClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    toLocationIvClickView.setOnClickListener(null);
    toLocationIvClickView = null;
  }
}
