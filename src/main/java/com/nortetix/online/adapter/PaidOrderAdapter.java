/*
 * Renders orders from the order_item layout in the same way as OrderAdapter, differing only in the
 * listener type it accepts. setOrders provides the list together with one status for every row.
 * bindItem turns that status into the label, the time and the choice between pay button and detail
 * link. A tap on a row's container reports the order and that status.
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

public class PaidOrderAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped order together with the list-wide status, so one handler can treat lists
     * loaded with different statuses differently.
     */
    public interface OnPaidOrderClickListener {
        void onOrderClick(Order order, int orderStatus);
    }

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

    public PaidOrderAdapter(Context context, OnPaidOrderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private List<Order> orders = new ArrayList<>();
    private OnPaidOrderClickListener listener;
    /**
     * Shared by every row; before setOrders supplies 2, 3 or 4, the status branches below set
     * nothing.
     */
    private int orderStatus;

    public SimpleViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.order_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        // Returns early on an empty list instead of indexing into it.
        if (orders.size() <= 0) {
            return;
        }

        final Order order = orders.get(position);
        holder.itemNameView.setText(order.getItem_name());

        // 2: awaiting payment, 3: paid, 4: refund
        if (orderStatus == 2) {
            holder.statusView.setText("待付款");
            holder.timeView.setText(order.getOrder_date());
            // Every branch sets both visibilities because a recycled row keeps whatever the
            // previous order left.
            holder.payButton.setVisibility(View.VISIBLE);
            holder.detailView.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            holder.statusView.setText("已付款");
            // Only status 3 uses the payment time; statuses 2 and 4 both show the order date.
            holder.timeView.setText(order.getPay_time());
            holder.detailView.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        } else if (orderStatus == 4) {
            holder.statusView.setText("退款");
            holder.timeView.setText(order.getOrder_date());
            holder.detailView.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }

        // Price and quantity are shown for any status; for example, price 12.5 and quantity 3 give
        // ¥12.5 and X3.
        holder.priceView.setText("¥" + order.getPrice());
        holder.quantityView.setText("X" + String.valueOf(order.getQuantity()));

        if (listener != null) {
            // The click is on the container, and the status is read when the click happens, so
            // reloading with another status changes what an older row reports.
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
     * Copies the given orders into the adapter's list; the status must come with them because
     * bindItem reads it for every row.
     */
    public void setOrders(List<Order> ordersToSet, int orderStatus) {
        this.orderStatus = orderStatus;
        orders.clear();
        orders.addAll(ordersToSet);
        notifyDataSetChanged();
    }
}
