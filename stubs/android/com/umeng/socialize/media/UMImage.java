/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the members the app
 * calls. Sharing hands off to the WeChat app, a device app that is not here: the board offers the
 * platforms and the share then fails with "WeChat is not installed".
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
