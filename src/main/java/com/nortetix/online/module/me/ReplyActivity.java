/*
 * Shows the user's feedback list in a RecyclerView, or a no-data layout when the list is empty or
 * cannot be parsed. initPresenter creates a MePresenter and requests the list right away. The
 * presenter hands the result back to onDataLoaded as a JSON string, and that method parses it and
 * fills the adapter. The reply button only closes the screen.
 */
package com.nortetix.online.module.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.ReplyAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.FeedBack;
import com.nortetix.online.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseActivity<MePresenter> implements View.OnClickListener, MeContract.MeViewContract {


    private RecyclerView recyclerView;
    private ReplyAdapter adapter;
    private Button replyButton;
    private RelativeLayout noDataLayout;
    /**
     * Replaced as a whole on each load, never appended to.
     */
    private List<FeedBack> feedBacks = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.reply_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ReplyAdapter(this);
        recyclerView.setAdapter(adapter);
        replyButton = findViewById(R.id.reply_btn);
        replyButton.setOnClickListener(this);
        noDataLayout = findViewById(R.id.reply_none_data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
        loadData();    //获取用户反馈列表
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //调用接口获取用户反馈列表
    private void loadData() {
        presenter.loadFeedbackList();
    }

    @Override
    public void onValueLoaded(String val) {
    }

    //onDataLoaded 加载结果
    @Override
    public void onDataLoaded(String result) {
        // Expects result to be a JSON object whose "list" field holds the array of feedback
        // entries.
        String str = JSONObject.parseObject(result).getString("list");
        feedBacks = JsonUtils.parseList(str, FeedBack.class);
        // A null list and an empty list both hide the RecyclerView and show the no-data layout.
        // Only a non-empty list reaches the adapter.
        if(feedBacks != null)   {
            if (feedBacks.size() == 0)  {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }else{
                adapter.setFeedbacks(feedBacks);
            }
        }else{
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onClick(View v) {
        // reply_btn is the only view registered with this listener.
        switch (v.getId())  {
            case R.id.reply_btn:
                finish();
                break;
        }
    }
}
