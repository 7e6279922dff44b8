/*
 * Connects BabyFoodActivity's fields to views in the inflated layout and sends clicks on the back,
 * last-week and next-week views to the activity's onClick. unbind undoes all of this once,
 * clearing the fields and listeners and dropping the reference to the activity.
 */
package com.nortetix.online.module.server;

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

public class BabyFoodActivity_ViewBinding<T extends BabyFoodActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View backBtnView;
  private View lastWeekView;
  private View nextWeekView;

  @UiThread
  public BabyFoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has the wrong type. Every view bound here is required.
    view = Utils.findRequiredView(source, R.id.food_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.food_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it. A fast
    // double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_last_week, "field 'lastWeek' and method 'onClick'");
    target.lastWeek = Utils.castView(view, R.id.food_last_week, "field 'lastWeek'", TextView.class);
    lastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_next_week, "field 'nextWeek' and method 'onClick'");
    target.nextWeek = Utils.castView(view, R.id.food_next_week, "field 'nextWeek'", TextView.class);
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are looked up and cast in one call and not kept
    // in fields of this binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.food_week_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_item_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.noneBabyFoodContainer = Utils.findRequiredViewAsType(source, R.id.none_baby_food_container, "field 'noneBabyFoodContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.lastWeek = null;
    target.nextWeek = null;
    target.recyclerView = null;
    target.itemRecyclerView = null;
    target.noneBabyFoodContainer = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    lastWeekView.setOnClickListener(null);
    lastWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;

    this.target = null;
  }
}
