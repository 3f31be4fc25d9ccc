/*
 * Wires AddProductFragment to its layout. It looks up each view by id with a checked type, stores
 * it on the fragment's fields, and attaches click listeners that call uploadImageIv for addImagIv
 * and addProduct for addBtn. unbind nulls those fields and removes the listeners, so the fragment
 * holds no views after its own view is destroyed.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class AddProductFragment_ViewBinding implements Unbinder {
  private AddProductFragment target;

  /**
   * Kept so unbind can remove the click listener; the image view is both a field on the fragment
   * and a click target.
   */
  private View addImagIvView;

  private View addBtnView;

  @UiThread
  public AddProductFragment_ViewBinding(final AddProductFragment target, View source) {
    this.target = target;

    View view;
    target.productNameEt = Utils.findRequiredViewAsType(source, R.id.productNameEt, "field 'productNameEt'", EditText.class);
    target.bodyEt = Utils.findRequiredViewAsType(source, R.id.bodyEt, "field 'bodyEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
    target.couponEt = Utils.findRequiredViewAsType(source, R.id.couponEt, "field 'couponEt'", EditText.class);
    target.dateEt = Utils.findRequiredViewAsType(source, R.id.dateEt, "field 'dateEt'", EditText.class);
    target.categoriesSpinner = Utils.findRequiredViewAsType(source, R.id.categoriesSpinner, "field 'categoriesSpinner'", Spinner.class);
    target.subCatSpinner = Utils.findRequiredViewAsType(source, R.id.subCatSpinner, "field 'subCatSpinner'", Spinner.class);
    // findRequiredView throws with this description in its message if the layout lacks the id, so
    // a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.addImagIv, "field 'addImagIv' and method 'uploadImageIv'");
    target.addImagIv = Utils.castView(view, R.id.addImagIv, "field 'addImagIv'", ImageView.class);
    addImagIvView = view;
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageIv();
      }
    });
    target.mainLo = Utils.findRequiredViewAsType(source, R.id.mainLo, "field 'mainLo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'addProduct'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button's view is passed on so addProduct can anchor its Snackbar to it.
        target.addProduct(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameEt = null;
    target.bodyEt = null;
    target.priceEt = null;
    target.couponEt = null;
    target.dateEt = null;
    target.categoriesSpinner = null;
    target.subCatSpinner = null;
    target.addImagIv = null;
    target.mainLo = null;

    // The listeners hold a reference to the fragment, so removing them releases it from the views.
    addImagIvView.setOnClickListener(null);
    addImagIvView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
