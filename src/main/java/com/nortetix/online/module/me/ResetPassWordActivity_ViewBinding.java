/*
 * Butter Knife binding that finds the four ResetPassWordActivity views by id and assigns them to
 * its fields, failing in the constructor if an id is missing or has the wrong type. No listeners
 * are attached here, because the activity registers them in initView. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.nortetix.online.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPassWordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.resetBack = Utils.findRequiredViewAsType(source, R.id.reset_back, "field 'resetBack'", Button.class);
        target.etResetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'etResetPhoneNumber'", EditText.class);
        target.etResetValid = Utils.findRequiredViewAsType(source, R.id.et_reset_valid, "field 'etResetValid'", EditText.class);
        target.btnResetNext = Utils.findRequiredViewAsType(source, R.id.btn_reset_next, "field 'btnResetNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resetBack = null;
        target.etResetPhoneNumber = null;
        target.etResetValid = null;
        target.btnResetNext = null;

        this.target = null;
    }
}
