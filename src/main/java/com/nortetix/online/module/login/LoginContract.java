package com.nortetix.online.module.login;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

/**
 * 登录模块契约类
 */
public interface LoginContract {

    /**
     * Presenter operations the login screens call. Results come back through LoginView.
     */
    interface LoginPresenter extends Presenter {

        public abstract void requestLogin(final String phone, final String password);


        public abstract void loadLoginType();
        public abstract void bindPushToken(String deviceId, String deviceKey);

    }

    /**
     * Network calls that report their result through HttpCallback. Each one matches a presenter
     * action.
     */
    interface RegisterPresenter extends BaseModel {
        public abstract void fetchLoginType(HttpCallback callback);

        public abstract void requestVerifyCode(String phone, HttpCallback callback);

        /**
         * validate is the SMS code entered by the user.
         */
        public abstract void loginWithPassword(String phone, String validate, HttpCallback callback);

        public abstract void bindAccount(String phone, String password, HttpCallback callback);
        public abstract void checkAccount(String deviceId, String deviceKey, HttpCallback callback);

        public abstract void registerAccount(String province, String city, String district,String name,String birthday,String sex,HttpCallback callback);

    }

    /**
     * Callbacks the presenter uses to move each screen on. onCodeSent is used both after an SMS
     * code is sent and after profile submission.
     */
    interface LoginView extends BaseView {
        public abstract void onLoginTypeLoaded(String type);

        public abstract void onCodeSent();
        public abstract void onNavigateNext();
        public abstract void onCloudLoaded(String cloudData);

    }
}
