/*
 * Shows a course detail screen with a vertical list from OnlineDetailAdapter, fixed at 201 dp
 * tall, and three buttons that go back, open TeacherDetailActivity or open ShopListActivity. No
 * extras are passed to the started screens, and the presenter and loading hooks are empty.
 */
package com.nortetix.online.module.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.OnlineDetailAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.DensityUtils;

public class OnlineDetailActivity extends BaseActivity {

    @BindView(R.id.online_detail_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.online_detail_btn)
    Button backBtn;
    @BindView(R.id.online_detail_teacher_more)
    TextView mTeacherMore;
    @BindView(R.id.btn_join)
    Button btnJoin;
    private OnlineDetailAdapter detailAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before the list setup, because recyclerview is null until bound.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // Draws divider lines between the rows of the vertical list.
        recyclerview.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        detailAdapter=new OnlineDetailAdapter(this);
        recyclerview.setAdapter(detailAdapter);

        // Only the height of the layout params is replaced, in pixels from dp2px; 201 dp at a
        // density of 2 gives 402 px, cut to an int.
        ViewGroup.LayoutParams params = recyclerview.getLayoutParams();
        params.height = (int)DensityUtils.dp2px(this,201);
        recyclerview.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_detail;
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

    @OnClick({R.id.online_detail_btn, R.id.online_detail_teacher_more,R.id.btn_join})
    public void onClick(View view){
        // One handler serves all three bound ids; the switch picks the action.
        int id = view.getId();
        switch (id){
            case R.id.online_detail_btn:
                finish();
                break;
            case R.id.online_detail_teacher_more:
                // Opens the teacher screen with no extras, so it cannot know which teacher was
                // shown.
                Intent intent = new Intent(OnlineDetailActivity.this,TeacherDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_join:
                Intent shopIntent = new Intent(OnlineDetailActivity.this,ShopListActivity.class);
                startActivity(shopIntent);
                break;
        }
    }
}
