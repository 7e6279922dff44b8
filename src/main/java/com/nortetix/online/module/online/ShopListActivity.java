/*
 * Shows the shopping cart list and switches it between pay mode and delete mode. The adapter
 * reports the cart total through onTotalChanged, which writes it into the total label. The edit
 * button flips editMode, swaps which bottom container is visible and tells the adapter whether
 * items are selectable. The select-all checkbox selects or deselects every adapter item.
 */
package com.nortetix.online.module.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ShopListAdapter;
import com.nortetix.online.base.mvp.BaseActivity;

/**
 * 购物车页面
 */
public class ShopListActivity extends BaseActivity implements ShopListAdapter.TotalChangeListener {


    @BindView(R.id.shop_list_btn)
    Button backBtn;
    @BindView(R.id.shop_list_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_shop_list_post)
    Button btnShopListPost;
    @BindView(R.id.shop_list_edit)
    TextView shopListEdit;
    @BindView(R.id.shop_list_pay_total_num)
    TextView shopListPayTotalNum;
    @BindView(R.id.shop_list_delete_all)
    CheckBox cbDeleteAll;
    @BindView(R.id.shop_list_delete)
    Button btnDelete;
    @BindView(R.id.pay_container)
    LinearLayout payContainer;
    @BindView(R.id.delete_container)
    LinearLayout deleteContainer;
    /**
     * The adapter receives this activity as its TotalChangeListener, so price changes come back
     * through onTotalChanged.
     */
    private ShopListAdapter adapter;
    /**
     * When false, the pay bar is visible; when true, the delete bar is visible and the adapter is
     * in selection mode.
     */
    private boolean editMode = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before the RecyclerView is set up, because that code reads the bound
        // fields.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);



        adapter = new ShopListAdapter(this,this);
        recyclerview.setAdapter(adapter);

        // The listener runs on every check change, so unchecking always clears every selection in
        // the adapter.
        cbDeleteAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    adapter.selectAll();
                }else {
                    adapter.deselectAll();
                }
            }
        });


    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * One handler serves the back, submit, edit and delete ids; delete has no case of its own and
     * falls to default.
     */
    @OnClick({R.id.shop_list_btn, R.id.btn_shop_list_post, R.id.shop_list_edit,R.id.shop_list_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_list_btn:
                finish();
                break;
            case R.id.btn_shop_list_post:
                startActivity(new Intent(ShopListActivity.this, ConfirmOrderActivity.class));
                break;
            case R.id.shop_list_edit:
                // The branch is chosen by the current mode, before the toggle below: from pay mode
                // it shows "完成" and the delete bar, and from delete mode it shows "编辑" and the pay
                // bar.
                if (editMode) {
                    shopListEdit.setText("编辑");
                    payContainer.setVisibility(View.VISIBLE);
                    deleteContainer.setVisibility(View.GONE);
                } else {
                    shopListEdit.setText("完成");
                    payContainer.setVisibility(View.GONE);
                    deleteContainer.setVisibility(View.VISIBLE);
                }
                editMode = !editMode;
                // The adapter gets the new mode, so it must run after editMode is flipped.
                adapter.setSelectMode(editMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTotalChanged(int total) {
        // The total is shown as an integer after the "¥" sign; for example, 120 shows as "¥120".
        shopListPayTotalNum.setText("¥" + total);
    }
}
