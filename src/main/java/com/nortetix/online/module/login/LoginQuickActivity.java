/*
 * Runs the SMS-code login screen. The user enters a phone number, taps to request a code, which
 * starts a 60-second relabelling countdown on a background thread, then submits phone and code to
 * the presenter. The presenter answers with onLoginTypeLoaded, which stores the type and asks for
 * cloud data. onCloudLoaded then logs into the NetEase IM SDK and, on success, saves the account
 * and syncs notification settings. Whatever the IM result, navigateAfterLogin either binds the
 * JPush registration ID or goes straight to the screen chosen by the stored login type.
 */
package com.nortetix.online.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.nortetix.online.AppPrefs;
import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Cloud;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.prefs.NotificationConfig;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.PrivacyPolicySpan;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.SimpleTextWatcher;
import com.nortetix.online.util.ToastUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.ref.WeakReference;

public class LoginQuickActivity extends BaseActivity<LoginPresenterImpl> implements View.OnClickListener, LoginContract.LoginView {
    private final String className = this.getClass().getSimpleName();
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_valid)
    EditText mEtValidate;
    @BindView(R.id.btn_login)
    Button btnLogin;
    // 清空输入框文字icon
    @BindView(R.id.iv_clear_phone_number)
    ImageView mIvClearPhoneNumber;
    @BindView(R.id.login_back)
    Button btnBack;
    @BindView(R.id.tx_valid)
    TextView txValid;
    @BindView(R.id.login_account)
    TextView loginAccount;
    @BindView(R.id.login_bottom_tips)
    TextView loginBottomTips;

    private String phoneNumber;// 手机号
    private String password;// 密码
    /**
     * Holds the IM login while it is in flight; each of the three callback paths sets it back to
     * null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Set by onLoginTypeLoaded before any navigation; navigateByType acts only on "1" or "0".
     */
    private String loginType;

    /**
     * Shows the clear icon only while the phone field has text; INVISIBLE hides it but keeps its
     * layout space.
     */
    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearPhoneNumber.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        mIvClearPhoneNumber.setOnClickListener(this);
        txValid.setOnClickListener(this);
        loginAccount.setOnClickListener(this);
        mEtPhoneNumber.addTextChangedListener(phoneWatcher);
        SpannableString ss = new SpannableString(getResources().getString(R.string.login_bottom_tips));
        // Characters 10 to 19 of the tips string become the privacy link and are underlined;
        // setSpan throws if that string is shorter than 20 characters.
        ss.setSpan(new PrivacyPolicySpan(this), 10, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginBottomTips.setText(ss);
        // Without a LinkMovementMethod, clickable spans in a TextView do not react to taps.
        loginBottomTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_account:
                Intent intent = new Intent(LoginQuickActivity.this, LoginActivity.class);
                // Request code 1 is matched in onActivityResult, which closes this screen when the
                // password login returns RESULT_OK.
                startActivityForResult(intent,1);
                break;
            case R.id.btn_login:
                // validateInput also copies both fields into phoneNumber and password, which the
                // next line sends.
                if (!validateInput()) {
                    return;
                }
                // Here password holds the SMS code typed into the verification field.
                presenter.loginByCode(phoneNumber, password);
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.iv_clear_phone_number:
                mEtPhoneNumber.getText().clear();
                mEtPhoneNumber.requestFocus();
                break;
            case R.id.tx_valid:
                phoneNumber = mEtPhoneNumber.getText().toString();
                // Requesting a code needs a well-formed number, while login itself only rejects a
                // blank one.
                if(!DisplayFormatUtil.isPhoneNumber(phoneNumber)){
                    ToastUtil.showToast(LoginQuickActivity.this, R.string.wrong_phone);
                    return;
                }
                presenter.getValidateCode(phoneNumber);
                break;
        }
    }

    /**
     * Checks the phone field first, then the code field, toasting and focusing the first blank
     * one. It returns true only when both are non-blank and applies no format check.
     */
    private boolean validateInput() {
        phoneNumber = mEtPhoneNumber.getText().toString();
        if (DisplayFormatUtil.isBlank(phoneNumber)) {
            ToastUtil.showToast(LoginQuickActivity.this, R.string.tip_please_input_username);
            mEtPhoneNumber.requestFocus();
            return false;
        }
        password = mEtValidate.getText().toString();
        if (DisplayFormatUtil.isBlank(password)) {
            ToastUtil.showToast(LoginQuickActivity.this, R.string.tip_please_input_password);
            mEtValidate.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void showLoading() {
        showLoadingDialogRes(R.string.wait);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLongToast(LoginQuickActivity.this, msg);
        // Hiding the loading dialog here means any message from the presenter also ends the
        // spinner.
        hideLoading();
    }

    /**
     * 处理登录类型
     *
     * @param type
     */
    @Override
    public void onLoginTypeLoaded(String type) {
        // loginType must be stored before loadCloudInfo runs, because every later navigation step
        // reads it.
        this.loginType = type;
        presenter.loadCloudInfo();
    }


    /**
     * 处理云信登录
     *
     * @param cloudData
     */
    @Override
    public void onCloudLoaded(String cloudData) {
        Cloud cloud = JsonUtils.fromJson(cloudData, Cloud.class);
        // If the JSON does not parse into a Cloud, the IM login is skipped but navigation still
        // happens.
        if (cloud != null) {
            final LoginInfo info = new LoginInfo(cloud.getAcc_id(), cloud.getAcc_token());
            loginRequest = NIMClient.getService(AuthService.class).login(info);
            loginRequest.setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    handleLoginSuccess((LoginInfo) param);
                }

                public void handleLoginSuccess(LoginInfo info) {
                    Log.v("loginRequest", "success");
                    loginRequest = null;
                    // The account is stored in both AppPrefs and AccountStore, while the token
                    // goes only to AccountStore.
                    AppPrefs.setAccount(info.getAccount());
                    AccountStore.setAccount(info.getAccount());
                    AccountStore.setToken(info.getToken());
                    // Notification settings are applied before leaving, so they take effect for
                    // the logged-in IM session.
                    syncNotificationConfig();
                    navigateAfterLogin();
                }

                @Override
                public void onFailed(int code) {
                    loginRequest = null;
                    // Codes 302 and 404 are logged as a bad account or password, and any other
                    // code is logged with its value. Either way the user still moves on, so an IM
                    // failure never blocks entry.
                    if (code == 302 || code == 404) {
                        Log.v("loginRequest", "帐号或密码错误");
                    } else {
                        Log.v("loginRequest", "登录失败" + code);
                    }
                    navigateAfterLogin();
                }

                @Override
                public void onException(Throwable exception) {
                    loginRequest = null;
                    Log.v("loginRequest", "登录异常: " + exception.getMessage());
                    navigateAfterLogin();
                }
            });
        } else {
            navigateAfterLogin();
        }
    }

    /**
     * 登录后跳转页面
     */
    private void navigateAfterLogin() {
        // With a registration ID, the presenter binds it and nothing navigates here.
        // onNavigateNext is the view callback that performs the move. With an empty ID, the move
        // happens at once.
        String registrationID = JPushInterface.getRegistrationID(this);
        if(!TextUtils.isEmpty(registrationID)){
            presenter.bindPushToken(DensityUtils.getDeviceId(),registrationID);
        }else{
            navigateByType(loginType);
        }

    }



    @Override
    public void onCodeSent() {
        // Each call starts a separate countdown thread.
        startCountdown();
    }

    @Override
    public void onNavigateNext() {
        navigateByType(loginType);
    }

    private void navigateByType(String loginType) {
        // A type other than "1" or "0" leaves the user on this screen.
        if (loginType.equals("1")) {
            startActivity(new Intent(LoginQuickActivity.this, ToDoInforActivity.class));
            finish();
        } else if (loginType.equals("0")) {
            // 重要标识
            Intent intent = new Intent(LoginQuickActivity.this, MainActivity.class);
            // Clearing the task keeps Back from returning to the login screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 closes this screen; any other result keeps it open.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    Log.v("onActivityResult","onActivityResult");
                    finish();
                    break;

            }

        }
    }

    /**
     * Switches IM notifications on or off from the saved flag. If no status-bar config was saved
     * yet, it falls back to the AppPrefs one and stores it in NotificationConfig, so later reads
     * find it there.
     */
    private void syncNotificationConfig() {
        boolean enable = NotificationConfig.isNotificationEnabled();

        NIMClient.toggleNotification(enable);

        // load saved config
        StatusBarNotificationConfig config = NotificationConfig.getConfig();
        if (config == null) {
            config = AppPrefs.getStatusBarConfig();
            NotificationConfig.setConfig(config);
        }

        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Holds the activity only weakly, so the running countdown does not keep a destroyed screen in
     * memory.
     */
    public static class CountdownThread extends Thread {
        private WeakReference<LoginQuickActivity> activityRef;
        private boolean running = true;
        /**
         * Counts down from 60, one decrement per second of sleep.
         */
        private int secondsLeft = 60;

        public CountdownThread(LoginQuickActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void run() {
            super.run();
            if (running) {
                // First pass: 60 becomes 59 and the label reads "59秒后重新获取". The last pass turns 1
                // into 0, so about 60 updates run before the loop ends. Each Runnable reads
                // secondsLeft when it runs, not when it is posted.
                while (secondsLeft > 0) {
                    secondsLeft--;
                    if (activityRef == null || activityRef.get() == null) {
                        break; // 页面已被销毁,退出
                    }
                    activityRef.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activityRef.get().txValid.setText(secondsLeft + "秒后重新获取");
                            // The code button stays unclickable during the countdown, so a new
                            // code cannot be requested until it ends.
                            activityRef.get().txValid.setClickable(false);
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                running = false;
            }
            // Resets the counter and, if the activity still exists, restores the original label
            // and makes the button clickable again.
            secondsLeft = 60;
            running = true;
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().txValid.setText(activityRef.get().getResources().getText(R.string.getcode));
                        activityRef.get().txValid.setClickable(true);
                    }
                });
            }


        }
    }

    private void startCountdown() {
        new CountdownThread(this).start();

    }
}
