/*
 * Drives a ViewPager of fragment pages together with a matching sliding tab strip. The constructor
 * installs this adapter on the pager and links the strip to it, so both views must exist before
 * construction. addPage then adds one tab view and one page description at a time. Pages are built
 * on demand from each description's class and arguments, and the static selectedPosition records
 * the last page selected.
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

public class OrderPageFragmentAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Describes one page: the fragment class to create, the arguments to give it, and the title
     * for its tab.
     */
    private static class TabInfo {
        private final String tag;
        private final String title;
        private final Class<?> fragmentClass;
        private final Bundle arguments;

        TabInfo(String _tag, String _title, Class<?> _fragmentClass, Bundle _st) {
            tag = _tag;
            title = _title;
            fragmentClass = _fragmentClass;
            arguments = _st;
        }
    }

    private final Context context;
    private final ArrayList<TabInfo> pageInfos = new ArrayList<>();
    private final ViewPager viewPager;
    protected PagerSlidingTabStrip tabStrip;

    /**
     * Static, so every instance shares it and it outlives this adapter; it holds the latest index
     * passed to onPageSelected and is 0 before any selection.
     */
    public static int selectedPosition = 0;

    public OrderPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerSlidingTabStrip, ViewPager viewPager) {
        super(fm);
        context = viewPager.getContext();
        this.tabStrip = pagerSlidingTabStrip;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(this);
    }

    public void addPage(String tag, String title, Class<?> _class, Bundle bundle) {
        addTab(new TabInfo(tag, title, _class, bundle));
    }

    private void addTab(TabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }


        View titleView = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
        TextView titleText = titleView.findViewById(R.id.tab_title);
        titleText.setTextColor(context.getResources().getColorStateList(R.color.viewpage_selector_slide_title));
        titleText.setText(tabInfo.title);
        // The block drawable is set again for every added tab, and the last call decides which one
        // is used.
        this.tabStrip.setSlidingBlockDrawable(context.getResources().getDrawable(R.drawable.order_block));
        this.tabStrip.addTab(titleView);
        // The tab view is added before the page info, and both grow by one together, so tab i
        // matches page i.
        this.pageInfos.add(tabInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.pageInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageInfos.get(position).title;
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = this.pageInfos.get(position);
        // Each call builds a new fragment from the class name and the stored Bundle, so every
        // instance made for that page receives the same Bundle object.
        return Fragment.instantiate(this.context, info.fragmentClass.getName(), info.arguments);
    }

    // Forces pages to be recreated whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
