/*
 * Supplies a RecyclerView with rows inflated from online_detail_item. Because bindItem sets
 * nothing, each row shows only the layout's own contents. Creation and binding go through
 * inflateViewHolder and bindItem, as in the other adapters here.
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

public class OnlineDetailAdapter extends RecyclerView.Adapter {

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

    public OnlineDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public SimpleViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflating with the parent but with attachToRoot set to false gives the row its layout
        // parameters from the list without adding it to the list twice.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.online_detail_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at three and does not depend on any data, so the list always shows
        // exactly three copies of the row.
        return 3;
    }
}
