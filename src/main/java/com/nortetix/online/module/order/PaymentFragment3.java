/*
 * Serves the refund tab. It builds the same list layout as the other tabs and, when its "CATALOG"
 * argument is 4 (the value OrderActivity passes), shows the empty-state view with the
 * no_unfund_data text. The view-contract callbacks and the order click handler here are empty, so
 * the screen keeps the state that initData sets.
 */
package com.nortetix.online.module.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.adapter.OrderAdapter;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Order;

public class PaymentFragment3 extends BaseFragment<OrderPresenter> implements OrderAdapter.OnOrderClickListener, OrderContract.OrderViewContract {

    private int catalog;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private RelativeLayout emptyContainer;
    private TextView emptyText;


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        recyclerView = view.findViewById(R.id.order_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(this.getActivity(), this);
        recyclerView.setAdapter(adapter);

        emptyContainer = view.findViewById(R.id.none_order_container);
        emptyText = view.findViewById(R.id.none_order_tv);
    }

    @Override
    public void initPresenter() {
        // Created here, unlike the other two tabs, which make theirs when first shown.
        presenter = new OrderPresenter(this);
    }

    @Override
    protected void initData() {
        // Uses recyclerView and emptyContainer, so initView must have run first. Any catalog other
        // than 4 leaves the empty list visible.
        catalog = getArguments().getInt("CATALOG");
        if (catalog == 4) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_unfund_data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void showOrders(String response) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void showPaymentOrder(String response) {

    }

    @Override
    public void showAliPayOrder(String response) {

    }

    @Override
    public void showOrdersByStatus(String response) {

    }

    /**
     * Empty, so tapping an order in this list does nothing.
     */
    @Override
    public void onOrderClick(Order order, int type) {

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
