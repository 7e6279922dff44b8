/*
 * Connects ServerFragment's annotated fields and click handler to views in the fragment layout,
 * and undoes this in unbind. The constructor looks up each id in source, fails if a view is absent
 * or of the wrong type, and routes button clicks to target.onClick.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ServerFragment_ViewBinding<T extends ServerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's button field has been
   * cleared.
   */
  private View serverCallView;

  @UiThread
  public ServerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.serverContainer1 = Utils.findRequiredViewAsType(source, R.id.server_container1, "field 'serverContainer1'", LinearLayout.class);
    target.serverContainer2 = Utils.findRequiredViewAsType(source, R.id.server_container2, "field 'serverContainer2'", LinearLayout.class);
    target.noneServerContainer = Utils.findRequiredViewAsType(source, R.id.none_server_container, "field 'noneServerContainer'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_server_call, "field 'btnServerCall' and method 'onClick'");
    target.btnServerCall = Utils.castView(view, R.id.btn_server_call, "field 'btnServerCall'", Button.class);
    serverCallView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serverContainer1 = null;
    target.serverContainer2 = null;
    target.noneServerContainer = null;
    target.btnServerCall = null;
    target.scrollContainer = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    serverCallView.setOnClickListener(null);
    serverCallView = null;

    this.target = null;
  }
}
