/*
 * Connects ConfirmOrderActivity's button and list fields to the layout through ButterKnife. The
 * constructor looks both views up in source, failing if one is missing, and routes button clicks
 * to target.onClick. unbind undoes this by clearing the fields, the listener and the target, so a
 * second call throws.
 */
package com.nortetix.online.module.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View confirmOrderBtnView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_order_btn, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.confirm_order_btn, "field 'btnBack'", Button.class);
    confirmOrderBtnView = view;
    // The debouncing listener filters rapid repeat clicks before doClick, so one tap starts
    // UnPaidActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.confirm_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.recyclerview = null;

    confirmOrderBtnView.setOnClickListener(null);
    confirmOrderBtnView = null;

    this.target = null;
  }
}
