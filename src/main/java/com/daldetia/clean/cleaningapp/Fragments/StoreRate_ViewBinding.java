/*
 * Connects StoreRate's annotated fields to views found by id in the inflated layout and routes
 * sendIv clicks to makeComment. The constructor fills the fields; unbind later nulls them and
 * detaches the click listener. It may run only once, since a second call throws.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class StoreRate_ViewBinding implements Unbinder {
  private StoreRate target;

  private View sendIvView;

  @UiThread
  public StoreRate_ViewBinding(StoreRate target, View source) {
    this.target = target;

    View view;
    // Kept in sendIvView so unbind can detach the listener; the description text appears in the
    // error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.sendIv, "field 'sendIv' and method 'makeComment'");
    target.sendIv = Utils.castView(view, R.id.sendIv, "field 'sendIv'", ImageView.class);
    sendIvView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.makeComment(clickedView);
      }
    });
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.commentEt, "field 'commentEt'", EditText.class);
    // The only optional lookup: a layout without commentsRv leaves the field null instead of
    // failing, which matches its @Nullable mark.
    target.commentsRv = Utils.findOptionalViewAsType(source, R.id.commentsRv, "field 'commentsRv'", RecyclerView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.noCommentTv, "field 'noCommentTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingBarHead = Utils.findRequiredViewAsType(source, R.id.ratingBarHead, "field 'ratingBarHead'", RatingBar.class);
    target.commentLo = Utils.findRequiredViewAsType(source, R.id.commentLo, "field 'commentLo'", LinearLayout.class);
    target.rateLo = Utils.findRequiredViewAsType(source, R.id.rateLo, "field 'rateLo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRate target = this.target;
    // target doubles as the bound flag, so unbinding twice is reported instead of silently
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendIv = null;
    target.commentEt = null;
    target.commentsRv = null;
    target.noCommentTv = null;
    target.ratingBar = null;
    target.ratingBarHead = null;
    target.commentLo = null;
    target.rateLo = null;

    sendIvView.setOnClickListener(null);
    sendIvView = null;
  }
}
