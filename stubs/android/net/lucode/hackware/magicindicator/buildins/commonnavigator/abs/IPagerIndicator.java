/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** The mark under the chosen tab: told which title it is under. */
public interface IPagerIndicator {
    void onPageSelected(int position, View title);
}
