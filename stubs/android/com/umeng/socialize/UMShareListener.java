/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the members the app
 * calls. Sharing hands off to the WeChat app, a device app that is not here: the board offers the
 * platforms and the share then fails with "WeChat is not installed".
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
