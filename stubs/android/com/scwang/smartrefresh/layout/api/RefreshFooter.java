/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls: a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while more is loaded. */
public interface RefreshFooter {
    /** Shows that there is no more to load, or that there may be again. */
    void setNoMoreData(boolean noMoreData);
}
