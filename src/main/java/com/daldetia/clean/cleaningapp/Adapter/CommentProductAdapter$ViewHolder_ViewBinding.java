/*
 * Binds the user name and comment text views of a product comment row into a CommentProductAdapter
 * holder, and clears both fields on unbind.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

public class CommentProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentProductAdapter.ViewHolder target;

  @UiThread
  public CommentProductAdapter$ViewHolder_ViewBinding(CommentProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id fails at bind time.
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.usernameTv, "field 'usernameTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentProductAdapter.ViewHolder target = this.target;
    // unbind works only once. After it, target is null, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTv = null;
    target.commentTv = null;
  }
}
