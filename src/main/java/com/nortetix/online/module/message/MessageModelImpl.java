/*
 * Issues the three messaging API calls through the shared HttpClient. Each builds a parameter map,
 * formats its path into UrlConfig.apiUrlFormat and passes the caller's callback straight through,
 * so results arrive in the presenter's HttpCallback.
 */
package com.nortetix.online.module.message;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class MessageModelImpl extends EmptyModel implements MessageContract.MessageModel{
    @Override
    public void requestClasses(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The class list is keyed by the logged-in student's id from AppContext.
        params.put("student_id", AppContext.getInstance().getStudentId());
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/student/classes"),
                params, httpCallback);
    }

    @Override
    public void requestClassStudents(String classId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("im", "1");
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/class/students"),
                params, httpCallback);
    }

    @Override
    public void requestEduStudents(String classId, HttpCallback httpCallback) {
        // Same parameters as requestClassStudents; only the path differs, selecting the edu
        // student list.
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("im", "1");
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/class/edu_students"),
                params, httpCallback);
    }
}
