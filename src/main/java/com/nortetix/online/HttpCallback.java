package com.nortetix.online;

import java.io.IOException;

import okhttp3.Request;

/**
 * The steps of a request, each told by HttpClient: onStart, onRequest, then onResponse or
 * onFailure, then onAfter.
 */
public abstract class HttpCallback<T> {

    /**
     * Each step does nothing by default, so subclasses override only what they need.
     */
    public void onStart() {}

    public void onResponse(T response) {}

    public void onRequest(Request request) {}

    public void onFailure(Request request, IOException e) {}

    public void onAfter() {}

}
