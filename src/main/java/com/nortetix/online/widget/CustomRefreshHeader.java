package com.nortetix.online.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's refresh header: a line of text shown while a list refreshes.
 */
public class CustomRefreshHeader extends TextView implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        setPadding(0, 24, 0, 24);
        setText("正在刷新…");
    }
}
