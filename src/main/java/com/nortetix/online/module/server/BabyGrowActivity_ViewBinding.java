/*
 * Connects BabyGrowActivity's back button, list, empty container and refresh layout to views in
 * the inflated layout. Back-button clicks are sent to the activity's onClick, and unbind clears
 * everything exactly once.
 */
package com.nortetix.online.module.server;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyGrowActivity_ViewBinding<T extends BabyGrowActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back button has a listener, so it is the only view kept for unbind.
   */
  private View backBtnView;

  @UiThread
  public BabyGrowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an error that includes this description.
    view = Utils.findRequiredView(source, R.id.grow_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.grow_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // Repeated taps are debounced, so finish is requested once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grow_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneGrowContainer = Utils.findRequiredViewAsType(source, R.id.none_grow_container, "field 'noneGrowContainer'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.dyna_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recyclerView = null;
    target.noneGrowContainer = null;
    target.smartRefresh = null;

    // Clearing the listener drops the last reference from the button back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
