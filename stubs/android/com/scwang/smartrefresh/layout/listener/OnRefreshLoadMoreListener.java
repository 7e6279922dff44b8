/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls: a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told of load-more and of a pull-down refresh. */
public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);
}
