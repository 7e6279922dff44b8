/*
 * Connects DynamicsCenterActivity to its layout. The constructor finds each view by id in source,
 * assigns it to the activity's field, and attaches a debounced listener that calls onClick to the
 * back button, the timetable tile and the school tile, keeping those three views. unbind nulls the
 * activity's fields, detaches the three listeners, clears target, and throws if it is called
 * again.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.XButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicsCenterActivity_ViewBinding<T extends DynamicsCenterActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind, which relies on it for its check.
   */
  protected T target;

  /**
   * Saved so unbind can still reach the clickable views after nulling the activity's fields.
   */
  private View viewBackBtn;

  private View viewTimetableRl;

  private View viewSchoolRl;

  @UiThread
  public DynamicsCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails naming the field and method when the id is absent, and castView
    // requires an XButton.
    view = Utils.findRequiredView(source, R.id.center_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.center_back_btn, "field 'backBtn'", XButton.class);
    viewBackBtn = view;
    // Debouncing drops rapid repeat clicks until its posted reset runs, so one quick double tap on
    // back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.center_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.center_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nonePraiseContainer = Utils.findRequiredViewAsType(source, R.id.none_praise_container, "field 'nonePraiseContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.timetable_rl, "field 'timetableRl' and method 'onClick'");
    target.timetableRl = Utils.castView(view, R.id.timetable_rl, "field 'timetableRl'", RelativeLayout.class);
    viewTimetableRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_rl, "field 'schoolRl' and method 'onClick'");
    target.schoolRl = Utils.castView(view, R.id.school_rl, "field 'schoolRl'", RelativeLayout.class);
    viewSchoolRl = view;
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
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.centerTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.nonePraiseContainer = null;
    target.timetableRl = null;
    target.schoolRl = null;

    // Detaching through the saved views releases each listener's captured hold on the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTimetableRl.setOnClickListener(null);
    viewTimetableRl = null;
    viewSchoolRl.setOnClickListener(null);
    viewSchoolRl = null;

    this.target = null;
  }
}
