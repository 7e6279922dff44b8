/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
