/*
 * Declares the three roles of the account screens' model, view and presenter split. The model
 * issues each network call with a caller-supplied HttpCallback, and the view receives results. The
 * presenter role adds no methods. The view has only three result callbacks, so several requests
 * share each one and the view must know which request it started.
 */
package com.nortetix.online.module.me;

import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.Presenter;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.HttpCallback;

public interface MeContract {
    interface MeModelContract extends BaseModel {
        void verifyCode(String mobile, String smsCode, HttpCallback httpCallback);

        void sendSmsCode(String mobile, HttpCallback httpCallback);

        void modifyPassword(String password, String rePassword, String accountId, HttpCallback httpCallback);

        void loadGrades(HttpCallback httpCallback);

        void loadAccountInfo(HttpCallback httpCallback);

        void setGrade(int gradeId, HttpCallback httpCallback);

        void submitFeedback(String type, String content, HttpCallback httpCallback);

        void loadFeedbackList(HttpCallback httpCallback);

        void uploadAvatar(String filePath, HttpCallback httpCallback);

        void updateRegion(String province, String city, String area, HttpCallback httpCallback);
    }

    interface MeViewContract extends BaseView {

        void onSuccess();

        void onValueLoaded(String value);

        void onDataLoaded(String data);
    }

    interface MePresenterContract extends Presenter {

    }
}
