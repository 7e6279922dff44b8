/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the members the app
 * calls. Sharing hands off to the WeChat app, a device app that is not here: the board offers the
 * platforms and the share then fails with "WeChat is not installed".
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈");

    private final String title;

    SHARE_MEDIA(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
