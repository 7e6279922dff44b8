package com.nortetix.online;

import java.io.IOException;

import okhttp3.Request;

/**
 * Callers override one form of each step: onStart/onBefore/onRequest, onSuccess/onResponse,
 * onFailure/onError, onAfter. HttpClient calls every form.
 */
public abstract class HttpCallback<T> {

    public void onStart() {}

    public void onBefore(Request request) {}

    public void onSuccess(T response) {}

    public void onResponse(T response) {}

    public void onRequest(Request request) {}

    public void onFailure(Request request, IOException e) {}

    public void onError(Request request, IOException e) {}

    public void onAfter() {}

}
