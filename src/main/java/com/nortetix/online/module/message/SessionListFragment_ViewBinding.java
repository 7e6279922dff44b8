/*
 * Ties a SessionListFragment's contact button to its field and routes its clicks to onClick
 * through a debouncing listener. unbind clears the field, detaches the listener and drops the kept
 * view, and throws if the bindings are already cleared.
 */
package com.nortetix.online.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  protected T target;

  private View contactIvView;

  @UiThread
  public SessionListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without contact_iv fails binding.
    view = Utils.findRequiredView(source, R.id.contact_iv, "field 'contactIv' and method 'onClick'");
    target.contactIv = Utils.castView(view, R.id.contact_iv, "field 'contactIv'", Button.class);
    contactIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactIv = null;

    contactIvView.setOnClickListener(null);
    contactIvView = null;

    this.target = null;
  }
}
