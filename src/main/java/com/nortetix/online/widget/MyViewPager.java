/*
 * A ViewPager that adds nothing beyond the two-argument constructor used when it is inflated from
 * layout XML.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the tabbed screens.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
