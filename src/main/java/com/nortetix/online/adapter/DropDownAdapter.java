/*
 * Lists DropBean options by name in a RecyclerView, coloring each by whether it is marked as
 * chosen, and reports the tapped option's position and id to a DropDownSelectListener. addItems
 * appends to the list and redraws everything. The adapter only reads the chosen flag and never
 * changes it on a tap, so the highlight changes only when the beans' flags change and the rows are
 * bound again.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.bean.DropBean;

import java.util.ArrayList;
import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.SimpleViewHolder> {

    private Context context;
    private List<DropBean> items = new ArrayList<>();

    private DropDownSelectListener listener;

    public DropDownAdapter(Context context, DropDownSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends; earlier items stay, so loading the same list twice lists each option twice.
     */
    public void addItems(List<DropBean> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DropDownAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.drop_down_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DropDownAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    private void bindItem(@NonNull SimpleViewHolder holder, final int position) {

        // No empty check is made: positions come from getItemCount, so the index exists as long as
        // the list isn't changed between count and bind.
        final DropBean dropBean = items.get(position);

        holder.dropdownItemName.setText(dropBean.getName());
        // Chosen options use home_tab_pressed_bg and the others black98; both branches set a
        // color, so a recycled row never keeps the previous option's color.
        if(dropBean.isChoiced()) {
            holder.dropdownItemName.setTextColor(context.getResources().getColor(R.color.home_tab_pressed_bg));
        } else {
            holder.dropdownItemName.setTextColor(context.getResources().getColor(R.color.black98));
        }

        if(listener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position captured at bind time together with the bean's own id.
                    listener.onDropDownSelected(position, dropBean.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dropdown_item_name)
        TextView dropdownItemName;

        SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the row index and id is the DropBean's id.
     */
    public interface DropDownSelectListener {
        void onDropDownSelected(int position, int id);
    }
}
