/*
 * A confirmation screen with two buttons and no data. Back finishes the screen. The orders button
 * opens OrderActivity with the int extra "type" set to 3, then finishes. The presenter and view
 * callbacks do nothing.
 */
package com.nortetix.online.module.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.module.order.OrderActivity;

/**
 * 已支付: the order is paid; leads to the paid orders.
 */
public class PaidActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.paid_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.paid_orders_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaidActivity.this, OrderActivity.class).putExtra("type", 3));
                // Finishing after startActivity means Back from the orders list does not return
                // here.
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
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
}
