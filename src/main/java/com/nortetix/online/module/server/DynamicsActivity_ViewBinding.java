/*
 * Connects DynamicsActivity to its inflated layout. The constructor finds each view by id in
 * source, stores it in the activity's matching field, and gives the five clickable views a
 * debounced listener that calls the activity's onClick. The same five views are kept in private
 * fields so that unbind can detach their listeners after the activity's fields are nulled. A
 * binding can be unbound only once, because a second call finds target null and throws.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicsActivity_ViewBinding<T extends DynamicsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View viewBackBtn;

  private View viewBabyGrowRl;

  private View viewBabyCourseRl;

  private View viewBabyFoodRl;

  private View viewBabyMediaRl;

  @UiThread
  public DynamicsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.dynamics_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.dynamics_back_btn, "field 'backBtn'", Button.class);
    viewBackBtn = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and need no saved reference.
    target.dynamicsTitle = Utils.findRequiredViewAsType(source, R.id.dynamics_title, "field 'dynamicsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamics_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.dyna_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noneCommentContainer = Utils.findRequiredViewAsType(source, R.id.none_comment_container, "field 'noneCommentContainer'", RelativeLayout.class);
    target.noneCommentIv = Utils.findRequiredViewAsType(source, R.id.none_comment_iv, "field 'noneCommentIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.baby_grow_rl, "field 'babyGrowRl' and method 'onClick'");
    target.babyGrowRl = Utils.castView(view, R.id.baby_grow_rl, "field 'babyGrowRl'", RelativeLayout.class);
    viewBabyGrowRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_course_rl, "field 'babyCourseRl' and method 'onClick'");
    target.babyCourseRl = Utils.castView(view, R.id.baby_course_rl, "field 'babyCourseRl'", RelativeLayout.class);
    viewBabyCourseRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_food_rl, "field 'babyFoodRl' and method 'onClick'");
    target.babyFoodRl = Utils.castView(view, R.id.baby_food_rl, "field 'babyFoodRl'", RelativeLayout.class);
    viewBabyFoodRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_media_rl, "field 'babyMediaRl' and method 'onClick'");
    target.babyMediaRl = Utils.castView(view, R.id.baby_media_rl, "field 'babyMediaRl'", RelativeLayout.class);
    viewBabyMediaRl = view;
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
    // A second unbind throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.dynamicsTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noneCommentContainer = null;
    target.noneCommentIv = null;
    target.babyGrowRl = null;
    target.babyCourseRl = null;
    target.babyFoodRl = null;
    target.babyMediaRl = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled; each listener captured target, so detaching it releases that hold on the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewBabyGrowRl.setOnClickListener(null);
    viewBabyGrowRl = null;
    viewBabyCourseRl.setOnClickListener(null);
    viewBabyCourseRl = null;
    viewBabyFoodRl.setOnClickListener(null);
    viewBabyFoodRl = null;
    viewBabyMediaRl.setOnClickListener(null);
    viewBabyMediaRl = null;

    // Clearing target marks this binding as spent for the check above.
    this.target = null;
  }
}
