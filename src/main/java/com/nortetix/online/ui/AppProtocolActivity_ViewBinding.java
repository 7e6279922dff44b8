/*
 * Connects AppProtocolActivity to its layout: each annotated field gets the view with the matching
 * id. The back, disagree and agree buttons get click listeners that all forward to the same
 * target.onClick, which switches on the view id. unbind() undoes this by clearing the target's
 * fields, detaching the listeners and dropping the target, and it may run only once.
 */
package com.nortetix.online.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class AppProtocolActivity_ViewBinding<T extends AppProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept here so unbind() can still detach their listeners after it has already
   * nulled the target's fields.
   */
  private View appProtocolBackView;

  private View btnDisagreeView;

  private View btnAgreeView;

  @UiThread
  public AppProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this button
    // fails here instead of later; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.app_protocol_back, "field 'appProtocolBack' and method 'onClick'");
    target.appProtocolBack = Utils.castView(view, R.id.app_protocol_back, "field 'appProtocolBack'", Button.class);
    appProtocolBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appProContent6 = Utils.findRequiredViewAsType(source, R.id.app_pro_content6, "field 'appProContent6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onClick'");
    target.btnDisagree = Utils.castView(view, R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    btnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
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
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appProtocolBack = null;
    target.appProContent6 = null;
    target.btnDisagree = null;
    target.btnAgree = null;

    appProtocolBackView.setOnClickListener(null);
    appProtocolBackView = null;
    btnDisagreeView.setOnClickListener(null);
    btnDisagreeView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;

    this.target = null;
  }
}
