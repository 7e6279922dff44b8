/*
 * Connects a ContactAdapter holder's avatar and name fields to the stu_iv and stu_name views of a
 * row, and unbind later clears them. The constructor fails through ButterKnife's Utils when a
 * required view is missing or of the wrong type. A second unbind throws IllegalStateException
 * because the first sets target to null.
 */
package com.nortetix.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ContactAdapter$SimpleViewHolder_ViewBinding<T extends ContactAdapter.SimpleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactAdapter$SimpleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.stu_iv, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.name = null;

    this.target = null;
  }
}
