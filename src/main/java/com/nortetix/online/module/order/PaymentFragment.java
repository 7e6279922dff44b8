/*
 * Lists the student's unpaid orders in a RecyclerView and swaps to an empty-state view when the
 * reply holds no orders or an error arrives. The first load waits until the tab is shown and
 * creates the presenter at that point. Later showings request again only after PayActivity raises
 * the reload flag. Replies come back as JSON strings, which showOrders parses into orders and
 * hands to OrderAdapter together with this tab's catalog. Tapping an order opens PayActivity or
 * PayDetailActivity, depending on the type passed with it.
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
import com.nortetix.online.adapter.OrderAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Order;
import com.nortetix.online.util.JsonUtils;

import java.util.List;

/**
 * Tab for catalog 2, unpaid orders. It loads lazily the first time it becomes visible, and loads
 * again when AppContext's reloadUnpaidOrders flag is set.
 */
public class PaymentFragment extends BaseFragment<OrderPresenter> implements OrderAdapter.OnOrderClickListener, OrderContract.OrderViewContract {

    /**
     * Set from the "CATALOG" argument in initData; OrderActivity gives this tab 2.
     */
    private int catalog;
    private RecyclerView recyclerView;
    private List<Order> orders;
    private OrderAdapter adapter;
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
        adapter = new OrderAdapter(this.getActivity(), this);
        recyclerView.setAdapter(adapter);

        emptyContainer = view.findViewById(R.id.none_order_container);
        emptyText = view.findViewById(R.id.none_order_tv);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // getInt returns 0 if the argument is absent. The catalog 4 branch puts up the refund
        // empty state, but this tab receives 2.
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
        if (isVisibleToUser) { //在第1页时才开始加载
            Log.v("setUserVisibleHint", "fra1");
            // On the first showing with the flag down, this creates the presenter and loads type
            // "2". Later showings do nothing until a successful payment raises the flag; the next
            // showing then clears it and loads again, reusing the presenter. The flag is cleared
            // before loading, so a following showing does not repeat the request.
            if (AppContext.getInstance().shouldReloadUnpaidOrders()) {
                AppContext.getInstance().setReloadUnpaidOrders(false);
                // If the flag is already up on the very first showing, the presenter is still
                // created here before it is used.
                if (!requested) {
                    presenter = new OrderPresenter(this);
                    requested = true;
                }
                presenter.loadOrdersByType(AppContext.getInstance().getStudentId(), "2");
            } else {
                if (!requested) {
                    presenter = new OrderPresenter(this);
                    presenter.loadOrdersByType(AppContext.getInstance().getStudentId(), "2");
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
    public void showOrders(String response) {
        // A null list and an empty one both lead to the same no_unpaid_data message.
        orders = JsonUtils.parseList(response, Order.class);
        if (orders == null) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_unpaid_data);
        } else if (orders.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_unpaid_data);
        } else {
            // The list replaces an empty view shown before.
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // The catalog goes to the adapter together with the orders.
            adapter.setOrders(orders, catalog);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onOrderClick(Order order, int type) {
        // Types 3 and 4 open PayDetailActivity with the type, which hides its bottom container.
        // Type 2 goes straight to payment, and any other type is ignored.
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

    @Override
    protected void releaseResources() {

    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        // Hides the list on any error but leaves emptyText as it was, so the last empty-state
        // text, or the layout's own, is what shows.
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

    }
}
