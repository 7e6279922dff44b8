/*
 * Shows a fixed list of three checkbox rows and reports a running total to a listener as rows are
 * ticked. Check states live in a map keyed by row index 0 to 2, which is seeded false at
 * construction. Each bind wires the row's checkbox to write its state into the map and recompute
 * the total, then sets the checkbox from the map. selectAll, deselectAll and setSelectMode rewrite
 * the map and then rebind every row.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.bean.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<Contact> contacts = new ArrayList<>();

    /**
     * Keys 0 to 2 are present from the constructor on, and bindHolder and notifyTotal both read
     * them as plain booleans.
     */
    private HashMap<Integer, Boolean> checkedStates;
    private TotalChangeListener listener;
    private boolean selectMode = false;
    private boolean allSelected = false;

    public ShopListAdapter(Context context, TotalChangeListener listener) {
        this.context = context;
        this.checkedStates = new HashMap<>();
        this.listener = listener;
        this.resetCheckedStates();
    }

    private void resetCheckedStates() {
        for (int i = 0; i < 3; i++) {
            this.getCheckedStates().put(i, false);
        }
    }

    private HashMap<Integer, Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((SimpleViewHolder) holder, position);
    }

    @NonNull
    public SimpleViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.shop_list_item, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * The change listener is attached before setChecked, so on a recycled row any callback fired
     * by setChecked writes to this row's position, not the position bound last time. The value
     * written is the one just read from the map, so the map stays the same but the total is sent
     * again.
     */
    public void bindHolder(@NonNull final SimpleViewHolder holder, final int position) {
        if (holder.itemCb != null) {
            holder.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The null check keeps a position outside 0 to 2 from adding a new key to the
                    // map.
                    if (checkedStates.get(position) != null) {
                        checkedStates.put(position, isChecked);

                        notifyTotal();
                    }
                }
            });
        }

        if(this.getCheckedStates().get(position)) {
            holder.itemCb.setChecked(true);
        } else {
            holder.itemCb.setChecked(false);
        }
    }

    /**
     * This does not call notifyTotal itself. The new total reaches the listener when rebinding
     * flips each visible checkbox to checked and its callback fires.
     */
    public void selectAll() {
        this.allSelected = true;

        for(int i = 0; i < 3; i++) {
            this.getCheckedStates().put(i, true);
        }

        this.notifyDataSetChanged();
    }

    public void deselectAll() {
        this.allSelected = false;

        this.resetCheckedStates();

        this.notifyDataSetChanged();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_list_item_cb)
        CheckBox itemCb;

        SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void notifyTotal() {
        int total = 0;

        int count = this.checkedStates.size();

        // every checked item adds 25 to the total
        for(int i = 0; i < count; i++) {
            if(this.getCheckedStates().get(i)) {
                total += 25;
            }
        }

        if(this.listener != null) {
            this.listener.onTotalChanged(total);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;

        this.resetCheckedStates();

        this.notifyDataSetChanged();
    }

    public interface TotalChangeListener {
        void onTotalChanged(int total);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
