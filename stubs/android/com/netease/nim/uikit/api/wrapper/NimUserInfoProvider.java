/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }
}
