package com.nortetix.online.widget;

import android.content.Context;

/**
 * A dialog with a bar from 0 to 100.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        // The horizontal style shows the bar; setProgress values run from 0 to 100.
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }
}
