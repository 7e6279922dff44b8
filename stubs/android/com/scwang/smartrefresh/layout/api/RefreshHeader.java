/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls: a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while it refreshes. */
public interface RefreshHeader {
}
