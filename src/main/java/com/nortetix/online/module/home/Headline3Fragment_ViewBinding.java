/*
 * Binds the three view fields of Headline3Fragment, or a subclass, from an inflated view and
 * clears them again. The constructor looks up each view by id with Butterknife's
 * findRequiredViewAsType, which throws when a view is missing or of the wrong type. unbind nulls
 * the fields and drops the target.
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

public class Headline3Fragment_ViewBinding<T extends Headline3Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Headline3Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.rec_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noneRecommendContainer = Utils.findRequiredViewAsType(source, R.id.none_recommend_container, "field 'noneRecommendContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noneRecommendContainer = null;

    this.target = null;
  }
}
