/*
 * Hosts three order tabs in a swipeable pager. Each tab is a fragment that gets a catalog code
 * through its arguments: 2 for unpaid, 3 for paid and 4 for refund. The launching intent's "type"
 * extra picks the first tab shown, and a receiver for the "action.SUCCESS" broadcast jumps to the
 * second tab when a payment succeeds. The receiver is registered from initPresenter, through
 * selectInitialTab, and removed in onDestroy, so those two calls must stay paired. The
 * view-contract callbacks do nothing here, because the fragments load and show the lists
 * themselves.
 */
package com.nortetix.online.module.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.OrderPageFragmentAdapter;
import com.nortetix.online.base.mvp.BaseFragmentActivity;
import com.nortetix.online.widget.MyViewPager;
import com.nortetix.online.widget.PagerSlidingTabStrip;

public class OrderActivity extends BaseFragmentActivity<OrderContract.OrderPresenterContract> implements OrderContract.OrderViewContract {
    @BindView(R.id.order_back_btn)
    Button backBtn;
    @BindView(R.id.order_pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.order_pager)
    MyViewPager mViewPager;
    private OrderPageFragmentAdapter pagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        pagerAdapter = new OrderPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mViewPager.setOffscreenPageLimit(2);
        addOrderPages(pagerAdapter);
    }

    /**
     * Runs from initPresenter. Besides choosing the tab, it registers payResultReceiver, which
     * onDestroy unregisters.
     */
    private void selectInitialTab() {
        Intent intent = this.getIntent();
        // A missing extra gives 0, which leaves the pager on its default page.
        int type = intent.getIntExtra("type", 0);
        int catalog = 0;
        // Maps the type to a pager index in the same order that addOrderPages adds catalogs 2, 3
        // and 4, so type 3 selects index 1. Any other positive type falls through with catalog
        // still 0 and selects the first tab.
        if (type > 0) {
            if (type == 2) {
                catalog = 0;
            } else if (type == 3) {
                catalog = 1;
            } else if (type == 4) {
                catalog = 2;
            }
            mViewPager.setCurrentItem(catalog);
        }

        //注册，绑定Action
        IntentFilter filter = new IntentFilter("action.SUCCESS");
        //注册广播
        registerReceiver(payResultReceiver, filter);
    }

    protected void addOrderPages(OrderPageFragmentAdapter pageAdapter) {
        // The order of these calls decides the pager index that selectInitialTab picks and that
        // the receiver below selects (index 1, the paid tab).
        pageAdapter.addPage("unpaid", "待付款", PaymentFragment.class, buildCatalogBundle(2));
        pageAdapter.addPage("paid", "已付款", PaymentFragment2.class, buildCatalogBundle(3));
        pageAdapter.addPage("refund", "退款", PaymentFragment3.class, buildCatalogBundle(4));
    }

    /**
     * Each fragment reads this value back from its arguments under the same "CATALOG" key.
     */
    private Bundle buildCatalogBundle(int catalog) {
        Bundle bd = new Bundle();
        bd.putInt("CATALOG", catalog);
        return bd;
    }

    @Override
    public void initPresenter() {
        selectInitialTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.order_back_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.order_back_btn) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    //订单结果通知
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switches to the paid tab, which reloads on being shown while the paid-orders flag
            // that PayActivity raises on success is up.
            if (action.equals("action.SUCCESS")) {
                mViewPager.setCurrentItem(1);
            }
        }
    };

    @Override
    public void showOrders(String response) {

    }

    @Override
    public void showPaymentOrder(String response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAliPayOrder(String response) {

    }

    @Override
    public void showOrdersByStatus(String response) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in selectInitialTab.
        unregisterReceiver(payResultReceiver);
    }
}
