/*
 * Connects OrderActivity's annotated fields to views found in a source view, routes back-button
 * clicks to the activity's onClick, and undoes all of it on unbind. The constructor must run on
 * the UI thread, and unbind may be called once, after which the binding holds no target.
 */
package com.nortetix.online.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.MyViewPager;
import com.nortetix.online.widget.PagerSlidingTabStrip;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View viewBackBtn;

    @UiThread
    public OrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.order_back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.order_back_btn, "field 'backBtn'", Button.class);
        viewBackBtn = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.order_pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mViewPager'", MyViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.mTabStrip = null;
        target.mViewPager = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

        this.target = null;
    }
}
