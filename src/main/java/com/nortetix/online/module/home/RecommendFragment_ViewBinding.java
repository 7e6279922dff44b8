/*
 * Assigns RecommendFragment's list and empty-state container from the inflated view and nulls them
 * in unbind. There are no listeners to detach, and a second unbind call throws.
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

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is of another class, so the layout must keep both
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneRecommendContainer = Utils.findRequiredViewAsType(source, R.id.none_recommend_container, "field 'noneRecommendContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noneRecommendContainer = null;

    this.target = null;
  }
}
