/*
 * Links the detail screen's layout views to OnlineDetailActivity fields and sends clicks on three
 * of them to the activity's onClick. The constructor looks up each view by id in the given source
 * view, casts it, stores it on the target and attaches a click listener where one is needed.
 * unbind reverses this, and can run only once per binding.
 */
package com.nortetix.online.module.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class OnlineDetailActivity_ViewBinding<T extends OnlineDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can detach their listeners after the target's fields
   * have been cleared.
   */
  private View backView;

private View teacherMoreView;

private View joinView;

  @UiThread
  public OnlineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.online_detail_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.online_detail_btn, "field 'backBtn'", Button.class);
    backView = view;
    // A DebouncingOnClickListener passes each click to the shared onClick, which tells the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.online_detail_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.online_detail_teacher_more, "field 'mTeacherMore' and method 'onClick'");
    target.mTeacherMore = Utils.castView(view, R.id.online_detail_teacher_more, "field 'mTeacherMore'", TextView.class);
    teacherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onClick'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    joinView = view;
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
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.recyclerview = null;
    target.mTeacherMore = null;
    target.btnJoin = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity before the
    // view fields are released.
    backView.setOnClickListener(null);
    backView = null;
    teacherMoreView.setOnClickListener(null);
    teacherMoreView = null;
    joinView.setOnClickListener(null);
    joinView = null;

    this.target = null;
  }
}
