/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab's title: told when its page is chosen or left. */
public interface IPagerTitleView {
    /**
     * MagicIndicator's interface also has onEnter and onLeave; this one does not.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
