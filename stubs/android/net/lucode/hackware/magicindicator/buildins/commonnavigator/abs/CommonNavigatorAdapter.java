/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Gives the navigator its tabs. */
public abstract class CommonNavigatorAdapter {
    /** The number of tabs. */
    public abstract int getCount();

    /** The title of the tab. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The mark under the chosen tab. */
    public abstract IPagerIndicator getIndicator(Context context);
}
