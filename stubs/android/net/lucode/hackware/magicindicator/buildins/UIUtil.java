/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** dp to pixels. */
public class UIUtil {

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
