/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A row of tab titles with a mark under the chosen one; scrolls when they don't fit. */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private boolean adjustMode;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
    }

    public void setScrollPivotX(float pivot) {
        scrollPivotX = pivot;
    }

    /** Whether the titles share the whole width. */
    public void setAdjustMode(boolean adjust) {
        adjustMode = adjust;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(content);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selected = -1;
        onPageSelected(0);
    }

    /** Marks the tab of the chosen page. */
    public void onPageSelected(int position) {
        if (adapter == null || position == selected || position >= titles.getChildCount()) {
            return;
        }
        selected = position;
        int total = titles.getChildCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
        final View chosen = titles.getChildAt(position);
        indicator.onPageSelected(position, chosen);
        final View scroll = getChildAt(0);
        post(new Runnable() {
            @Override
            public void run() {
                // Jumps straight to the offset that puts the chosen title's centre at scrollPivotX
                // of the width, where the library's CommonNavigator by default scrolls there
                // smoothly.
                scroll.scrollTo((int) (chosen.getLeft() + chosen.getWidth() / 2f - getWidth() * scrollPivotX), 0);
            }
        });
    }
}
