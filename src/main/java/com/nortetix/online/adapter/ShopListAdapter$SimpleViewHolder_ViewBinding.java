/*
 * Connects a shop list row holder to its checkbox view and later releases it. The constructor
 * looks the checkbox up by id in the row view and stores it on the holder. unbind clears that
 * field and the held target, so a second unbind throws.
 */
package com.nortetix.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ShopListAdapter$SimpleViewHolder_ViewBinding<T extends ShopListAdapter.SimpleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ShopListAdapter$SimpleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws, naming the field, if the row has no view with this id or that view is not a
        // CheckBox.
        target.itemCb = Utils.findRequiredViewAsType(source, R.id.shop_list_item_cb, "field \'itemCb\'",
                CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListAdapter.SimpleViewHolder target = (ShopListAdapter.SimpleViewHolder) this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.itemCb = null;
            this.target = null;
        }
    }
}
