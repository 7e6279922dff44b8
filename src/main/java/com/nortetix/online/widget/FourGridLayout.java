package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A growth record's photos, two a row, up to four.
 */
public class FourGridLayout extends PhotoGridLayout {

    public FourGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 2, 4);
    }
}
