package com.nortetix.online.widget;

/**
 * Told of tab changes. Its users name the same events differently; the tab bar calls every name:
 * onTabSelect, onTabSelected and onTabPositionChanged when a tab is chosen, onTabReselect when the
 * chosen tab is tapped again.
 */
public interface InitCallback {
    /**
     * Empty defaults let an implementer override only the names it uses.
     */
    default void onTabSelect(int position) {
    }

    default void onTabSelected(int position) {
    }

    default void onTabPositionChanged(int position) {
    }

    default void onTabReselect(int position) {
    }

    /**
     * CommonTabLayout never calls this.
     */
    default void onCountLoaded(int count) {
    }
}
