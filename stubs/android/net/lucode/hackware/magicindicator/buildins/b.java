/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls (its build used the library's shrunk names): a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** dp to pixels. */
public class b {

    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
