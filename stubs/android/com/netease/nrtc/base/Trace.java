/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.base;

import android.util.Log;

/** The SDK's log. */
public final class Trace {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
