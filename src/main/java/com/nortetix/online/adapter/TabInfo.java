/*
 * Immutable description of one pager tab: its title, its tag, the fragment class to create and the
 * argument bundle passed to that fragment.
 */
package com.nortetix.online.adapter;

import android.os.Bundle;

public class TabInfo {
    public final Bundle arguments;
    public final Class<?> fragmentClass;
    public final String tag;
    public final String title;

    public TabInfo(String title, String tag, Class<?> fragmentClass,
                Bundle arguments) {

        this.title = title;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
