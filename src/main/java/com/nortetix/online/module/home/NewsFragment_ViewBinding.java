/*
 * Fills NewsFragment's list, refresh layout and empty-state container from the inflated view, and
 * clears them again in unbind. None of these views gets a listener, so unbind only nulls the
 * fields and the target. A second unbind call throws because the target is already null.
 */
package com.nortetix.online.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and names the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.news_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noneNewsContainer = Utils.findRequiredViewAsType(source, R.id.none_news_container, "field 'noneNewsContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefresh = null;
    target.noneNewsContainer = null;

    this.target = null;
  }
}
