/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

/** Told when the user pulls up at the end of the content to load more. */
public interface a_2 {
    void a(h refreshLayout);
}
