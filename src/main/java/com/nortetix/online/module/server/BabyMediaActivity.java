/*
 * Shows media items in a two-column grid, fetched in pages of 6 through presenter.getMedias with
 * the fixed arguments "0" and "". It uses the same refresh and load-more flags as the growth list.
 * Paging relies only on the page number, and a refresh starts again at page 1. showData replaces
 * the items on a refresh and appends them otherwise. An empty page marks the end of the data and
 * shows the empty container only if nothing has loaded yet. Tapping an item opens MediaActivity
 * for type 1 or AudioActivity for type 2, and any other type does nothing.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.MediaAudioAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Media;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.GridSpacingItemDecoration;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

public class BabyMediaActivity extends BaseActivity<ServerPresenter> implements MediaContract.MediaView, MediaAudioAdapter.OnMediaClickListener {
    @BindView(R.id.grow_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.baby_media_back_btn)
    Button backBtn;
    @BindView(R.id.none_media_container)
    RelativeLayout noneMediaContainer;
    @BindView(R.id.media_smart_refresh)
    SmartRefreshLayout smartRefresh;
    private MediaAudioAdapter mediaAdapter;
    /**
     * Holds only the most recently received page, not the full list the adapter shows.
     */
    private List<Media> mediaList;
    private int page = 1;
    private boolean noMoreData = false;
    private boolean isRefreshing = false;
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_media;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration uses the same span count of 2 as the layout manager, with 8dp converted
        // to pixels as the gap.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(8.0F), false));
        mediaAdapter = new MediaAudioAdapter(this, this);
        recyclerView.setAdapter(mediaAdapter);
        smartRefresh.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After an empty page, load-more stops immediately without a request until a
                // refresh clears noMoreData.
                if (noMoreData) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                isRefreshing = false;
                // page is increased before the request, so the first load-more asks for page 2.
                page += 1;
                presenter.getMedias("0", String.valueOf(page), String.valueOf(6), "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh clears the end-of-data state so that load-more works again, then
                // fetches page 1.
                smartRefresh.resetNoMoreData();
                noMoreData = false;
                isRefreshing = true;
                page = 1;
                presenter.getMedias("0", String.valueOf(page), String.valueOf(6), "");
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        loadData();
    }

    private void loadData() {
        presenter.getMedias("0", String.valueOf(page), String.valueOf(6), "");
    }

    @Override
    public void showAlbums(String data) {

    }

    @Override
    public void showData(String msg) {
        JSONObject jsonObject = JSONObject.parseObject(msg);
        mediaList = JsonUtils.parseList(jsonObject.getString("list"), Media.class);
        // The first load runs with isRefreshing false, so an empty first page is finished through
        // the load-more branch.
        if (mediaList.size() == 0) {
            noMoreData = true;
            if (isRefreshing) {
                smartRefresh.finishRefresh(true);
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // The empty container replaces the grid only before any page has shown items. Later
            // empty pages keep the current grid.
            if (isFirstLoad) {
                recyclerView.setVisibility(View.GONE);
                noneMediaContainer.setVisibility(View.VISIBLE);
            }
        } else {
            isFirstLoad = false;
            recyclerView.setVisibility(View.VISIBLE);
            noneMediaContainer.setVisibility(View.GONE);
            // A refresh replaces all items, while a load-more appends this page after the existing
            // ones.
            if (isRefreshing) {
                mediaAdapter.setMedia(mediaList);
                smartRefresh.finishRefresh(true);
            } else {
                mediaAdapter.appendMedia(mediaList);
                smartRefresh.finishLoadMore(true);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setLoadState(int code, boolean noNetworkMark) {

    }

    @Override
    public void showLoading() {

    }

    @OnClick(R.id.baby_media_back_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baby_media_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onMediaClick(Media media) {
        // The same media_id extra is sent to both screens; only the target activity depends on the
        // type.
        if (media.getType() == 1) {
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("media_id", media.getMedia_id());
            startActivity(intent);
        } else if (media.getType() == 2) {
            Intent intent = new Intent(this, AudioActivity.class);
            intent.putExtra("media_id", media.getMedia_id());
            startActivity(intent);
        }
    }
}
