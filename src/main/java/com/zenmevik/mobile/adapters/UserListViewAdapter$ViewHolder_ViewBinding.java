/*
 * Wires a user-list row holder to its views. The constructor looks up the name text and the edit
 * and remove icons by id and stores them in the holder. unbind clears those fields and the stored
 * holder, so a second unbind fails.
 */
package com.zenmevik.mobile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevik.mobile.R;

public class UserListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListViewAdapter.ViewHolder target;

  @UiThread
  public UserListViewAdapter$ViewHolder_ViewBinding(UserListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTextView'", TextView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditView'", ImageView.class);
    target.mRemoveView = Utils.findRequiredViewAsType(source, R.id.remove_user, "field 'mRemoveView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mEditView = null;
    target.mRemoveView = null;
  }
}
