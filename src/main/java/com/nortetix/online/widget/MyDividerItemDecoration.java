package com.nortetix.online.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider between the rows of a list.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    /**
     * Adds nothing to DividerItemDecoration; orientation is passed on unchanged.
     */
    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
