package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A moment's photos, three a row, up to nine unless all are to show.
 */
public class NineGridTestLayout extends PhotoGridLayout {

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3, 9);
    }

    /**
     * Only the next setUrlList reads this; false restores the cap of nine.
     */
    public void setIsShowAll(boolean showAll) {
        most = showAll ? Integer.MAX_VALUE : 9;
    }
}
