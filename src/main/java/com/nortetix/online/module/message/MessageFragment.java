/*
 * Shows the messages screen, a RecyclerView backed by MessageAdapter, with a contact button that
 * opens ContactClassActivity. initView binds the views against the inflated fragment view and sets
 * up the list. initPresenter creates no presenter, and the view callbacks, showContacts included,
 * do nothing.
 */
package com.nortetix.online.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.MessageAdapter;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.widget.RecycleViewDivider;

public class MessageFragment extends BaseFragment<MessagePresenterImpl> implements MessageContract.MessageView {
    @BindView(R.id.message_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.none_message_container)
    RelativeLayout noneMessageContainer;
    @BindView(R.id.contact_iv)
    Button contactIv;
    private MessageAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // ButterKnife.bind(this, view) looks up ids inside view, the fragment's layout, and
        // assigns them to this fragment's fields.
        ButterKnife.bind(this, view);
        //设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.line_color)));
        // Unlike the contact adapters, this adapter is given no click listener.
        adapter = new MessageAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.contact_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_iv://好友
                // Goes to the class list, the first step toward picking a contact to chat with.
                Intent intent = new Intent(getActivity(), ContactClassActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void showContacts(String data) {

    }

}
