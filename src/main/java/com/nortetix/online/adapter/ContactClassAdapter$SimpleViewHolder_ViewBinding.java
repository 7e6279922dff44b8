/*
 * Connects a ContactClassAdapter holder's classIv, className and classNum fields to the class_iv,
 * class_name and class_num views of a row, failing through ButterKnife's Utils if one is missing
 * or of another type. unbind sets the three fields and its own target to null, so a second call
 * throws IllegalStateException.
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

public class ContactClassAdapter$SimpleViewHolder_ViewBinding<T extends ContactClassAdapter.SimpleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactClassAdapter$SimpleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.classIv = Utils.findRequiredViewAsType(source, R.id.class_iv, "field 'classIv'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.classNum = Utils.findRequiredViewAsType(source, R.id.class_num, "field 'classNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classIv = null;
    target.className = null;
    target.classNum = null;

    this.target = null;
  }
}
