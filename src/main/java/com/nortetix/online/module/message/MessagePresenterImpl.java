/*
 * Turns the three model requests into view updates. Each load method shows loading, starts a
 * request and parses a response body as a JsonData envelope. Code 0 hands the envelope's data
 * string to showContacts, and any other code shows its message. A network failure shows the
 * exception message. ContactClassActivity uses loadClasses, and ContactActivity uses the two
 * student loads.
 */
package com.nortetix.online.module.message;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageModel, MessageContract.MessageView>
        implements MessageContract.MessagePresenter {
    /**
     * Holds only the last parsed envelope. Every response overwrites it, and all three loads share
     * it.
     */
    private JsonData jsonData;

    public MessagePresenterImpl(MessageContract.MessageView messageView) {
        // The model is always a new MessageModelImpl; the view comes from the caller.
        super(new MessageModelImpl(), messageView);
        Log.v(TAG, "MessagePresenter: 构造。。。。");
    }

    public void loadClasses() {
        // hideLoading is called from onResponse and onFailure; onStart and onRequest do nothing.
        view.showLoading();
        model.requestClasses(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object o) {
                view.hideLoading();
                // The response object is turned into a string and parsed; code 0 is the only value
                // treated as success.
                jsonData = JsonUtils.fromJson(o.toString(), JsonData.class);
                if (jsonData.getCode() == 0) {
                    view.showContacts(jsonData.getData());
                } else {
                    view.showMessage(jsonData.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * ContactActivity calls this when its "id" extra is 0.
     */
    public void loadClassStudents(String classId) {
        view.showLoading();
        model.requestClassStudents(classId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object o) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(o.toString(), JsonData.class);
                if (jsonData.getCode() == 0) {
                    view.showContacts(jsonData.getData());
                } else {
                    view.showMessage(jsonData.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * ContactActivity calls this when its "id" extra is above 0.
     */
    public void loadEduStudents(String classId) {
        view.showLoading();
        model.requestEduStudents(classId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object o) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(o.toString(), JsonData.class);
                if (jsonData.getCode() == 0) {
                    view.showContacts(jsonData.getData());
                } else {
                    view.showMessage(jsonData.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }
}
