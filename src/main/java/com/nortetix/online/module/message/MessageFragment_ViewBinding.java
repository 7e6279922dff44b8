/*
 * Ties a MessageFragment's layout to its fields. The constructor looks up the message list, the
 * empty-message container and the contact button by id in source, and routes contact-button clicks
 * to onClick; unbind reverses each step. A missing required view fails binding.
 */
package com.nortetix.online.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View contactIvView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noneMessageContainer = Utils.findRequiredViewAsType(source, R.id.none_message_container, "field 'noneMessageContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contact_iv, "field 'contactIv' and method 'onClick'");
    target.contactIv = Utils.castView(view, R.id.contact_iv, "field 'contactIv'", Button.class);
    // Held so unbind can remove the click listener after the field is nulled.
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
    // Throws on a second unbind, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noneMessageContainer = null;
    target.contactIv = null;

    contactIvView.setOnClickListener(null);
    contactIvView = null;

    this.target = null;
  }
}
