/*
 * Builds the HTTP calls behind the login contract. Each method fills a HashMap of form fields,
 * formats its endpoint path into UrlConfig.apiUrlFormat and passes the caller's HttpCallback
 * straight to the HttpClient singleton, so replies reach the presenter unchanged. The two login
 * requests and the code request go without a token, while profile completion, cloud info and the
 * device upload use the token-carrying variants.
 */
package com.nortetix.online.module.login;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginRepository extends EmptyModel implements LoginContract.LoginModel {
    @Override
    public void loginWithSmsCode(String phone, String code, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        // String.format inserts the endpoint path into the placeholder of apiUrlFormat, so the
        // base address is kept in one place for every call here.
        HttpClient.getInstance().postForm(
                String.format(UrlConfig.apiUrlFormat, "api/v1/account/login_sms"), params, callback);
    }

    @Override
    public void requestVerifyCode(String phone, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The type field is the same fixed string for every code request.
        params.put("type", "1");
        HttpClient.getInstance().postForm(
                String.format(UrlConfig.apiUrlFormat, "api/v1/meta/sms"), params, callback);
    }

    @Override
    public void loginWithPassword(String phone, String password, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        HttpClient.getInstance().postForm(
                String.format(UrlConfig.apiUrlFormat, "api/v1/account/login"), params, callback);
    }

    @Override
    public void completeProfile(String province, String city, String area, String name, String birthday, String sex, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("province_id", province);
        params.put("city_id", city);
        params.put("area_id", area);
        params.put("customer_name", name);
        params.put("birthday", birthday);
        params.put("sex", sex);
        // The token variant is used from here on; the login and code requests above go without it.
        HttpClient.getInstance().postFormWithToken(
                String.format(UrlConfig.apiUrlFormat, "api/v1/account/perfect"), params, callback);
    }

    @Override
    public void fetchCloudInfo(HttpCallback callback) {
        // A GET request with no form fields; the request depends only on the token.
        HttpClient.getInstance().getStringWithToken(
                String.format(UrlConfig.apiUrlFormat, "api/v1/account/cloud"), callback);
    }

    @Override
    public void uploadDevice(String deviceId, String registrationId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        // device_type is a fixed string sent with every upload, next to the two identifiers from
        // the caller.
        params.put("device_type", "2");
        params.put("registration_id", registrationId);
        HttpClient.getInstance().postFormWithToken(
                String.format(UrlConfig.apiUrlFormat, "api/v1/upload/devise"), params, callback);
    }

}
