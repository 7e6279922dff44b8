/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

/** Tells its observers the connection's state as the service signs in and out. */
public class AuthServiceObserver {

    private final List<Observer<StatusCode>> observers = new ArrayList<>();
    private StatusCode status = StatusCode.UNLOGIN;

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** The service's state changed. */
    public void setStatus(StatusCode status) {
        this.status = status;
        for (Observer<StatusCode> observer : new ArrayList<>(observers)) {
            observer.onEvent(status);
        }
    }

    public StatusCode getStatus() {
        return status;
    }
}
