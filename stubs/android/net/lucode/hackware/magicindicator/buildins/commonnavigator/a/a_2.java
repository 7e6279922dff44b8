/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls (its build used the library's shrunk names): a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

/** Gives the navigator its tabs. */
public abstract class a_2 {
    /** The number of tabs. */
    public abstract int a();

    /** The title of the tab. */
    public abstract d a(Context context, int index);

    /** The mark under the chosen tab. */
    public abstract c a(Context context);
}
