/*
 * Binds the payment result activity's two buttons to its fields and sends their clicks to its
 * onClick. The constructor finds each view in source with Butter Knife helpers, which throw if a
 * view is missing or has the wrong type. It keeps the views so unbind can clear their listeners.
 * unbind works only once; a second call throws IllegalStateException because target is then null.
 */
package com.nortetix.online.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  private View payResultBtnView;

  private View orderDetailBtnView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_result_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.pay_result_btn, "field 'backBtn'", Button.class);
    payResultBtnView = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before forwarding to the
    // activity's onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onClick'");
    target.btnOrderDetail = Utils.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'", Button.class);
    orderDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.btnOrderDetail = null;

    // Clearing the listeners stops the views from holding on to the activity after unbinding.
    payResultBtnView.setOnClickListener(null);
    payResultBtnView = null;
    orderDetailBtnView.setOnClickListener(null);
    orderDetailBtnView = null;

    this.target = null;
  }
}
