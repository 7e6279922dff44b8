/*
 * Stacks a main text and a reply text vertically, both made in code. Tapping the main text toggles
 * it between three lines and no line limit, while the reply line stays as it is.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in three lines that opens to all of it on a tap, with a reply line under it.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView text;
    private final TextView reply;
    /**
     * Starts false, matching the three-line limit set in the constructor.
     */
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text = new TextView(context);
        text.setMaxLines(COLLAPSED_LINES);
        reply = new TextView(context);
        addView(text);
        addView(reply);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit. setText does not reset expanded, so new
                // content keeps the current state.
                text.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    public void setText(String content) {
        text.setText(content);
    }

    public void setReplyText(String content) {
        reply.setText(content);
    }
}
