/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** The result of a call, handed to its callback on the main thread. */
public class AbortableFuture<T> {

    private final T result;
    private final int failure;
    private boolean aborted;

    /** A call that gives result, or fails with the code when failure is not 0. */
    public AbortableFuture(T result, int failure) {
        this.result = result;
        this.failure = failure;
    }

    public void setCallback(final RequestCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (failure != 0) {
                    callback.onFailed(failure);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public boolean abort() {
        aborted = true;
        return true;
    }
}
