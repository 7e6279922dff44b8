/*
 * Connects H5Activity to its layout: the back button, title, progress bar, WebView container and
 * share button fields each receive the view with the matching id. Both buttons get debounced click
 * listeners that forward to target.onClick. unbind() clears those fields, detaches the listeners
 * and drops the target, and it throws if called again.
 */
package com.nortetix.online.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept here because unbind() nulls the target's fields before it detaches their
   * listeners.
   */
  private View detailBackView;

  private View shareIvView;

  @UiThread
  public H5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.detail_back, "field 'btn_back'", Button.class);
    detailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType both finds and casts the view, throwing if the id is missing or the
    // view has another type; these three views need no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'tv_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", Button.class);
    shareIvView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.progressBar = null;
    target.container = null;
    target.shareIv = null;

    detailBackView.setOnClickListener(null);
    detailBackView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;

    this.target = null;
  }
}
