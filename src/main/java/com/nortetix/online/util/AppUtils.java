package com.nortetix.online.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The installed version name, or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 read only the basic package info, which carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is normally always found, so "" is a fallback.
            return "";
        }
    }
}
