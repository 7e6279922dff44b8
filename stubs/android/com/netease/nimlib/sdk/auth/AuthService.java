/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** Sign-in: an account with a token signs in; anything else fails with 302 (wrong account). */
public class AuthService {

    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token succeed here; the real SDK checks them with its server.
        boolean valid = info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty();
        account = valid ? info.getAccount() : null;
        NIMClient.getService(AuthServiceObserver.class).setStatus(valid ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
        return new AbortableFuture<>(info, valid ? 0 : 302);
    }

    public void logout() {
        account = null;
        NIMClient.getService(AuthServiceObserver.class).setStatus(StatusCode.UNLOGIN);
    }

    /** The signed-in account, or null. */
    public String getAccount() {
        return account;
    }
}
