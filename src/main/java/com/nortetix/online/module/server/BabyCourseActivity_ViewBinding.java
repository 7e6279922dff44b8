/*
 * Binds BabyCourseActivity's layout views to the activity's fields and sends clicks on the back,
 * last-week and next-week views to its onClick. The constructor resolves each required id and
 * keeps the three clickable views so that unbind can remove their listeners. unbind then nulls the
 * activity's fields and the target, and a second call throws IllegalStateException.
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

public class BabyCourseActivity_ViewBinding<T extends BabyCourseActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * This and the next two view fields are held only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View courseLastWeekView;

  private View courseNextWeekView;

  @UiThread
  public BabyCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and handler in
    // the error.
    view = Utils.findRequiredView(source, R.id.course_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.course_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // Debounced, so taps that arrive in quick succession call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_last_week, "field 'courseLastWeek' and method 'onClick'");
    target.courseLastWeek = Utils.castView(view, R.id.course_last_week, "field 'courseLastWeek'", TextView.class);
    courseLastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_next_week, "field 'courseNextWeek' and method 'onClick'");
    target.courseNextWeek = Utils.castView(view, R.id.course_next_week, "field 'courseNextWeek'", TextView.class);
    courseNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two lists and the empty panel have no listeners, so each is found and cast in one call
    // and not stored here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_week_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_item_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.noneBabyCourseContainer = Utils.findRequiredViewAsType(source, R.id.none_baby_course_container, "field 'noneBabyCourseContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, since the target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.courseLastWeek = null;
    target.courseNextWeek = null;
    target.recyclerView = null;
    target.itemRecyclerView = null;
    target.noneBabyCourseContainer = null;

    // Detaching the listeners removes the references from these views back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    courseLastWeekView.setOnClickListener(null);
    courseLastWeekView = null;
    courseNextWeekView.setOnClickListener(null);
    courseNextWeekView = null;

    this.target = null;
  }
}
