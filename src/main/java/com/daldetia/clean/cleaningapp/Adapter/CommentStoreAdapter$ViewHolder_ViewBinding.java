/*
 * Finds the name, comment and rating bar views of a store comment row and places them in a
 * CommentStoreAdapter holder. unbind nulls the same three fields and can run only once.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class CommentStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentStoreAdapter.ViewHolder target;

  @UiThread
  public CommentStoreAdapter$ViewHolder_ViewBinding(CommentStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.usernameTv, "field 'usernameTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    // This view must really be a RatingBar, because the adapter casts its progress drawable and
    // sets its rating.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTv = null;
    target.commentTv = null;
    target.ratingBar = null;
  }
}
