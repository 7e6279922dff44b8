/*
 * Defines the three roles of the login screens' MVP split. Views call the presenter. The presenter
 * reaches the network through the model, whose calls report back only through an HttpCallback. The
 * presenter answers the view through its callbacks: the login type, the cloud account JSON, a sent
 * code, or a signal to move on.
 */
package com.nortetix.online.module.login;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

/**
 * 登录模块契约类
 */
public interface LoginContract {

    interface LoginPresenter extends Presenter {

        public abstract void requestLogin(final String phone, final String password);


        public abstract void loadCloudInfo();
        public abstract void bindPushToken(String deviceId, String registrationId);

    }

    interface LoginModel extends BaseModel {
        public abstract void fetchCloudInfo(HttpCallback callback);

        public abstract void requestVerifyCode(String phone, HttpCallback callback);

        public abstract void loginWithSmsCode(String phone, String code, HttpCallback callback);

        public abstract void loginWithPassword(String phone, String password, HttpCallback callback);
        public abstract void uploadDevice(String deviceId, String registrationId, HttpCallback callback);

        /**
         * All six profile values travel as strings, with the region given as three separate parts.
         */
        public abstract void completeProfile(String province, String city, String district,String name,String birthday,String sex,HttpCallback callback);

    }

    interface LoginView extends BaseView {
        public abstract void onLoginTypeLoaded(String type);

        public abstract void onCodeSent();
        public abstract void onNavigateNext();
        public abstract void onCloudLoaded(String cloudData);

    }
}
