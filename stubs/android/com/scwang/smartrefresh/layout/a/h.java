/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.a;

/** The refresh layout, as its listeners see it. */
public interface h {
    /** Ends the load-more gesture. */
    h u();
}
