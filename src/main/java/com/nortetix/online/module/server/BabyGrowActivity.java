/*
 * Shows a paged list of growth moments for the category passed in the "cid" intent extra. Each
 * request goes through presenter.getGrowPlan with the category, a time cursor, a page number and a
 * page size of 6. showData parses the reply's "list" array and either replaces or appends to the
 * adapter's items. It then moves timeCursor to the creation time of the page's last item. The
 * refresh listener and showData share page, timeCursor, isRefreshing, noMoreData and isFirstLoad
 * to tell refreshes from load-more replies. Tapping a moment opens H5Activity with its id and
 * share details.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.GrowAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Moment;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

public class BabyGrowActivity extends BaseActivity<ServerPresenter> implements MediaContract.MediaView, GrowAdapter.OnMomentClickListener {
    @BindView(R.id.grow_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.grow_back_btn)
    Button backBtn;
    @BindView(R.id.none_grow_container)
    RelativeLayout noneGrowContainer;
    @BindView(R.id.dyna_smart_refresh)
    SmartRefreshLayout smartRefresh;
    private GrowAdapter growAdapter;
    private List<Moment> moments;
    /**
     * An empty cursor is what both the first load and each refresh send.
     */
    private String timeCursor = "";
    private int page = 1;
    private long categoryId;
    private boolean noMoreData = false;
    private boolean isRefreshing = false;
    /**
     * Stays true until the first non-empty page arrives. Only while it is true does an empty page
     * swap the list for the empty container.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        growAdapter = new GrowAdapter(this, this);
        recyclerView.setAdapter(growAdapter);
        smartRefresh.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // In this listener, onLoadMore handles load-more and onRefresh handles refresh. isRefreshing records
        // which one issued the request so showData can tell them apart.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once an empty page has been seen, no further request is sent until a refresh
                // clears noMoreData.
                if (noMoreData) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                isRefreshing = false;
                // page is increased before the request, so the first load-more asks for page 2.
                page += 1;
                presenter.getGrowPlan(String.valueOf(categoryId), timeCursor, String.valueOf(page), String.valueOf(6));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets paging state before asking again. Without this, a list that had
                // reached its end would stay blocked.
                smartRefresh.resetNoMoreData();
                noMoreData = false;
                timeCursor = "";
                isRefreshing = true;
                page = 1;
                presenter.getGrowPlan(String.valueOf(categoryId), timeCursor, String.valueOf(page), String.valueOf(6));
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        loadData();
    }

    private void loadData() {
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the category.
        categoryId = getIntent().getLongExtra("cid", 0L);
        presenter.getGrowPlan(String.valueOf(categoryId), timeCursor, String.valueOf(page), String.valueOf(6));
    }

    @Override
    public void showAlbums(String data) {

    }

    @Override
    public void setLoadState(int code, boolean noNetworkMark) {

    }

    @Override
    public void showData(String msg) {
        JSONObject jsonObject = JSONObject.parseObject(msg);
        moments = JsonUtils.parseList(jsonObject.getString("list"), Moment.class);
        // An empty page sets noMoreData even on a refresh. The first load has isRefreshing false,
        // so an empty first page ends through the load-more branch.
        if (moments.size() == 0) {
            noMoreData = true;
            if (isRefreshing) {
                smartRefresh.finishRefresh(true);
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // Empty pages after data has been shown leave the existing list visible.
            if (isFirstLoad) {
                recyclerView.setVisibility(View.GONE);
                noneGrowContainer.setVisibility(View.VISIBLE);
            }
        } else {
            isFirstLoad = false;
            recyclerView.setVisibility(View.VISIBLE);
            noneGrowContainer.setVisibility(View.GONE);
            if (isRefreshing) {
                growAdapter.setMoments(moments);
                smartRefresh.finishRefresh(true);
            } else {
                // addMoments receives the cursor from before this page, that is, the last creation
                // time of the previous page. The cursor is updated only afterwards.
                growAdapter.addMoments(moments, timeCursor);
                smartRefresh.finishLoadMore(true);
            }
            // The next load-more sends this formatted creation time of the page's last moment.
            timeCursor = DisplayFormatUtil.formatTimestamp(moments.get(moments.size() - 1).getCreated_at());
            Log.v("timeLine", timeCursor);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @OnClick(R.id.grow_back_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grow_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onMomentClick(String momentId, String shareTitle, String shareImage) {
        Intent intent = new Intent(this, H5Activity.class);
        // The title passed to H5Activity is a fixed literal; the other extras come from the tapped
        // moment.
        intent.putExtra("title", "成长报告");
        intent.putExtra("mid", momentId);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_image", shareImage);
        startActivity(intent);
    }
}
