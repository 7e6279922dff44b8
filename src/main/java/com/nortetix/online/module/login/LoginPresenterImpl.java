/*
 * Drives the login screen's network actions: each public method asks the LoginRepository model for
 * one request and hands it an HttpCallback whose onResponse parses the reply into JsonData and
 * branches on its code. A code of 0 means success; any other code sends the server's message to
 * the view's showError. Login by code or by password saves the returned user through AppContext
 * before telling the view its register value. Every callback writes the same response field, so it
 * holds only the most recent reply, and the onStart and onRequest hooks are left empty throughout.
 */
package com.nortetix.online.module.login;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.bean.LoginUserBean;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView>
        implements LoginContract.LoginPresenter {
    /**
     * Shared by all callbacks below and overwritten by each reply, so it is only meaningful inside
     * the callback that has just set it.
     */
    private JsonData response;

    /**
     * The model is always a new LoginRepository. The base class keeps it and the view as the model
     * and view fields that every method here uses.
     */
    public LoginPresenterImpl(LoginContract.LoginView loginView) {
        super(new LoginRepository(), loginView);
        Log.v(TAG, "LoginPresenter: 构造。。。。");
    }

    //普通登陆使用验证码
    public void loginByCode(String phone, String code) {
        // The indicator shown here is hidden in both onResponse and onFailure, so every outcome
        // clears it.
        view.showLoading();
        model.loginWithSmsCode(phone, code, new HttpCallback() {
            @Override
            public void onResponse(Object obj) {
                view.hideLoading();
                // The whole reply text is parsed first; on success its data part is parsed again
                // into LoginUserBean.
                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    LoginUserBean user = JsonUtils.fromJson(response.getData(), LoginUserBean.class);
                    Log.v("USER", user.toString());
                    // The user is stored in AppContext before the view is told, so the login is
                    // already saved when onLoginTypeLoaded runs.
                    AppContext.getInstance().saveLogin(user);
                    view.onLoginTypeLoaded(user.getRegister());
                } else {
                    view.showError(response.getMessage());
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                // A network failure here shows the fixed text failure, not the exception message
                // that the other methods show.
                view.showError("failure");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {
            }
        });
    }

    /**
     * No loading indicator here. A network failure or a reply with a non-zero code reaches the
     * view as an error.
     */
    public void getValidateCode(String phone) {
        model.requestVerifyCode(phone, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Object obj) {
                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    // Success carries no data; the view only learns that the code was sent.
                    view.onCodeSent();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Same success path as loginByCode, but it sends a phone and password through loginWithPassword.
     */
    @Override
    public void requestLogin(String phone, String password) {
        view.showLoading();
        model.loginWithPassword(phone, password, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Object obj) {
                view.hideLoading();
                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    LoginUserBean user = JsonUtils.fromJson(response.getData(), LoginUserBean.class);
                    Log.v("USER", user.toString());
                    AppContext.getInstance().saveLogin(user);
                    view.onLoginTypeLoaded(user.getRegister());
                } else {
                    view.showError(response.getMessage());
                }

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                // Unlike loginByCode, the exception message itself is shown.
                view.showError(e.getMessage());
            }
        });
    }

    //完善资料
    public void submitUserInfo(String province, String city, String area, String name, String birthday, String sex) {
        view.showLoading();
        // The six values pass through unchanged; LoginRepository maps them to form field names.
        model.completeProfile(province, city, area, name, birthday, sex, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Object obj) {
                view.hideLoading();
                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    // Success is reported through onCodeSent, the same view callback that
                    // getValidateCode uses.
                    view.onCodeSent();
                } else {
                    view.showError(response.getMessage());
                }

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void loadCloudInfo() {
        // No loading indicator is shown or hidden for this request.
        model.fetchCloudInfo(new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(Object obj) {

                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    // The data part is handed to the view as it is, without further parsing.
                    view.onCloudLoaded(response.getData());
                } else {
                    view.showError(response.getMessage());
                }
                // Logged after either branch, so successful replies log their message too.
                Log.v(TAG, response.getMessage());
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showError(e.getMessage());
            }
        });
    }


    //向后台上传推送token（device_id和registration_id）
    @Override
    public void bindPushToken(String deviceId, String registrationId) {
        // Sends both push identifiers. On success the view moves on through onNavigateNext, and no
        // loading indicator is involved.
        model.uploadDevice(deviceId, registrationId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Object obj) {
                response = JsonUtils.fromJson(obj.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    view.onNavigateNext();
                } else {
                    view.showError(response.getMessage());
                }
                Log.v(TAG, response.getMessage());
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Only the error is shown; the view does not move on after a network failure.
                view.showError(e.getMessage());
            }
        });
    }
}
