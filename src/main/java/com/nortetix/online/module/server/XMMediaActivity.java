/*
 * Shows a two-column, pull-to-refresh grid of media albums for the id and title passed in the
 * starting Intent, loading six albums per page through ServerPresenter.getMediaAlbums. The page
 * counter and the refreshing flag decide how showAlbums applies each response: a refresh replaces
 * the adapter contents, a load-more appends. An empty page ends paging, and the empty placeholder
 * replaces the grid only if no page has yet returned albums. Tapping an album opens
 * XMAudioActivity with that album's id.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.XMAlbumAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.XMAlbum;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.GridSpacingItemDecoration;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

/**
 * description: 媒体专辑列表
 */
public class XMMediaActivity extends BaseActivity<ServerPresenter>
        implements XMAlbumAdapter.AlbumClickListener, MediaContract.MediaView {
    @BindView(R.id.xxmmedia_back_btn)
    Button backBtn;
    @BindView(R.id.xmmedia_title)
    TextView title;
    @BindView(R.id.xm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.none_xmmedia_container)
    RelativeLayout noneXmmediaContainer;
    @BindView(R.id.xmmedia_smart_refresh)
    SmartRefreshLayout smartRefresh;

    private XMAlbumAdapter albumAdapter;
    private List<XMAlbum> albums;
    /**
     * Read from the Intent extra "id", 0 when absent, and sent as the tag id of every album
     * request.
     */
    private int albumId;
    /**
     * 1-based page number: starts at 1, rises by one per load-more and returns to 1 on refresh.
     */
    private int page = 1;
    /**
     * Set once an empty page arrives; further load-more requests are skipped until a refresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Tells showAlbums whether the pending response answers a refresh (replace) or a load-more
     * (append).
     */
    private boolean refreshing = false;
    /**
     * Stays true until the first non-empty page; after that an empty result never hides the grid.
     */
    private boolean showNoneView = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xmmedia;
    }

    @Override
    protected void initView(Bundle bundle) {
        ButterKnife.bind(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2,
                DensityUtils.dp2px(8.0F), false);
        recyclerView.addItemDecoration(decoration);
        albumAdapter = new XMAlbumAdapter(this, this);
        recyclerView.setAdapter(albumAdapter);
        // 设置刷新框架
        smartRefresh.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // 设置刷新监听器
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (noMoreData) {
                    return;
                }
                refreshing = false;
                // For example, after the first page and two load-mores page is 3, so albums seven
                // to twelve follow the first six.
                page++;
                presenter.getMediaAlbums("", String.valueOf(albumId), "", "0",
                        String.valueOf(page), String.valueOf(6));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the footer's no-more-data state; otherwise it would stay in that state
                // after the end was reached once.
                smartRefresh.resetNoMoreData();
                noMoreData = false;
                refreshing = true;
                page = 1;
                presenter.getMediaAlbums("", String.valueOf(albumId), "", "0",
                        String.valueOf(page), String.valueOf(6));
            }
        });

    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        // The first page is requested as soon as the presenter exists, so the assignment above
        // must come first.
        loadAlbums();
    }

    private void loadAlbums() {
        albumId = getIntent().getIntExtra("id", 0);
        title.setText(getIntent().getStringExtra("title"));
        // refreshing is still false here, so the first response is appended to the empty adapter
        // and closed through finishLoadMore.
        presenter.getMediaAlbums("", String.valueOf(albumId), "", "0",
                String.valueOf(page), String.valueOf(6));
    }

    @Override
    public void showAlbums(String myData) {
        JSONObject jsonObject = JSONObject.parseObject(myData);
        String list = jsonObject.getString("list");
        // albums holds only the latest page; the adapter keeps the accumulated list.
        albums = JsonUtils.parseList(list, XMAlbum.class);
        // An empty page from either a refresh or a load-more ends paging.
        if (albums.size() == 0) {
            noMoreData = true;
            if (refreshing) {
                smartRefresh.finishRefresh(true);
            } else {
                // On a load-more the footer switches to its no-more-data display.
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            if (showNoneView) {
                recyclerView.setVisibility(View.GONE);
                noneXmmediaContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        showNoneView = false;
        if (refreshing) {
            albumAdapter.setAlbums(albums);
            smartRefresh.finishRefresh(true);
        } else {
            albumAdapter.addAlbums(albums);
            smartRefresh.finishLoadMore(true);
        }
    }

    @Override
    public void onAlbumClicked(XMAlbum album) {
        Intent audioIntent = new Intent(this, XMAudioActivity.class);
        // Only the album id travels to the audio screen, under the "album_id" extra.
        audioIntent.putExtra("album_id", album.getAlbum_id());
        startActivity(audioIntent);
    }

    @OnClick({R.id.xxmmedia_back_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.xxmmedia_back_btn) {
            finish();
        }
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

    @Override
    public void showData(String msg) {

    }

    @Override
    public void setLoadState(int state, boolean isError) {

    }
}
