/*
 * A dialog fragment base that keeps a reference to its host activity, captured when the fragment
 * is attached.
 */
package com.nortetix.online.module.server;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

public class AttachDialogFragment extends DialogFragment {

    public Activity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 显示dialog时，初始化 activity
        this.activity = activity;
    }


}
