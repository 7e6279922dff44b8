/*
 * Connects OnlineActivity's eleven view fields to the layout through ButterKnife. The constructor
 * finds each view by id in source, failing if one is missing or of the wrong type. The back button
 * and the more text get debounced listeners that call target.onClick, where the view id decides
 * between finishing and opening the side menu. unbind nulls every field, removes both listeners
 * and drops the target, so it may run only once.
 */
package com.nortetix.online.module.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.CommonTabLayout;
import com.nortetix.online.widget.DropdownButton;
import com.nortetix.online.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineActivity_ViewBinding<T extends OnlineActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove the listeners it set.
   */
  private View onlineBtnView;

  private View moreTvView;

  @UiThread
  public OnlineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a failed lookup reports which binding
    // was missing.
    view = Utils.findRequiredView(source, R.id.online_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.online_btn, "field 'backBtn'", Button.class);
    onlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views without click handlers are looked up and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.online_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.choiceRecyclerview = Utils.findRequiredViewAsType(source, R.id.choice_recyclerview, "field 'choiceRecyclerview'", RecyclerView.class);
    target.onlineNoneData = Utils.findRequiredViewAsType(source, R.id.online_none_data, "field 'onlineNoneData'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.online_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.onlineSv = Utils.findRequiredViewAsType(source, R.id.online_sv, "field 'onlineSv'", SearchView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout'", CommonTabLayout.class);
    target.dbCity = Utils.findRequiredViewAsType(source, R.id.db_city, "field 'dbCity'", DropdownButton.class);
    target.dbGrade = Utils.findRequiredViewAsType(source, R.id.db_grade, "field 'dbGrade'", DropdownButton.class);
    target.dbClass = Utils.findRequiredViewAsType(source, R.id.db_class, "field 'dbClass'", DropdownButton.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recyclerView = null;
    target.choiceRecyclerview = null;
    target.onlineNoneData = null;
    target.smartRefresh = null;
    target.onlineSv = null;
    target.mTabLayout = null;
    target.dbCity = null;
    target.dbGrade = null;
    target.dbClass = null;
    target.moreTv = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    onlineBtnView.setOnClickListener(null);
    onlineBtnView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;

    this.target = null;
  }
}
