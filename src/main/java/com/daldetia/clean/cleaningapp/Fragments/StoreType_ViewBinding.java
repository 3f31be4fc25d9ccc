/*
 * Connects StoreType's two layouts by id and makes each a debounced click target: tlb1Lo calls
 * toAddStore and tlb2Lo calls toAddStore2. Both views are required. unbind nulls the fields and
 * removes both listeners, and it may run only once.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class StoreType_ViewBinding implements Unbinder {
  private StoreType target;

  /**
   * The raw views are kept separately from the target's fields so unbind can remove the listeners
   * after the fields are cleared.
   */
  private View tlb1LoView;

  private View tlb2LoView;

  @UiThread
  public StoreType_ViewBinding(StoreType target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlb1Lo, "field 'tlb1Lo' and method 'toAddStore'");
    target.tlb1Lo = Utils.castView(view, R.id.tlb1Lo, "field 'tlb1Lo'", LinearLayout.class);
    tlb1LoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toAddStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tlb2Lo, "field 'tlb2Lo' and method 'toAddStore2'");
    target.tlb2Lo = Utils.castView(view, R.id.tlb2Lo, "field 'tlb2Lo'", LinearLayout.class);
    tlb2LoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toAddStore2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlb1Lo = null;
    target.tlb2Lo = null;

    // Detaching the listeners stops the views from holding on to the fragment once it is unbound.
    tlb1LoView.setOnClickListener(null);
    tlb1LoView = null;
    tlb2LoView.setOnClickListener(null);
    tlb2LoView = null;
  }
}
