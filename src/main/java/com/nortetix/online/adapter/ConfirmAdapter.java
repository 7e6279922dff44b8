/*
 * Shows exactly one confirm_item row in a RecyclerView. Binding leaves the inflated layout as it
 * is, so the row shows only what the layout itself holds. The holder binds its views through
 * ButterKnife.
 */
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

public class ConfirmAdapter extends RecyclerView.Adapter<ConfirmAdapter.SimpleViewHolder> {

    private Context context;
    private List<Contact> contacts = new ArrayList<>();

    /**
     * The context is kept only to get a LayoutInflater when rows are created.
     */
    public ConfirmAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.confirm_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    /**
     * Binding sets nothing, so the row's content comes from the layout alone.
     */
    private void bindItem(@NonNull SimpleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Count fixed at one, so onCreateViewHolder and onBindViewHolder run for position 0 only.
        return 1;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {


        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
