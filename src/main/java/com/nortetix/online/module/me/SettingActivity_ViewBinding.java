/*
 * Connects SettingActivity's fields to views in a layout and forwards clicks on three of them to
 * the activity's onClick. The constructor looks up each view by id in source, casts it into the
 * target's field, and keeps its own reference to each clickable view. unbind reverses this by
 * nulling the fields and removing the listeners.
 */
package com.nortetix.online.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks a binding that has already been
   * cleared.
   */
  protected T target;

  private View viewSettingBackBtn;

  private View viewSettingPassword;

  private View viewSettingTel;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and its description names the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.setting_back_btn, "field 'settingBackBtn' and method 'onClick'");
    target.settingBackBtn = Utils.castView(view, R.id.setting_back_btn, "field 'settingBackBtn'", Button.class);
    viewSettingBackBtn = view;
    // Each listener debounces repeated taps and then passes the tapped view to the single
    // target.onClick, which must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType both finds the view and checks that it is a LinearLayout, so a layout
    // change to another type fails here.
    target.settingPrivacy = Utils.findRequiredViewAsType(source, R.id.setting_privacy, "field 'settingPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_password, "field 'settingPassword' and method 'onClick'");
    target.settingPassword = Utils.castView(view, R.id.setting_password, "field 'settingPassword'", LinearLayout.class);
    viewSettingPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'appVersionTv'", TextView.class);
    // This view gets a click listener but is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.setting_tel, "method 'onClick'");
    viewSettingTel = view;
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
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingBackBtn = null;
    target.settingPrivacy = null;
    target.settingPassword = null;
    target.appVersionTv = null;

    // The listeners are removed so that these views no longer hold references back to the
    // activity.
    viewSettingBackBtn.setOnClickListener(null);
    viewSettingBackBtn = null;
    viewSettingPassword.setOnClickListener(null);
    viewSettingPassword = null;
    viewSettingTel.setOnClickListener(null);
    viewSettingTel = null;

    this.target = null;
  }
}
