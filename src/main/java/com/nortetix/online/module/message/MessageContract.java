/*
 * Sets the MVP contract for the messaging screens: views take the server's data string through
 * showContacts, and the model makes the three requests, each answering through an HttpCallback.
 */
package com.nortetix.online.module.message;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public interface MessageContract {
    interface MessagePresenter extends Presenter {
    }

    interface MessageView extends BaseView {
        void showContacts(String data);
    }

    interface MessageModel extends BaseModel {
        void requestClasses(HttpCallback callback);

        void requestClassStudents(String classId, HttpCallback callback);

        void requestEduStudents(String classId, HttpCallback callback);
    }
}
