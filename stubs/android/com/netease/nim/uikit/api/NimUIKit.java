/*
 * Stand-in for NetEase IM UIKit's NimUIKit (not published to any registry): an in-process
 * stand-in for the sign-in and chat service, with the members the app calls.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

public final class NimUIKit {

    private static Context context;
    private static String account;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }
}
