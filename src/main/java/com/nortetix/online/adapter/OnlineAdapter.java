/*
 * Fills course rows and notifies a listener when any row is tapped. setCourses swaps in a new list
 * and redraws. onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and bindItem.
 * The tap callback carries no data, so the listener cannot tell which course was chosen.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.bean.OnlineCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the shop's courses, each row with the course's name and price, from the online_item layout.
 */
public class OnlineAdapter extends RecyclerView.Adapter {

    public interface OnOnlineClickListener {
        void onOnlineClick();
    }

    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;

        SimpleViewHolder(View view) {
            super(view);
            // ButterKnife runs first, but neither field carries @BindView, so both are then looked
            // up by id directly.
            ButterKnife.bind(this, view);
            name = view.findViewById(R.id.online_item_name);
            price = view.findViewById(R.id.online_item_price);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    private Context context;

    public OnlineAdapter(Context context, OnOnlineClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private List<OnlineCourse> courses = new ArrayList<OnlineCourse>();
    private OnOnlineClickListener listener;

    public void setCourses(List<OnlineCourse> courses) {
        // The caller's list is kept as is rather than copied, so changes to it appear after the
        // next redraw; a null list would make getItemCount throw.
        this.courses = courses;
        notifyDataSetChanged();
    }

    @NonNull
    public SimpleViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.online_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int position) {
        holder.name.setText(courses.get(position).getCourse_name());
        // The price follows a yuan sign; for example, a price of 99 is shown as ¥99.
        holder.price.setText("¥" + courses.get(position).getPrice());
        if (listener != null) {
            // Every row gets the same callback with no position or course, so all rows behave
            // alike when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOnlineClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
