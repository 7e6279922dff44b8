/*
 * Connects GradeActivity's back button, save text and RecyclerView to views found under the given
 * source view, and sends taps on the first two to target.onClick. unbind reverses every
 * assignment.
 */
package com.nortetix.online.module.me;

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

public class GradeActivity_ViewBinding<T extends GradeActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View saveView;

  @UiThread
  public GradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field and method description when the id is missing from
    // the layout, so a layout mismatch fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.grade_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.grade_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // A debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grade_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is nulled last, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.save = null;
    target.recyclerView = null;

    // Listeners are cleared along with the fields so the views no longer reach the activity
    // through the anonymous listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
