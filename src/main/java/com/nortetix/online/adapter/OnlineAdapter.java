package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.bean.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed two rows from the online_item layout; the contact list is never read.
 */
public class OnlineAdapter extends RecyclerView.Adapter {

    public interface OnOnlineClickListener {
        void onOnlineClick();
    }

    /**
     * No fields are annotated, so the bind call finds no views to set.
     */
    static public class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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

    private List<Contact> contacts = new ArrayList<Contact>();
    private OnOnlineClickListener listener;

    @NonNull
    public SimpleViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.online_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    /**
     * Every row reports the same click, with no position or data passed to the listener.
     */
    public void bindItem(@NonNull SimpleViewHolder holder, int position) {
        if (listener != null) {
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
        // Fixed at two rows, whatever is held in contacts.
        return 2;
    }
}
