/*
 * Ties a ContactClassActivity's layout to its fields. The constructor looks up the back button,
 * the class RecyclerView and the empty-state container by id in source, and routes back-button
 * clicks to onClick. unbind clears every field and the listener. A missing required view fails
 * binding.
 */
package com.nortetix.online.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ContactClassActivity_ViewBinding<T extends ContactClassActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public ContactClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contact_class_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.contact_class_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // The debouncing listener drops clicks that follow one another too quickly, then forwards the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contact_class_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneContactContainer = Utils.findRequiredViewAsType(source, R.id.none_contact_container, "field 'noneContactContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recyclerView = null;
    target.noneContactContainer = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
