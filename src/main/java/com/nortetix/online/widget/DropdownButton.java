/*
 * A TextView that owns a PopupWindow listing its DropBean choices in a RecyclerView through
 * DropDownAdapter, which calls back onDropDownSelected. setData must run before a tap does
 * anything, since the popup is made there. A pick marks only that bean as chosen, shows its name
 * as the label, closes the list and reports the position with the button's index, so one listener
 * can serve several buttons.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetix.online.adapter.DropDownAdapter;
import com.nortetix.online.bean.DropBean;

import java.util.List;

/**
 * A filter button: a tap drops down its choices, and the one picked becomes its label and is
 * reported with the button's index.
 */
public class DropdownButton extends TextView implements DropDownAdapter.DropDownSelectListener {

    public interface OnDropItemSelectListener {
        void onDropItemSelected(int position, int index);
    }

    private List<DropBean> items;
    private int index;
    private OnDropItemSelectListener listener;
    private PopupWindow dropDown;

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setData there is no popup, and a tap does nothing.
                if (dropDown != null) {
                    dropDown.showAsDropDown(DropdownButton.this);
                }
            }
        });
    }

    /** The choices, and the index this button reports itself by. */
    public void setData(List<DropBean> items, Context context, int index) {
        this.items = items;
        this.index = index;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        DropDownAdapter adapter = new DropDownAdapter(context, this);
        adapter.addItems(items);
        list.setAdapter(adapter);
        list.setBackgroundColor(0xFFFFFFFF);
        // The list is full width, as tall as its rows, and focusable, so it takes key input while
        // it shows.
        dropDown = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dropDown.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDropDownSelected(int position, int id) {
        // The list passed to setData is changed in place, so its owner sees the new choiced flags.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChoiced(i == position);
        }
        setText(items.get(position).getName());
        dropDown.dismiss();
        if (listener != null) {
            listener.onDropItemSelected(position, index);
        }
    }
}
