/*
 * Builds a LoadingDialog that already shows the given message; the caller still has to call show
 * on it.
 */
package com.nortetix.online.ui.dialog;

import android.content.Context;

public class DialogFactory {

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
