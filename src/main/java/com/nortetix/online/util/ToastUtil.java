/*
 * Thin wrappers that show a short or long Toast from a message string or a string resource id, all
 * going through one private method.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int stringId) {
        showToastWithDuration(context, context.getString(stringId),
                Toast.LENGTH_SHORT);
    }

    private static void showToastWithDuration(Context context, String msg,
            int duration) {
        // A Toast must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, duration).show();
    }
}
