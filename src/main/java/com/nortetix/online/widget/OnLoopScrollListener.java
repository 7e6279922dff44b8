package com.nortetix.online.widget;

/**
 * Told which item a LoopView's wheel stopped on.
 */
public interface OnLoopScrollListener {
    /**
     * item is the position the wheel stopped on.
     */
    void onItemSelect(int item);
}
