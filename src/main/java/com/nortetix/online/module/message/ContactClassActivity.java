/*
 * Lists the current student's classes and opens ContactActivity for the one tapped. initPresenter
 * starts loadClasses, and the JSON answer reaches showContacts. showContacts parses it into
 * Classes and appends its kid courses, then its edu courses, to courses. An empty result swaps the
 * list for the placeholder container; otherwise the adapter receives the courses.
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
import com.nortetix.online.adapter.ContactClassAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Classes;
import com.nortetix.online.bean.Course;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ContactClassActivity extends BaseActivity<MessagePresenterImpl> implements
        ContactClassAdapter.ClassClickListener, MessageContract.MessageView  {
    @BindView(R.id.contact_class_back_btn)
    Button backBtn;
    @BindView(R.id.contact_class_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.none_contact_container)
    RelativeLayout noneContactContainer;
    private ContactClassAdapter adapter;
    private Classes classes;
    /**
     * showContacts appends to this list and never clears it.
     */
    private List<Course> courses = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.line_color)));
        // The activity is the click listener, so taps on a class arrive in onClassClick.
        adapter = new ContactClassAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new MessagePresenterImpl(this);
        presenter.loadClasses();
    }

    @OnClick({R.id.contact_class_back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_class_back_btn:
                finish();
                break;
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_class;
    }

    @Override
    public void onClassClick(int index, String classId) {
        // The adapter's index travels as the "id" extra and decides which list ContactActivity
        // loads: 0 loads class students, and any value above 0 loads edu students.
        Intent intent = new Intent(this, ContactActivity.class);
        intent.putExtra("id", index);
        intent.putExtra("cid", classId);
        startActivity(intent);
    }

    @Override
    public void showContacts(String data) {
        classes = JsonUtils.fromJson(data, Classes.class);
        // Both lists are dereferenced, so the parsed Classes must hold non-null kid and edu lists.
        int kidCount = classes.getKid().size();
        int eduCount = classes.getEdu().size();
        // Kid courses come first: 2 kid courses and 1 edu course give a 3-entry list with the edu
        // course last.
        if (kidCount > 0) courses.addAll(classes.getKid());
        if (eduCount > 0) courses.addAll(classes.getEdu());
        if (courses.size() == 0) {
            noneContactContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.addCourses(courses);
        }
    }
}
