/*
 * Butter Knife binding that looks up the five ResetOneActivity views by id, casts each one to its
 * field's type and stores it in the activity. No listeners are attached here, because the activity
 * sets them itself in initView. A missing id or a wrong view type fails in the constructor. unbind
 * nulls the fields, and calling it a second time throws IllegalStateException.
 */
package com.nortetix.online.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ResetOneActivity_ViewBinding<T extends ResetOneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetOneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.resetOneBack = Utils.findRequiredViewAsType(source, R.id.reset_one_back, "field 'resetOneBack'", Button.class);
        target.etResetOnePhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reset_one_phone_number, "field 'etResetOnePhoneNumber'", EditText.class);
        target.etResetOneValid = Utils.findRequiredViewAsType(source, R.id.et_reset_one_valid, "field 'etResetOneValid'", EditText.class);
        target.txResetOneValid = Utils.findRequiredViewAsType(source, R.id.tx_reset_one_valid, "field 'txResetOneValid'", TextView.class);
        target.btnResetOneNext = Utils.findRequiredViewAsType(source, R.id.btn_reset_one_next, "field 'btnResetOneNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resetOneBack = null;
        target.etResetOnePhoneNumber = null;
        target.etResetOneValid = null;
        target.txResetOneValid = null;
        target.btnResetOneNext = null;

        this.target = null;
    }
}
