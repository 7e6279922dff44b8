/*
 * Shows the summary of one order from the "order" extra, with a button that opens PayActivity for
 * the same order. The "type" extra hides the bottom container for types 3 and 4, the codes the
 * order lists pass for those orders. No presenter is created here, because initPresenter only
 * binds the intent data to the views.
 */
package com.nortetix.online.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Order;

public class PayDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView phaseText;
    private TextView totalText1;
    private TextView totalText2;
    private TextView dateText;
    private TextView postButton;
    private Button backButton;
    private LinearLayout bottomContainer;

    private Order order;
    private int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText = findViewById(R.id.pay_detail_title);
        phaseText = findViewById(R.id.pay_detail_phase_quantity);
        totalText1 = findViewById(R.id.total_num1);
        totalText2 = findViewById(R.id.total_num2);

        postButton = findViewById(R.id.pay_detail_post);
        postButton.setOnClickListener(this);
        backButton = findViewById(R.id.pay_detail_back);
        backButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.pay_detail_bottom_container);

        dateText = findViewById(R.id.pay_detail_date);
    }

    @Override
    public void initPresenter() {
        bindOrderData();
    }

    private void bindOrderData() {
        order = (Order) getIntent().getSerializableExtra("order");
        if (order != null) {
            titleText.setText(order.getItem_name());
            // The view held as dateText shows the order's item description.
            dateText.setText(order.getItem_description());
            if (order.getPhase_quantity() != null) {
                // A quantity of "12" shows as "12课时"; a null quantity leaves the view as laid out.
                phaseText.setText(order.getPhase_quantity().concat("课时"));
            }
            // Both totals show the same price with a ¥ prefix, so 99 becomes "¥99".
            totalText1.setText("¥" + order.getPrice());
            totalText2.setText("¥" + order.getPrice());
        }
        // A missing type reads as 0 and keeps the container visible.
        type = getIntent().getIntExtra("type", 0);
        if (type == 3 || type == 4) {
            bottomContainer.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pay_detail_activity;
    }

    /**
     * 显示信息
     */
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_detail_back) {
            finish();
        } else if (id == R.id.pay_detail_post) {
            Intent intent = new Intent(PayDetailActivity.this, PayActivity.class);
            // The order is passed as a Serializable extra, which PayActivity reads back under the
            // same key.
            intent.putExtra("order", order);
            startActivity(intent);
        }
    }

}
