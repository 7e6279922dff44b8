/*
 * Stand-in for NetEase IM UIKit's NimUIKit (not published to any registry): an in-process
 * stand-in for the sign-in and chat service, with the members the app calls.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public final class NimUIKit {

    private static Context context;
    private static String account;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** The signed-in account. */
    public static String getAccount() {
        return account;
    }

    /** Forgets the signed-in account. */
    public static void logout() {
        account = null;
    }

    /** Opens the chat with the account. */
    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }
}
