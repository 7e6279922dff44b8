/*
 * Feeds a ViewPager with fragments built from a growing list of tabs and keeps a tab strip in step
 * with it. The constructor attaches itself to the pager, links the strip to the pager and
 * registers itself for page changes through the strip. Each addTab then inflates a tab header into
 * the strip, appends the tab and tells the pager the count changed. The index of the last selected
 * page is kept in a static field.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Static, so it is shared by every instance in the process and holds the page most recently
     * selected in whichever pager reported last.
     */
    static public int currentPage = 0;
    private final ArrayList<TabInfo> pages = new ArrayList<>();
    private final Context context;
    protected PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerSlidingTabStrip, ViewPager viewPager) {
        super(fm);

        this.context = viewPager.getContext();
        this.tabStrip = pagerSlidingTabStrip;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(this);
    }

    public void addTab(String title, String tag, Class<?> fragmentClass,
                       Bundle arguments) {
        TabInfo tabInfo = new TabInfo(title, tag, fragmentClass, arguments);
        addTabItem(tabInfo);
    }

    private void addTabItem(TabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }

        View tabIndicator = LayoutInflater.from(this.context).inflate(R.layout.order_viewpage_fragment_tab_item, null, false);

        TextView column_title = tabIndicator.findViewById(R.id.tab_title);
        column_title.setTextColor(this.context.getResources().getColorStateList(R.color.viewpage_selector_slide_title));
        column_title.setText(tabInfo.title);

        this.tabStrip.setSlidingBlockDrawable(this.context.getResources().getDrawable(R.drawable.order_block));
        this.tabStrip.addTab(tabIndicator);

        this.pages.add(tabInfo);

        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = this.pages.get(position);

        // A fresh fragment is created from the class name and the tab's bundle each time the pager
        // asks for this page.
        return Fragment.instantiate(this.context, info.fragmentClass.getName(),
                info.arguments);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pages.get(position).title;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Returning POSITION_NONE makes the pager drop and recreate every page fragment on each
     * notifyDataSetChanged, so adding a tab rebuilds all current pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onPageSelected(int position) {
            currentPage = position;
    }

}
