/*
 * Connects LoginQuickActivity's eight view fields to the views in its layout. The constructor
 * finds each view by id under source and casts it to the field's type, failing if a view is
 * missing. Click listeners are set by the activity itself, not here. unbind nulls every field and
 * may run only once per binding.
 */
package com.nortetix.online.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class LoginQuickActivity_ViewBinding<T extends LoginQuickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginQuickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'btnBack'", Button.class);
    target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtValidate = Utils.findRequiredViewAsType(source, R.id.et_valid, "field 'mEtValidate'", EditText.class);
    target.txValid = Utils.findRequiredViewAsType(source, R.id.tx_valid, "field 'txValid'", TextView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", TextView.class);
    target.loginBottomTips = Utils.findRequiredViewAsType(source, R.id.login_bottom_tips, "field 'loginBottomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnBack = null;
    target.mIvClearPhoneNumber = null;
    target.btnLogin = null;
    target.mEtPhoneNumber = null;
    target.mEtValidate = null;
    target.txValid = null;
    target.loginAccount = null;
    target.loginBottomTips = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
