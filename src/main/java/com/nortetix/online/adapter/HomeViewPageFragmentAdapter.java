/*
 * Backs a ViewPager with one fragment per TabInfo entry; each page is built from the entry's
 * fragment class and arguments and titled from the entry. The adapter also listens for page
 * changes and records the selected index in a static field shared by all instances.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class HomeViewPageFragmentAdapter extends FragmentStatePagerAdapter implements
        ViewPager.OnPageChangeListener {

    private Context context;
    private ArrayList<TabInfo> items;
    public static int currentPosition = 0;

    protected HomeViewPageFragmentAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> items) {
        super(fm);
        this.context = context;
        this.items = items;
    }

    /**
     * Builds a fresh fragment by class name on every call; the state pager adapter decides when to
     * call it.
     */
    @Override
    public Fragment getItem(int position) {
        TabInfo info = items.get(position);
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
     * rebuilds all pages from items.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
