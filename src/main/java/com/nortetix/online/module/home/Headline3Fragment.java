/*
 * Shows one news feed as a list that grows page by page, six items per request, each request going
 * through a HomePresenter with the fixed first argument "14". lazyLoad wires the list, the
 * load-more footer and the presenter, then asks for page 1. Results come back through showArticles
 * and failures through showMessage. The page counter and the noMoreData and isFirstLoad flags are
 * shared by those callbacks, the footer listener and reload, which starts over from page 1.
 */
package com.nortetix.online.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nortetix.online.R;
import com.nortetix.online.adapter.LeadNewsAdapter;
import com.nortetix.online.base.LazyFragment;
import com.nortetix.online.bean.News;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.HeadlineTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

public class Headline3Fragment extends LazyFragment<HomePresenter> implements LeadNewsAdapter.OnNewsClickListener, HomeContract.HomeView, HeadlineTab {
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rec_smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.none_recommend_container)
    RelativeLayout noneRecommendContainer;

    /**
     * The next page to ask for, starting at 1. It moves on once a page with items has come, so a
     * failed load-more asks for the same page again; reload resets it to 1.
     */
    private int page = 1;
    private LeadNewsAdapter adapter;
    /**
     * noMoreData is set by an empty result and blocks load-more until a page with items arrives.
     * isFirstLoad stays true until the first page with items, and it decides whether an empty
     * result shows the empty-state container.
     */
    private boolean noMoreData = false, isFirstLoad = true;

    public static Headline3Fragment newInstance() {
        return new Headline3Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recomend;
    }

    @Override
    public void lazyLoad(View view, Bundle savedInstanceState) {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // requests the next page unless the last request returned nothing
                if (!noMoreData) {
                    presenter.setAppend(false);
                    // The presenter is read when the footer fires, so this uses the instance
                    // assigned later in lazyLoad.
                    presenter.loadArticles("14", String.valueOf(page), String.valueOf(6));
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new LeadNewsAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        presenter = new HomePresenter(this);
        // A fresh list starts again from the first page.
        page = 1;
        presenter.setAppend(false);
        presenter.loadArticles("14", String.valueOf(page), String.valueOf(6));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getActivity(), message);
        smartRefresh.finishLoadMore(false);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * An empty list ends paging, while a non-empty one advances page and either replaces or
     * appends to the adapter's items, chosen by isPullRefresh. Example: page 1 returns six items,
     * so page becomes 2 and the next load-more asks for "2". If that returns nothing, page stays 2
     * and load-more sends no more requests.
     */
    @Override
    public void showArticles(List<News> articles, boolean isPullRefresh) {
        if (articles.size() == 0) {
            noMoreData = true;
            smartRefresh.finishLoadMoreWithNoMoreData();
            // Only before any items have arrived is the list swapped for the empty-state
            // container; after that, an empty result leaves the items already shown.
            if (isFirstLoad) {
                smartRefresh.setVisibility(View.GONE);
                noneRecommendContainer.setVisibility(View.VISIBLE);
            }
        } else {
            isFirstLoad = false;
            page++;
            if (isPullRefresh) {
                adapter.setNews(articles);
            } else {
                adapter.appendNews(articles);
                smartRefresh.finishLoadMore(true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.VISIBLE);
            noneRecommendContainer.setVisibility(View.GONE);
            smartRefresh.finishLoadMore(true);
            // Clearing both the flag and the footer's no-more-data state lets load-more run again
            // after an earlier empty result.
            noMoreData = false;
            smartRefresh.resetNoMoreData();
        }
    }

    @Override
    public void showBanner(String url) {
    }

    @Override
    public void onNewsClick(String id, String shareTitle, String shareImage) {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        intent.putExtra("title", "详情");
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("aid", id);
        intent.putExtra("share_image", shareImage);
        startActivity(intent);
    }

    /**
     * Part of HeadlineTab. It uses setAppend(true), unlike lazyLoad and load-more, and leaves
     * noMoreData as it is, so an ended feed keeps load-more blocked until this request returns
     * items.
     */
    @Override
    public void reload() {
        Log.v("3","123");
        page = 1;
        presenter.setAppend(true);
        presenter.loadArticles("14", String.valueOf(page), String.valueOf(6));
    }
}
