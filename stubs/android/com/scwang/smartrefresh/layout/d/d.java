/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

/** Told of load-more (a) and of a pull-down refresh (b). */
public interface d extends a_2 {
    void b(h refreshLayout);
}
