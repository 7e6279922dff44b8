/*
 * Holds process-wide static values: the logged-in account, the status bar notification config and
 * the application context. setAccount also passes the account to NimUIKit, while clearAccount only
 * clears the local field.
 */
package com.nortetix.online;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class AppPrefs {

    private static String account;

    private static StatusBarNotificationConfig statusBarConfig;

    private static Context context;

    public static void clearAccount() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AppPrefs.account = account;
        // The UI kit is given the same account, so both see one login.
        NimUIKit.setAccount(AppPrefs.account);
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig statusBarConfig) {
        AppPrefs.statusBarConfig = statusBarConfig;
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // The application context is kept instead of the one passed in, so the static field does
        // not hold an Activity; context must not be null.
        AppPrefs.context = context.getApplicationContext();
    }
}
