/*
 * A NumberPicker whose values are indexes into a list of strings; each value change is passed to
 * the OnLoopScrollListener as that index. Scrolling past either end is handled by NumberPicker
 * itself.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items that loops round, telling its listener the item it stops on.
 */
public class LoopView extends NumberPicker {

    private OnLoopScrollListener listener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus and
        // bringing up the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onItemSelect(newVal);
                }
            }
        });
    }

    public void setLoopListener(OnLoopScrollListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> items) {
        // The old displayed values are cleared first, so that array never has to match the new
        // range while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0..0, since max cannot fall below min; five items
        // give 0..4.
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setInitPosition(int position) {
        setValue(position);
    }
}
