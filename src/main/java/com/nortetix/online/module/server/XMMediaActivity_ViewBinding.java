/*
 * Binds XMMediaActivity's views from the source view into its annotated fields by id, routes
 * back-button clicks to its onClick, and undoes all of it in unbind. findRequiredView and
 * findRequiredViewAsType fail when the layout lacks an id or holds another view type, naming the
 * quoted field in the message. unbind works only once; a second call throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMMediaActivity_ViewBinding<T extends XMMediaActivity> implements Unbinder {
  protected T target;

  private View viewBackBtn;

  @UiThread
  public XMMediaActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.xxmmedia_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.xxmmedia_back_btn, "field 'backBtn'", Button.class);
    // The raw view is kept so unbind can remove the click listener set on it.
    viewBackBtn = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, guarding against
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.xmmedia_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneXmmediaContainer = Utils.findRequiredViewAsType(source, R.id.none_xmmedia_container, "field 'noneXmmediaContainer'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.xmmedia_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.title = null;
    target.recyclerView = null;
    target.noneXmmediaContainer = null;
    target.smartRefresh = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    this.target = null;
  }
}
