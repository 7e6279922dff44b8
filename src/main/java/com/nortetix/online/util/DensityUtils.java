package com.nortetix.online.util;

import android.provider.Settings;

import com.nortetix.online.app.AppContext;

public class DensityUtils {

    /** The device's id (ANDROID_ID), which the server keys push registrations by. */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
