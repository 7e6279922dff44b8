/*
 * Connects BabyMediaActivity's back button, grid, empty container and refresh layout to views in
 * the inflated layout. Back-button clicks go to the activity's onClick, and unbind clears the
 * fields and the listener once.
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

public class BabyMediaActivity_ViewBinding<T extends BabyMediaActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public BabyMediaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an error that includes this description.
    view = Utils.findRequiredView(source, R.id.baby_media_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.baby_media_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // Taps are debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid is looked up under the grow_recyclerView id within this activity's own layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grow_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneMediaContainer = Utils.findRequiredViewAsType(source, R.id.none_media_container, "field 'noneMediaContainer'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.media_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recyclerView = null;
    target.noneMediaContainer = null;
    target.smartRefresh = null;

    // The back button's listener is removed so the button no longer refers to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
