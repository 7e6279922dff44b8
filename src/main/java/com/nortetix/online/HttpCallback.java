package com.nortetix.online;

import java.io.IOException;

import okhttp3.Request;

public abstract class HttpCallback<T> {

    public abstract void onStart();

    public abstract void onResponse(T response);

    public abstract void onRequest(Request request);

    public abstract void onFailure(Request request, IOException e);

}
