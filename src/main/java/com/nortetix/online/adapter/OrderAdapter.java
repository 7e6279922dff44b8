/*
 * Shows orders that all share one status, which is set together with the list through setOrders.
 * bindItem fills the name, price and quantity for every row. It uses the shared status to pick the
 * status label, which time to show, and whether the pay button or the detail link is visible. A
 * tap on a row's container passes the order and that status to the listener.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    public interface OnOrderClickListener {
        void onOrderClick(Order order, int orderStatus);
    }

    /**
     * Holds the order_item row views, each looked up by id once per inflated row.
     */
    static public class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView statusView;
        TextView itemNameView;
        TextView priceView;
        TextView quantityView;
        TextView detailView;
        TextView payButton;
        TextView timeView;
        RelativeLayout containerLayout;

        SimpleViewHolder(View view) {
            super(view);
            statusView = view.findViewById(R.id.tag);
            itemNameView = view.findViewById(R.id.pay_item_content);
            priceView = view.findViewById(R.id.pay_item_num);
            quantityView = view.findViewById(R.id.pay_item_count);
            detailView = view.findViewById(R.id.pay_item_detail);
            payButton = view.findViewById(R.id.pay_item_go);
            containerLayout = view.findViewById(R.id.order_item_container);
            timeView = view.findViewById(R.id.order_time);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    private Context context;

    public OrderAdapter(Context context, OnOrderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private List<Order> orders = new ArrayList<>();
    private OnOrderClickListener listener;
    /**
     * One status applies to the whole list, not to each order; it stays 0 until setOrders is first
     * called.
     */
    private int orderStatus;

    public SimpleViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.order_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        // Returns before indexing when there are no orders, since get(position) would throw.
        if (orders.size() <= 0) {
            return;
        }

        final Order order = orders.get(position);
        holder.itemNameView.setText(order.getItem_name());

        // 2: awaiting payment, 3: paid, 4: refund
        if (orderStatus == 2) {
            holder.statusView.setText("待付款");
            holder.timeView.setText(order.getOrder_date());
            // Each branch sets both visibilities because rows are recycled; otherwise a row reused
            // from a paid order would keep its detail link.
            holder.payButton.setVisibility(View.VISIBLE);
            holder.detailView.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            holder.statusView.setText("已付款");
            // Paid orders show the payment time rather than the order date.
            holder.timeView.setText(order.getPay_time());
            holder.detailView.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        } else if (orderStatus == 4) {
            holder.statusView.setText("退款");
            holder.timeView.setText(order.getOrder_date());
            holder.detailView.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }

        // Any status other than 2, 3 or 4 leaves the label, the time and both buttons as the
        // recycled row or the layout last had them.
        holder.priceView.setText("¥" + order.getPrice());
        // The quantity is prefixed with X; for example, 2 is shown as X2.
        holder.quantityView.setText("X" + String.valueOf(order.getQuantity()));

        if (listener != null) {
            // The click goes on the container layout, not on itemView, and captures the final
            // order. The status is read from the field when the click happens, so a later
            // setOrders changes what an older row reports.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderClick(order, orderStatus);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The status is stored before the refresh so the redraw uses it, and the orders are copied
     * into the adapter's own list.
     */
    public void setOrders(List<Order> ordersToSet, int orderStatus) {
        this.orderStatus = orderStatus;
        orders.clear();
        orders.addAll(ordersToSet);
        notifyDataSetChanged();
    }
}
