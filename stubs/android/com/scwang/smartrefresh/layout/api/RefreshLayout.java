/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls: a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout, as its listeners see it. */
public interface RefreshLayout {
    /** Ends the load-more gesture. */
    RefreshLayout finishLoadMore();
}
