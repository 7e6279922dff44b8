/*
 * Binds UnPaidActivity's back button, countdown label and item list to its fields, and sends
 * back-button clicks to the activity's onClick. unbind clears the three fields and the back
 * listener, and a second call throws.
 */
package com.nortetix.online.module.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

/**
 * Only the back button is clickable here, so only its View is kept for unbind.
 */
public class UnPaidActivity_ViewBinding<T extends UnPaidActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public UnPaidActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the unpaid_btn id is missing from the layout, the lookup fails and the error names
    // backBtn and onClick.
    view = Utils.findRequiredView(source, R.id.unpaid_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.unpaid_btn, "field 'backBtn'", Button.class);
    backView = view;
    // The listener keeps the final target, so it is removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // paidDate must be bound before the countdown's first tick writes to it.
    target.paidDate = Utils.findRequiredViewAsType(source, R.id.paid_date, "field 'paidDate'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.paid_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.paidDate = null;
    target.recyclerview = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
