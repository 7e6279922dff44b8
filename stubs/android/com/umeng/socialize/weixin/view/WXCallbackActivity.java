/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the members the app
 * calls. Sharing hands off to the WeChat app, a device app that is not here: the board offers the
 * platforms and the share then fails with "WeChat is not installed".
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The screen WeChat returns to after a share; it just closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
