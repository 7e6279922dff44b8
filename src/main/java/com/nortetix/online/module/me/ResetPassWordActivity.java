/*
 * Second step of a password reset: the user types a new password twice and submits it. The "id"
 * extra from ResetOneActivity is read into newPassword and sent to modifyPassword as the third
 * argument, after the two typed values. On success a logged-in user gets RESULT_OK and this screen
 * closes, which also lets ResetOneActivity close. A user who is not logged in is sent to
 * LoginActivity in a cleared task.
 */
package com.nortetix.online.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.module.login.LoginActivity;
import com.nortetix.online.util.ToastUtil;

public class ResetPassWordActivity extends BaseActivity<MePresenter> implements View.OnClickListener, BaseView, MeContract.MeViewContract {

    @BindView(R.id.reset_back)
    Button resetBack;

    @BindView(R.id.et_reset_phone_number)
    EditText etResetPhoneNumber;

    @BindView(R.id.et_reset_valid)
    EditText etResetValid;

    @BindView(R.id.btn_reset_next)
    Button btnResetNext;

    /**
     * Holds the "id" intent extra, or a later value from onValueLoaded, and is passed as
     * modifyPassword's third argument.
     */
    private String newPassword;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        resetBack.setOnClickListener(this);
        btnResetNext.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
        newPassword = getIntent().getStringExtra("id");
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading show and dismiss the wait dialog while the presenter's
        // request runs.
        showLoadingDialogRes(R.string.wait);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast(this, R.string.reset_success);
        if (AppContext.getInstance().isLoggedIn()) {
            //当前已经是登录状态
            setResult(RESULT_OK);
            finish();
        } else {
            //当前没有登录
            // 重定向到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the reset screens from the back stack, so
            // Back cannot return to them from the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onValueLoaded(String val) {
        newPassword = val;
    }

    @Override
    public void onDataLoaded(String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_next:
                if (!validateInput()) {
                    return;
                }
                //调用重置密码的网络接口*********************
                presenter.modifyPassword(etResetPhoneNumber.getText().toString().trim(),
                        etResetValid.getText().toString().trim(), newPassword);
                //调用重置密码的网络**************************
                break;
            case R.id.reset_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: first field empty, second field empty, then the trimmed values must
     * match. For example, "abc " and "abc" count as equal.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etResetPhoneNumber.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.password_alter_newpwd_empty));
            return false;
        }
        if (TextUtils.isEmpty(etResetValid.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.password_alter_confirmpwd_empty));
            return false;
        }
        if (!etResetPhoneNumber.getText().toString().trim().equals(etResetValid.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.password_alter_pwd_not_equals));
            return false;
        }
        return true;
    }
}
