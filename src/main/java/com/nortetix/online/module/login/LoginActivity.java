/*
 * Handles account and password login and the steps after it. Tapping login validates both fields,
 * then asks the presenter to log in. The presenter's callbacks drive a chain: onLoginTypeLoaded
 * stores the first-login flag and requests cloud info, then onCloudLoaded logs into the NIM
 * service with the returned account and token. Every path then reaches finishLogin, which binds
 * the push registration ID when one exists. navigateAfterLogin runs either directly from
 * finishLogin or through onNavigateNext, and it needs firstLoginFlag to be stored beforehand.
 */
package com.nortetix.online.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.nortetix.online.AppPrefs;
import com.nortetix.online.R;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.prefs.NotificationConfig;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.bean.Cloud;
import com.nortetix.online.module.me.ResetOneActivity;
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

public class LoginActivity extends BaseActivity<LoginContract.LoginPresenter> implements View.OnClickListener,BaseView,LoginContract.LoginView {

    @BindView(R.id.login_account_back)
    Button btnBack;
    @BindView(R.id.btn_account_login)
    Button btnLogin;
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.iv_clear_account_number)
    ImageView ivClearAccountNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_visible_password)
    CheckBox ivVisible;
    @BindView(R.id.login_verify)
    TextView loginAccount;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_bottom_tips)
    TextView loginBottomTips;
    /**
     * These are set only by validateInput, so they hold the last values read from the fields.
     */
    private String account;
    private String password;
    /**
     * This is the pending NIM login. Every result callback sets it back to null.
     */
    private AbortableFuture<LoginInfo> loginFuture;
    /**
     * This is the first-login flag stored by onLoginTypeLoaded and read by navigateAfterLogin.
     */
    private String firstLoginFlag;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        btnBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivClearAccountNumber.setOnClickListener(this);
        loginAccount.setOnClickListener(this);
        loginForget.setOnClickListener(this);
        etAccountNumber.addTextChangedListener(accountTextWatcher);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_bottom_tips));
        // Characters from index 10 up to, but not including, 20 of the bottom tip become a
        // clickable PrivacyPolicySpan with an underline. These offsets must change if the string
        // resource's wording changes.
        spannableString.setSpan(new PrivacyPolicySpan(this),10,20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),10,20,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginBottomTips.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not deliver clicks to the clickable span.
        loginBottomTips.setMovementMethod(LinkMovementMethod.getInstance());
        //  登录底部提示文字
        ivVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password shows as plain text; when unchecked, it is masked.
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

     //账号为空时隐藏清除按钮
       private final TextWatcher accountTextWatcher = new SimpleTextWatcher(){
           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearAccountNumber.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
           }
       };

    @Override
    public void initPresenter() {
           presenter = new LoginPresenterImpl(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_account_back:
                finish();
                break;
            case R.id.iv_clear_account_number:
                etAccountNumber.getText().clear();
                etAccountNumber.requestFocus();
                break;
            case R.id.btn_account_login:
                // validateInput both checks and stores account and password, so it must run before
                // requestLogin reads them.
                if (!validateInput()) {
                    return;
                }
                presenter.requestLogin(account,password);
                break;
            case R.id.login_forget:
                Intent intent2 = new Intent(this, ResetOneActivity.class);
                startActivity(intent2);
                break;
            // The login_verify view (field loginAccount) just closes this screen, the same as the
            // back button.
            case R.id.login_verify:
                finish();
                break;
        }
    }

    /**
     * Checks the account first, then the password. On the first blank field it shows a toast,
     * focuses that field and returns false. When the account is blank, password keeps its previous
     * value.
     */
    private boolean validateInput() {
        account = etAccountNumber.getText().toString();
        if (DisplayFormatUtil.isBlank(account)) {
            ToastUtil.showToast(this, R.string.tip_please_input_username);
            etAccountNumber.requestFocus();
            return false;
        }
        password = etPassword.getText().toString();
        if (DisplayFormatUtil.isBlank(password)) {
            ToastUtil.showToast(this, R.string.tip_please_input_password);
            etPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onLoginTypeLoaded(String data) {
       firstLoginFlag = data;
       // The cloud request is made only after the flag is stored, so the flag is ready for any
       // later navigation.
       presenter.loadCloudInfo();
    }

    @Override
    public void onNavigateNext() {
       navigateAfterLogin(firstLoginFlag);
    }


    @Override
    public void onCloudLoaded(String data) {
        // If parsing yields null, the NIM login is skipped and the flow goes straight to
        // finishLogin.
        Cloud cloud = JsonUtils.fromJson(data,Cloud.class);
        if(cloud != null){
            final LoginInfo info = new LoginInfo(cloud.getAcc_id(),cloud.getAcc_token());
            loginFuture = NIMClient.getService(AuthService.class).login(info);
            // Success, failure and exception all end in finishLogin, so a NIM login problem does
            // not block navigation. Only success stores the account and token and applies the
            // notification settings.
            loginFuture.setCallback(new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    handleLoginSuccess(param);
                }

                public void handleLoginSuccess(LoginInfo param){
                    Log.v("loginRequest","success");
                    loginFuture = null;
                    String account = param.getAccount();
                    String token = param.getToken();
                    //保存云信参数
                    AppPrefs.setAccount(account);
                    AccountStore.setAccount(account);
                    AccountStore.setToken(token);

                    // Notification settings are applied only after the account and token have been
                    // saved.
                    setupNotification();
                    finishLogin();
                }

                @Override
                public void onFailed(int code) {
                    loginFuture = null;
                    // Codes 302 and 404 get their own log message, apart from other failure codes.
                    // Both paths still go on to finishLogin.
                    if (code == 302 || code == 404) {
                        Log.v("loginRequest","帐号或密码错误");
                    } else {
                        Log.v("loginRequest","登录失败" + code);
                    }
                    finishLogin();
                }

                @Override
                public void onException(Throwable exception) {
                    loginFuture = null;
                    Log.v("loginRequest","登录异常: " + exception.getMessage());
                    finishLogin();
                }
            });
        }else{
            finishLogin();
        }
    }

     private  void finishLogin(){
           //极光推送绑定 registrationID
        String registerId =  JPushInterface.getRegistrationID(LoginActivity.this);
        // With a registration ID, the presenter binds it together with the device ID and
        // navigation does not happen here. Without one, navigation happens at once.
        if(!TextUtils.isEmpty(registerId)){
              presenter.bindPushToken(DensityUtils.getDeviceId(),registerId);
        }else{
              navigateAfterLogin(firstLoginFlag);
        }
     }

    private void navigateAfterLogin(String firstLogin) {
        // Only "1" and "0" navigate; any other value leaves the user on this screen.
        if (firstLogin.equals("1")) {
            Intent intent = new Intent(LoginActivity.this, ToDoInforActivity.class);
            startActivity(intent);
            // RESULT_OK is set only on the first-login path, for whichever caller started this
            // screen for a result.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (firstLogin.equals("0")) {
            // 登录成功回到主界面
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes the existing back stack, so pressing back
            // in MainActivity does not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }
    private void setupNotification() {
        // 初始化消息提醒
        NIMClient.toggleNotification(NotificationConfig.isNotificationEnabled());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = NotificationConfig.getConfig();
        // If no config is cached, the AppPrefs status bar config is used and cached in
        // NotificationConfig for later calls.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = AppPrefs.getStatusBarConfig();
            NotificationConfig.setConfig(statusBarNotificationConfig);
        }

        // 更新状态栏配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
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
          // Messages use a long toast.
          ToastUtil.showLongToast(this,msg);
    }

    /**
     * This screen takes no action when a code is sent.
     */
    @Override
    public void onCodeSent() {

    }
}
