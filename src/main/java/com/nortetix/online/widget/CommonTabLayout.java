/*
 * Builds one TextView per tab entry in a horizontal row and keeps the index of the chosen tab in
 * current. A tap goes through choose, which either reports a reselect or moves current, marks the
 * children with select and reports the change under all three InitCallback names. setTabData
 * resets the choice to the first tab without telling the listener.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of text tabs; the chosen one is selected, and the listener is told of each choice.
 */
public class CommonTabLayout extends LinearLayout {

    private InitCallback listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        removeAllViews();
        // Each tab gets an equal share of the width (width 0, weight 1) and only its unselected
        // icon, drawn above the text.
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, tabs.get(i).getTabUnselectedIcon(), 0, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = 0;
        select(0);
    }

    public void setOnTabSelectListener(InitCallback listener) {
        this.listener = listener;
    }

    /**
     * A tap on the tab already chosen only fires onTabReselect and leaves the selection as it is.
     */
    private void choose(int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        current = position;
        select(position);
        if (listener != null) {
            listener.onTabSelect(position);
            listener.onTabSelected(position);
            listener.onTabPositionChanged(position);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
