/*
 * Keeps a row of equal-width tab views in step with a ViewPager. setViewPager adds a page listener
 * that marks the page's tab as selected and forwards every event to the listener set with
 * setOnPageChangeListener, and each tab's click sets the pager's item. onDraw paints the block
 * drawable under the tab at the pager's current item. Tabs need setViewPager before they are
 * clicked.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab views over a ViewPager: a tap on a tab turns to its page, the chosen tab is
 * selected and a block is drawn under it.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private Drawable slidingBlock;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this turns drawing on so the block can be drawn.
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The strip marks its own selection before the outer listener is told.
                select(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setSlidingBlockDrawable(Drawable drawable) {
        slidingBlock = drawable;
        invalidate();
    }

    public void addTab(View tab) {
        // The tab's index is its place in the row when added, and it stands for the pager page
        // with the same index.
        final int position = getChildCount();
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        // Selects by the pager's current page, so a new tab is marked if it is that page; with no
        // pager yet, the first tab counts as chosen.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // Redraws so the block moves with the selection.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no block, no pager, or a current page that has no tab (e.g. pages added before
        // their tabs), nothing is drawn.
        if (slidingBlock == null || viewPager == null || viewPager.getCurrentItem() >= getChildCount()) {
            return;
        }
        View tab = getChildAt(viewPager.getCurrentItem());
        // The block spans the tab's width and sits on the strip's bottom edge at its own height,
        // e.g. a tab at 120..240 in a 48 px strip with a 4 px block gets the bounds 120,44,240,48.
        slidingBlock.setBounds(tab.getLeft(), getHeight() - slidingBlock.getIntrinsicHeight(), tab.getRight(), getHeight());
        slidingBlock.draw(canvas);
    }
}
