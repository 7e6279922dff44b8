package com.nortetix.online.widget;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of a banner page and fills it with the page's data.
 */
public interface BannerViewCreator<T> {
    View createView(Context context);

    /**
     * Called right after createView on the same creator, with no view passed in, so the creator
     * must keep the view it made.
     */
    void bindData(Context context, int position, T data);
}
