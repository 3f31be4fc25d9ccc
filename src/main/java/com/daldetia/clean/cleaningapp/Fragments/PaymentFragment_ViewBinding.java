/*
 * Connects PaymentFragment to its layout: the constructor looks up each @BindView field by id and
 * attaches debounced click listeners that call tpAddAddress, uploadIpanImage and onMakeOrder.
 * PaymentFragment creates it through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, which reverses every assignment.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private PaymentFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View toAddAddressTvView;

  private View uploadImageTvView;

  private View continueBtnView;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view has another type; the quoted text
    // names the field for that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.uploadIv = Utils.findRequiredViewAsType(source, R.id.uploadIv, "field 'uploadIv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.bankSpinner = Utils.findRequiredViewAsType(source, R.id.bankSpinner, "field 'bankSpinner'", Spinner.class);
    target.ipanEt = Utils.findRequiredViewAsType(source, R.id.ipanEt, "field 'ipanEt'", EditText.class);
    target.transferLo = Utils.findRequiredViewAsType(source, R.id.transferLo, "field 'transferLo'", LinearLayout.class);
    target.addressSpinner = Utils.findRequiredViewAsType(source, R.id.addressSpinner, "field 'addressSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.toAddAddressTv, "method 'tpAddAddress'");
    toAddAddressTvView = view;
    // A debounced listener, so a rapid second tap on the view is ignored instead of running the
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tpAddAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadImageTv, "method 'uploadIpanImage'");
    uploadImageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadIpanImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onMakeOrder'");
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, matching onMakeOrder's View parameter.
        target.onMakeOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.addressTv = null;
    target.timeTv = null;
    target.uploadIv = null;
    target.nameEt = null;
    target.bankSpinner = null;
    target.ipanEt = null;
    target.transferLo = null;
    target.addressSpinner = null;

    // Detaching the listeners stops taps after unbind from reaching a fragment whose views are
    // null.
    toAddAddressTvView.setOnClickListener(null);
    toAddAddressTvView = null;
    uploadImageTvView.setOnClickListener(null);
    uploadImageTvView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
