/*
 * First step of a password reset: the user enters a phone number, requests an SMS code, then
 * submits the number and the code. Tapping the code text checks the number's format and asks the
 * presenter to send the SMS. The presenter's reply arrives in onValueLoaded, which stores the
 * value as userId and starts a 60-second countdown on a background thread. Tapping next sends the
 * phone number and code to verifyCode. onSuccess then opens ResetPassWordActivity with userId, and
 * when the user is logged in it waits for that screen's result so this one closes too.
 */
package com.nortetix.online.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.ToastUtil;

public class ResetOneActivity extends BaseActivity<MePresenter> implements View.OnClickListener, BaseView, MeContract.MeViewContract {

    @BindView(R.id.reset_one_back)
    Button resetOneBack;

    @BindView(R.id.et_reset_one_phone_number)
    EditText etResetOnePhoneNumber;

    @BindView(R.id.et_reset_one_valid)
    EditText etResetOneValid;

    @BindView(R.id.tx_reset_one_valid)
    TextView txResetOneValid;

    @BindView(R.id.btn_reset_one_next)
    Button btnResetOneNext;

    /**
     * canRequestCode and countdownSeconds are read and written by the countdown thread. The
     * UI-thread runnables it posts also read countdownSeconds, so each label shows the value at
     * the moment that runnable runs.
     */
    private boolean canRequestCode = true;
    private int countdownSeconds = 60;
    /**
     * Set only by onValueLoaded, so it stays null until a code request has been answered.
     */
    private String userId;
    private String phoneNumber;
    private String validCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        resetOneBack.setOnClickListener(this);
        btnResetOneNext.setOnClickListener(this);
        txResetOneValid.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_one;
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess() {
        // Both branches pass the same id. Only the logged-in path uses request code 1, because
        // ResetPassWordActivity sets RESULT_OK only when logged in, and that result lets
        // onActivityResult close this screen.
        if (AppContext.getInstance().isLoggedIn()) {
            //当前已经是登录状态
            Intent intent = new Intent(this, ResetPassWordActivity.class);
            intent.putExtra("id", userId);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, ResetPassWordActivity.class);
            intent.putExtra("id", userId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any child that returns RESULT_OK closes this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onValueLoaded(String val) {
        userId = val;
        startCountdown();
    }

    @Override
    public void onDataLoaded(String result) {

    }

    private void startCountdown() {

        // The countdown runs off the UI thread so that its one-second sleeps do not block the
        // screen. Every view change is posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                if (canRequestCode) {
                    // The value is decremented before it is shown. Starting from 60, the label
                    // reads 59 down to 0, with a one-second sleep after each tick, about 60
                    // seconds in total.
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        if (ResetOneActivity.this != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    txResetOneValid.setText(countdownSeconds + "秒后重新获取");
                                    // Kept unclickable on every tick, so no new code can be
                                    // requested while the countdown runs.
                                    txResetOneValid.setClickable(false);
                                }
                            });
                            try {
                                // An interrupt ends the thread through the RuntimeException and
                                // skips the reset below.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            break;
                        }
                    }
                    canRequestCode = false;
                }
                // Resets the counter so that the next code request counts down from 60 again. The
                // posted runnable then restores the "get code" text and makes it clickable.
                countdownSeconds = 60;
                canRequestCode = true;
                if (ResetOneActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txResetOneValid.setText(getResources().getText(R.string.getcode));
                            txResetOneValid.setClickable(true);
                        }
                    });
                }
            }
        }.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_one_next:
                // validateInput also stores phoneNumber and validCode, and verifyCode reads both
                // on the next line.
                if (!validateInput())
                    return;
                presenter.verifyCode(phoneNumber, validCode);
                break;
            case R.id.reset_one_back:
                finish();
                break;
            case R.id.tx_reset_one_valid:
                // Only a number that passes isPhoneNumber triggers an SMS. An invalid one shows a
                // toast and stops here.
                phoneNumber = etResetOnePhoneNumber.getText().toString();
                if (!DisplayFormatUtil.isPhoneNumber(phoneNumber)) {   //校验电话号码的合法性
                    ToastUtil.showToast(this, R.string.wrong_phone);
                    return;
                } else {
                    presenter.sendSmsCode(phoneNumber);    //调用接口发送验证码
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that each field is non-blank. The phone format is checked only when a code is
     * requested.
     */
    private boolean validateInput() {
        phoneNumber = etResetOnePhoneNumber.getText().toString();
        if (DisplayFormatUtil.isBlank(phoneNumber)) {
            ToastUtil.showToast(this, R.string.tip_please_input_username);
            etResetOnePhoneNumber.requestFocus();
            return false;
        }

        validCode = etResetOneValid.getText().toString();
        if (DisplayFormatUtil.isBlank(validCode)) {
            ToastUtil.showToast(this, R.string.tip_please_input_password);
            etResetOneValid.requestFocus();
            return false;
        }

        return true;
    }
}
