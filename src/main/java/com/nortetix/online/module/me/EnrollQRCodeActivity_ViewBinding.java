/*
 * Connects the fields of EnrollQRCodeActivity to its layout views and sends back-button clicks to
 * its onClick. unbind reverses this by clearing the fields and the listener, and it throws if
 * called a second time.
 */
package com.nortetix.online.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class EnrollQRCodeActivity_ViewBinding<T extends EnrollQRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View saveButtonView;

  @UiThread
  public EnrollQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the error message names
    // the field and method.
    view = Utils.findRequiredView(source, R.id.enroll_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.enroll_back_btn, "field 'backBtn'", Button.class);
    saveButtonView = view;
    // The debouncing listener drops repeated clicks that arrive together, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    target.enrollPic = Utils.findRequiredViewAsType(source, R.id.enroll_pic, "field 'enrollPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.enrollPic = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
