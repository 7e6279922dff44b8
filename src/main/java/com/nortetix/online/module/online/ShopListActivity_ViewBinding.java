/*
 * Binds ShopListActivity's layout views to its fields and sends clicks on the back, submit, edit
 * and delete views to the activity's single onClick. The constructor looks up every view in the
 * source hierarchy by id and fails if any id is missing. unbind clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.nortetix.online.module.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

/**
 * The generic target lets a subclass of ShopListActivity reuse this binding with the same field
 * set.
 */
public class ShopListActivity_ViewBinding<T extends ShopListActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the four clickable views. Each one needs its listener removed in unbind, after the
   * matching target field has already been nulled.
   */
  private View backView;

private View postView;

private View editView;

private View deleteView;

  @UiThread
  public ShopListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the plain View is also needed to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.shop_list_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.shop_list_btn, "field 'backBtn'", Button.class);
    backView = view;
    // Debouncing drops a click that arrives while an earlier click is still being handled. This
    // stops a quick double tap from, for example, starting the order confirmation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView has no click handler, so it is looked up and cast in one step and no View
    // reference is kept.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.shop_list_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_shop_list_post, "field 'btnShopListPost' and method 'onClick'");
    target.btnShopListPost = Utils.castView(view, R.id.btn_shop_list_post, "field 'btnShopListPost'", Button.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_list_edit, "field 'shopListEdit' and method 'onClick'");
    target.shopListEdit = Utils.castView(view, R.id.shop_list_edit, "field 'shopListEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The total label, select-all checkbox and both containers are only read or toggled by the
    // activity, so they need no listener here.
    target.shopListPayTotalNum = Utils.findRequiredViewAsType(source, R.id.shop_list_pay_total_num, "field 'shopListPayTotalNum'", TextView.class);
    target.cbDeleteAll = Utils.findRequiredViewAsType(source, R.id.shop_list_delete_all, "field 'cbDeleteAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.shop_list_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.shop_list_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payContainer = Utils.findRequiredViewAsType(source, R.id.pay_container, "field 'payContainer'", LinearLayout.class);
    target.deleteContainer = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'deleteContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail fast, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine bound fields are set back to null, so the activity must not use them after unbind.
    target.backBtn = null;
    target.recyclerview = null;
    target.btnShopListPost = null;
    target.shopListEdit = null;
    target.shopListPayTotalNum = null;
    target.cbDeleteAll = null;
    target.btnDelete = null;
    target.payContainer = null;
    target.deleteContainer = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the final target.
    backView.setOnClickListener(null);
    backView = null;
    postView.setOnClickListener(null);
    postView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Clearing target last marks the binding as used, and the null check above relies on it.
    this.target = null;
  }
}
