/*
 * Shows an order-confirmation screen whose list is filled by a ConfirmAdapter in a vertical linear
 * layout. Pressing its one button opens UnPaidActivity. The presenter, loading and message hooks
 * are left empty.
 */
package com.nortetix.online.module.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ConfirmAdapter;
import com.nortetix.online.base.mvp.BaseActivity;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.confirm_order_btn)
    Button btnBack;
    @BindView(R.id.confirm_order_recyclerview)
    RecyclerView recyclerview;
    private ConfirmAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must run before the view calls below, because it fills btnBack and recyclerview; without
        // it recyclerview is still null here and the next lines throw.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        adapter=new ConfirmAdapter(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }



    @OnClick(R.id.confirm_order_btn)
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            // This is the only id bound to this handler, so any other id falls through with no
            // action.
            case R.id.confirm_order_btn:
                Intent intent = new Intent(ConfirmOrderActivity.this,UnPaidActivity.class);
                startActivity(intent);
                break;
        }
    }
}
