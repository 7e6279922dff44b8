/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static SDKOptions options;
    private static boolean notificationEnabled;

    /** Keeps the options; with a stored account the service signs in again by itself. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
        services.clear();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            if (type == AuthService.class) {
                service = new AuthService();
            } else if (type == AuthServiceObserver.class) {
                service = new AuthServiceObserver();
            } else if (type == MsgService.class) {
                service = new MsgService();
            }
            services.put(type, service);
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (options != null) {
            options.statusBarNotificationConfig = config;
        }
    }
}
