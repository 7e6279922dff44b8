/*
 * A layout-only screen: initView hooks the back button to finish, and all other callbacks are
 * empty, so everything it shows comes from activity_teacher_detail.
 */
package com.nortetix.online.module.online;

import android.os.Bundle;
import android.view.View;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;

/**
 * 老师介绍: the course's teachers.
 */
public class TeacherDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.teacher_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No data is requested, so no presenter is created.
     */
    @Override
    public void initPresenter() {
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
}
