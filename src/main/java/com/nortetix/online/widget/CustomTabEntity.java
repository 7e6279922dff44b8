package com.nortetix.online.widget;

/**
 * A tab of a tab bar: its title and its icons when chosen and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    /**
     * A drawable resource id; in CommonTabLayout, 0 shows no icon.
     */
    int getTabUnselectedIcon();
}
