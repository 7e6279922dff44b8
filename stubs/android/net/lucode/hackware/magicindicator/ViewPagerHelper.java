/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** Binds an indicator to a ViewPager. */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Only page selection reaches the indicator here; the real helper also forwards scroll
        // offsets and scroll state.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
