/*
 * Connects MoreActivity's three view fields to the layout and forwards back button clicks to the
 * activity's onClick. unbind undoes this and may run only once.
 */
package com.nortetix.online.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.MyViewPager;
import com.nortetix.online.widget.PagerSlidingTabStrip;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.moreBackBtn so that unbind can still detach the listener after it has
   * nulled the activity's field.
   */
  private View moreBackBtnView;

  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id; castView also throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.more_back_btn, "field 'moreBackBtn' and method 'onClick'");
    target.moreBackBtn = Utils.castView(view, R.id.more_back_btn, "field 'moreBackBtn'", Button.class);
    moreBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab strip and pager need no listeners, and the activity's initView builds its adapter
    // from them.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreBackBtn = null;
    target.mTabStrip = null;
    target.mViewPager = null;

    // Detaching the listener drops the view's link to the listener, which holds the activity.
    moreBackBtnView.setOnClickListener(null);
    moreBackBtnView = null;

    this.target = null;
  }
}
