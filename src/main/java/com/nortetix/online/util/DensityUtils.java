/*
 * Device helpers that read display metrics, connectivity and the Android id. The one-argument
 * dp2px, isNetworkConnected and getDeviceId all use the application context from AppContext.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.nortetix.online.app.AppContext;

public class DensityUtils {

    /** dp in pixels on this device. */
    public static int dp2px(float dp) {
        return dp2px(AppContext.getInstance(), dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and this reports not connected.
        return info != null && info.isConnected();
    }

    /** The device's id (ANDROID_ID), which the server keys push registrations by. */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
