/*
 * Shows a vertical list of tags read from a string-array resource and opens the media screen for
 * the tag the user taps. initView numbers the tags in resource order and hands that one list to
 * TagAdapter, with this activity as its click listener. onTagClicked reads back from the same list
 * by adapter position.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortetix.online.R;
import com.nortetix.online.adapter.TagAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 启蒙: the early-education tags; a tag opens its albums.
 */
public class EducationActivity extends BaseActivity implements TagAdapter.TagClickListener {

    private final List<Tag> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String[] names = getResources().getStringArray(R.array.education_tags);
        for (int i = 0; i < names.length; i++) {
            // Ids run from 1 in array order, so the third name gets id 3; the position of each
            // name in this list is the position TagAdapter reports on a click.
            tags.add(new Tag(i + 1, names[i]));
        }
        RecyclerView recyclerView = findViewById(R.id.education_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TagAdapter(this, tags, this));
        findViewById(R.id.education_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onTagClicked(int position) {
        Intent intent = new Intent(this, XMMediaActivity.class);
        // The position indexes the list built in initView, so both the id and the name come from
        // the same entry; the receiving screen reads them as "id" and "title".
        intent.putExtra("id", tags.get(position).getTag_id());
        intent.putExtra("title", tags.get(position).getTag_name());
        startActivity(intent);
    }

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
