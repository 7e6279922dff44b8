/*
 * Lists the student's paid orders with PaidOrderAdapter. They are loaded by status "3" through
 * loadOrdersByStatus and shown by showOrdersByStatus. Loading waits until the tab is first shown,
 * and it repeats on a later showing only while AppContext's paid-orders reload flag is up, which
 * PayActivity raises after a successful payment. A null or empty list, or any error message, swaps
 * the list for the empty-state view. Taps go through the same type-based routing as the unpaid
 * tab.
 */
package com.nortetix.online.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.adapter.PaidOrderAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Order;
import com.nortetix.online.util.JsonUtils;

import java.util.List;

public class PaymentFragment2 extends BaseFragment<OrderPresenter> implements PaidOrderAdapter.OnPaidOrderClickListener, OrderContract.OrderViewContract {

    /**
     * Read from the "CATALOG" argument; OrderActivity gives this tab 3, and the value goes to the
     * adapter with each list.
     */
    private int catalog;
    private RecyclerView recyclerView;
    private List<Order> orders;
    private PaidOrderAdapter adapter;
    //加载标记
    private boolean requested = false;
    private boolean resumed = false;
    private RelativeLayout emptyContainer;
    private TextView emptyText;


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        recyclerView = view.findViewById(R.id.order_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaidOrderAdapter(this.getActivity(), this);
        recyclerView.setAdapter(adapter);

        emptyContainer = view.findViewById(R.id.none_order_container);
        emptyText = view.findViewById(R.id.none_order_tv);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // With catalog 3 the refund branch below is skipped, and a missing argument reads as 0.
        catalog = getArguments().getInt("CATALOG");
        if (catalog == 4) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_unfund_data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //在第2页时才开始加载
            Log.v("setUserVisibleHint", "fra2");
            // After a successful payment the flag is up, so the next time this tab is shown it
            // clears the flag and requests status "3" again, reusing the presenter made on the
            // first showing. Without the flag, only the first showing loads.
            if (AppContext.getInstance().shouldReloadPaidOrders()) {
                AppContext.getInstance().setReloadPaidOrders(false);
                // Covers the case where the flag is already set on the first showing, so the
                // presenter exists before the call below.
                if (!requested) {
                    presenter = new OrderPresenter(this);
                    requested = true;
                }
                presenter.loadOrdersByStatus(AppContext.getInstance().getStudentId(), "3");
            } else {
                if (!requested) {
                    presenter = new OrderPresenter(this);
                    presenter.loadOrdersByStatus(AppContext.getInstance().getStudentId(), "3");
                    requested = true;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            resumed = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Left empty, because this tab's list is shown by showOrdersByStatus.
     */
    @Override
    public void showOrders(String response) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onOrderClick(Order order, int type) {
        // Type 3 or 4 opens PayDetailActivity with the type, which hides its bottom container.
        // Type 2 opens PayActivity, and other values do nothing.
        if (type == 3 || type == 4) {
            Intent intent = new Intent(getActivity(), PayDetailActivity.class);
            intent.putExtra("order", order);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("order", order);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        // Hides the list on any error, while emptyText keeps whatever text it had.
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentOrder(String response) {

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
        // A null list and an empty one both show no_paid_data. Otherwise the list replaces any
        // empty view shown before.
        orders = JsonUtils.parseList(response, Order.class);
        if (orders == null) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_paid_data);
        } else if (orders.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_paid_data);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            adapter.setOrders(orders, catalog);
        }
    }
}
