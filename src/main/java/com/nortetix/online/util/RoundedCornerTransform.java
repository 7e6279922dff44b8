package com.nortetix.online.util;

import android.content.Context;

/**
 * RoundedCornersTransform with all four corners rounded, under the name the banner uses.
 */
public class RoundedCornerTransform extends RoundedCornersTransform {

    public RoundedCornerTransform(Context context, int radius) {
        super(context, radius);
    }
}
