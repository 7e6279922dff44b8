/*
 * Shows a row of days, each with two text labels, keeps one day selected in highlight colours, and
 * reports clicks by position. setDays replaces the list and chooses the selected day. A click
 * notifies the listener, moves the selection to the clicked row and then rebinds every row.
 * Selection lives in a map from row index to flag, which bindHolder reads as a plain boolean for
 * each position, so every index below the list size needs an entry; setDays and resetChecked
 * provide those entries.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.WeekDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter {
    private Context context;
    private WeekClickListener listener;
    private List<WeekDay> days = new ArrayList<>();
    /**
     * Maps row index to a selected flag. resetChecked writes false for each index below the list
     * size, and a selection writes true for one index.
     */
    private HashMap<Integer, Boolean> checkedStates;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @NonNull
    public SimpleViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.week_item, parent, false);

        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    public void bindHolder(@NonNull SimpleViewHolder holder, final int position) {
        if(this.days.size() > 0) {
            holder.dayView.setText(this.days.get(position).getDay());
            holder.weekView.setText(this.days.get(position).getWeek());

            if(this.checkedStates.get(position)) {
                holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.tab_selected_title));
                holder.dayView.setTextColor(this.context.getResources().getColor(R.color.white));
                holder.weekView.setTextColor(this.context.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.week_item));
                holder.dayView.setTextColor(this.context.getResources().getColor(R.color.text_black));
                holder.weekView.setTextColor(this.context.getResources().getColor(R.color.login_tip));
            }

            if(this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called first, so if it reads getCheckedStates it still
                        // sees the previous selection; the map changes only afterwards.
                        listener.onWeekClicked(position);

                        // Only a row that already has an entry can become selected. When it does,
                        // every other day is cleared first, which keeps a single selection.
                        if (checkedStates.get(position) != null) {
                            resetChecked();
                            checkedStates.put(position, true);
                        }

                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public WeekAdapter(Context context, WeekClickListener listener) {
        this.context = context;
        this.listener = listener;

        this.checkedStates = new HashMap<>();
    }

    /**
     * Example: with seven days and day 4 marked as today, only index 4 is set and defaultPosition
     * is ignored; with no day marked today and defaultPosition 2, index 2 is set. The loop stops
     * at the first day marked today, so only one is chosen even if several are marked.
     */
    public void setDays(List<WeekDay> days, int defaultPosition) {
        this.days.clear();
        this.days.addAll(days);

        this.resetChecked();

        boolean hasToday = false;

        for(int i = 0; i < this.days.size(); i++) {
            if(this.days.get(i).isToday()) {
                this.getCheckedStates().put(i, true);
                hasToday = true;
                break;
            }
        }

        if(!hasToday) {
            this.getCheckedStates().put(defaultPosition, true);
        }

        this.notifyDataSetChanged();
    }

    private void resetChecked() {
        for (int i = 0; i < this.days.size(); i++) {
            this.getCheckedStates().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView weekView;

        SimpleViewHolder(View view) {
            super(view);

            this.dayView = view.findViewById(R.id.week_item_tv);
            this.weekView = view.findViewById(R.id.week_item_tv2);
        }
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    public interface WeekClickListener {
        void onWeekClicked(int position);
    }
}
