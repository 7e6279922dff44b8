/*
 * Looks up LoginActivity's nine bound views in the inflated layout by ID and assigns them to its
 * fields, checking that each has the expected class. unbind clears all of them. No click listeners
 * are attached here, which is why LoginActivity registers its own listeners in initView after
 * binding.
 */
package com.nortetix.online.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the ID is missing from the layout or the
    // view has a different class. Layout IDs and field types must therefore stay in step.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.login_account_back, "field 'btnBack'", Button.class);
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
    target.ivClearAccountNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_account_number, "field 'ivClearAccountNumber'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_account_login, "field 'btnLogin'", Button.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_verify, "field 'loginAccount'", TextView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible_password, "field 'ivVisible'", CheckBox.class);
    target.loginForget = Utils.findRequiredViewAsType(source, R.id.login_forget, "field 'loginForget'", TextView.class);
    target.loginBottomTips = Utils.findRequiredViewAsType(source, R.id.login_bottom_tips, "field 'loginBottomTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.etAccountNumber = null;
    target.ivClearAccountNumber = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.loginAccount = null;
    target.ivVisible = null;
    target.loginForget = null;
    target.loginBottomTips = null;

    // Clearing target marks the binding as cleared for the check above.
    this.target = null;
  }
}
