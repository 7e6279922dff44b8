/*
 * Connects a DropDownAdapter holder's dropdownItemName field to the dropdown_item_name text view,
 * failing through ButterKnife's Utils when it is missing or not a TextView. unbind nulls the field
 * and the target, so a second call throws IllegalStateException.
 */
package com.nortetix.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class DropDownAdapter$SimpleViewHolder_ViewBinding<T extends DropDownAdapter.SimpleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DropDownAdapter$SimpleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dropdownItemName = Utils.findRequiredViewAsType(source, R.id.dropdown_item_name, "field 'dropdownItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dropdownItemName = null;

    this.target = null;
  }
}
