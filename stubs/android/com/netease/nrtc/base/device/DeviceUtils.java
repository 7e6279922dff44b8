/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.base.device;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    /** The device's id (ANDROID_ID), or "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
