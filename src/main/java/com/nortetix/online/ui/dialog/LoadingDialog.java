/*
 * Wraps a Dialog whose layout is set in the constructor, so the message view is looked up once and
 * setMessage works before or after showing. Taps outside the dialog don't dismiss it.
 */
package com.nortetix.online.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nortetix.online.R;

/**
 * A small dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
