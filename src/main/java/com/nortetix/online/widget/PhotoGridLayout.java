package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.bean.Photo;

import java.util.List;

/**
 * Photos in rows of a fixed number of square cells, at most a given number of them.
 */
public class PhotoGridLayout extends LinearLayout {

    private final int columns;
    /** The most photos shown. */
    protected int most;

    public PhotoGridLayout(Context context, AttributeSet attrs, int columns, int most) {
        super(context, attrs);
        this.columns = columns;
        this.most = most;
        setOrientation(VERTICAL);
    }

    /** Shows the photos (no more than the most). */
    public void setUrlList(List<Photo> photos) {
        // Earlier rows are dropped, so repeated calls on the same view do not stack photos.
        removeAllViews();
        int count = Math.min(photos.size(), most);
        // Each cell is the screen width over one more than the column count. For example, a 1080
        // px screen with 3 columns gives 270 px squares.
        int size = getResources().getDisplayMetrics().widthPixels / (columns + 1);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A row starts at every multiple of columns; i = 0 always starts one, so row is set
            // before use. An empty list adds no rows.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            row.addView(image, new LayoutParams(size, size));
            Glide.with(getContext()).load(photos.get(i).getPhoto_url()).into(image);
        }
    }
}
