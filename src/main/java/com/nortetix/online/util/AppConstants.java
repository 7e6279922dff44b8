package com.nortetix.online.util;

/**
 * Keys and addresses the app shares between screens.
 */
public class AppConstants {

    /** Stored (PreferenceUtil) once the user has agreed to the app agreement. */
    public static final String KEY_AGREE_PROTOCOL = "agree_protocol";
}
