/*
 * Connects the online course view to OnlineModelImpl and turns JSON replies into view calls. Each
 * request method starts a model call with an anonymous HttpCallback. onResponse parses the reply
 * into JsonData and calls either the matching show method or showMessage, based on the code field.
 * onStart, onRequest and onFailure have empty bodies.
 */
package com.nortetix.online.module.online;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class OnlinePresenterImpl extends BasePresenter<OnlineContract.OnlineModel,OnlineContract.OnlineView> implements OnlineContract.OnlinePresenter {

    /**
     * Both callbacks overwrite this field with the latest parsed reply, so it holds whichever
     * response arrived last.
     */
    private JsonData jsonData;


    public OnlinePresenterImpl(OnlineContract.OnlineView view) {
        super(new OnlineModelImpl(), view);
        Log.v(TAG, "OnlinePresenter: 构造。。。。");

    }

    public void requestCriteria() {


        model.loadCriteria(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object response) {
                // The raw response is turned into text with toString before parsing, so any
                // response object with a JSON toString can be used.
                jsonData = JsonUtils.fromJson(response.toString(), JsonData.class);
                // A code of 0 means success and passes the data string on; any other code shows
                // the server's message.
                if (jsonData.getCode() == 0){
                    view.showCriteria(jsonData.getData());
                }else {
                    view.showMessage(jsonData.getMessage());
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * The seven filter and paging strings go to the model unchanged, in the same order.
     */
    public void requestCourseList(String page,String limit,String subject_id,String term_id,String class_time_id,String teacher_id,String teacher_tutor_id) {
        model.loadCourseList(page, limit, subject_id, term_id, class_time_id, teacher_id, teacher_tutor_id, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object response) {
                jsonData = JsonUtils.fromJson(response.toString(),JsonData.class);
                if (jsonData.getCode() == 0){
                    Log.v(TAG,jsonData.toString());
                    view.showCourseList(jsonData.getData());
                }else {
                    view.showMessage(jsonData.getMessage());
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }




}
