/*
 * Turns each account operation into one HTTP request: it builds a parameter map, fills the
 * endpoint path into UrlConfig.apiUrlFormat with String.format, and hands both to the shared
 * HttpClient instance. No method waits for or inspects the reply; the caller's HttpCallback
 * receives it. Five calls use the token variants of HttpClient, the avatar uses uploadFile, and
 * the code check, SMS request, password change and grade list use the plain methods.
 */
package com.nortetix.online.module.me;

import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.HttpCallback;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class MeModel extends EmptyModel implements MeContract.MeModelContract{

    @Override
    public void verifyCode(String mobile, String smsCode, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The SMS code is sent under the key "code", not under the parameter's name.
        params.put("code", smsCode);
        HttpClient.getInstance().postForm(String.format(UrlConfig.apiUrlFormat, "api/v1/password/modify_validator"), params, httpCallback);
    }

    @Override
    public void sendSmsCode(String mobile, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The type field is a fixed value sent on every SMS request from this model; callers
        // cannot change it.
        params.put("type", "3");
        HttpClient.getInstance().postForm(String.format(UrlConfig.apiUrlFormat, "api/v1/meta/sms"), params, httpCallback);
    }

    @Override
    public void modifyPassword(String password, String rePassword, String accountId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Keys use the server's snake_case names; HashMap accepts null values, so a null accountId
        // is put into the map as it is.
        params.put("account_id", accountId);
        params.put("password", password);
        params.put("re_password", rePassword);
        HttpClient.getInstance().postForm(String.format(UrlConfig.apiUrlFormat, "api/v1/password/modify"), params, httpCallback);
    }

    @Override
    public void loadGrades(HttpCallback httpCallback) {
        // The grade list is fetched with a plain GET that carries no parameters.
        HttpClient.getInstance().getString(String.format(UrlConfig.apiUrlFormat, "api/v1/basic_param/grade"), httpCallback);

    }

    @Override
    public void loadAccountInfo(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The student id is read from AppContext each time this is called, so it reflects whatever
        // AppContext holds at that moment.
        params.put("student_id", AppContext.getInstance().getStudentId());
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/account/info"), params, httpCallback);
    }

    @Override
    public void setGrade(int gradeId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The int id is turned into text because the form map holds only strings; for example, 7
        // is sent as grade=7.
        params.put("grade", String.valueOf(gradeId));
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/account/perfect_grade"), params, httpCallback);
    }

    @Override
    public void submitFeedback(String type, String content, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/feedback/create"), params, httpCallback);
    }

    @Override
    public void loadFeedbackList(HttpCallback httpCallback) {
        HttpClient.getInstance().getStringWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/feedback/list"), httpCallback);
    }

    @Override
    public void uploadAvatar(String filePath, HttpCallback httpCallback) {
        // The file path goes straight to uploadFile; no map is built and the file is not checked
        // here.
        HttpClient.getInstance().uploadFile(String.format(UrlConfig.apiUrlFormat, "api/v1/avatar/binary"), filePath, httpCallback);
    }

    @Override
    public void updateRegion(String province, String city, String area, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The three arguments are sent as region ids under province_id, city_id and area_id.
        params.put("province_id", province);
        params.put("city_id", city);
        params.put("area_id", area);
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/account/perfect_region"), params, httpCallback);
    }
}
