/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the members the app
 * calls. Sharing hands off to the WeChat app, a device app that is not here: the board offers the
 * platforms and the share then fails with "WeChat is not installed".
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Lets go of what the share holds. */
    public void release() {
        instance = null;
    }
}
