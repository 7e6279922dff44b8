package com.nortetix.online.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.adapter.NewsAdapter;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.News;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.nortetix.online.widget.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

/**
 * Paged news list with pull to refresh and load more. Each request asks the presenter for 6 items
 * per page from category ids "9,10,11,12".
 */
public class NewsFragment extends BaseFragment<HomePresenter> implements NewsAdapter.OnNewsClickListener,
    HomeContract.HomeView {

  @BindView(R.id.news_recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.news_smart_refresh)
  SmartRefreshLayout smartRefresh;
  @BindView(R.id.none_news_container)
  RelativeLayout noneNewsContainer;
  private NewsAdapter adapter;
  /**
   * The page number is 1-based: the next page to ask for. Refresh resets it to 1, and it moves on
   * only once a page with data has come, so a failed load-more asks for the same page again.
   */
  private int page = 1;
  /**
   * Set once an empty page arrives, and cleared only by refresh. While it is set, load-more sends
   * no request.
   */
  private boolean noMoreData = false;
  /**
   * Stays true until some non-empty page arrives. Only then can an empty result swap the list for
   * the empty placeholder.
   */
  private boolean firstLoad = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_news;
  }

  @Override
  protected void initView(Bundle savedInstanceState, View view) {
    ButterKnife.bind(this, view);
    smartRefresh.setRefreshHeader(new CustomRefreshHeader(getActivity()));
    smartRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));

    smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // load the next page
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // With no more data, the load ends at once with no request.
        if (noMoreData) {
          smartRefresh.finishLoadMoreWithNoMoreData();
          return;
        }
        presenter.setAppend(false);
        presenter.loadArticles("9,10,11,12", String.valueOf(page), String.valueOf(6));
      }

      // pull to refresh: start again from the first page
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clears the layout's no-more-data state together with the flag below, so load-more works
        // again after a refresh.
        smartRefresh.resetNoMoreData();
        noMoreData = false;
        presenter.setAppend(true);
        presenter.loadArticles("9,10,11,12", String.valueOf(page), String.valueOf(6));
      }
    });
  }

  @Override
  public void initPresenter() {
    presenter = new HomePresenter(this);

  }

  @Override
  protected void initData() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    MyDividerItemDecoration divider = new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
    recyclerView.addItemDecoration(divider);
    adapter = new NewsAdapter(getActivity(), this);
    recyclerView.setAdapter(adapter);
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
    // Ends the refresh and load-more animations on an error. Without this, a failed request would
    // leave the header or footer spinning.
    smartRefresh.finishRefresh(false);
    smartRefresh.finishLoadMore(false);
  }

  @Override
  public void showBanner(String url) {

  }

  @Override
  public void showArticles(List<News> list, boolean refresh) {
    // An empty page marks the end of the data. The state of the refresh or load-more animation
    // depends on which request produced it.
    if (list.size() == 0) {
      noMoreData = true;
      if (refresh) {
        smartRefresh.finishRefresh(true);
      } else {
        smartRefresh.finishLoadMoreWithNoMoreData();
      }
      // The placeholder appears only if no data has ever arrived, until a page with data comes.
      if (firstLoad) {
        recyclerView.setVisibility(View.GONE);
        noneNewsContainer.setVisibility(View.VISIBLE);
      }
    } else {
      firstLoad = false;
      page++;
      recyclerView.setVisibility(View.VISIBLE);
      noneNewsContainer.setVisibility(View.GONE);
      // A refresh replaces the whole list, while a later page is appended to it.
      if (refresh) {
        adapter.setNews(list);
        smartRefresh.finishRefresh(true);
      } else {
        adapter.addNews(list);
        smartRefresh.finishLoadMore(true);
      }
    }
  }

  @Override
  protected void initBusiness() {
    // The first load goes out as a non-refresh with page 1, so its results are appended to the
    // adapter, which starts empty.
    presenter.setAppend(false);
    presenter.loadArticles("9,10,11,12", String.valueOf(page), String.valueOf(6));
  }

  @Override
  public void onNewsClick(String aid, String shareTitle, String shareImage) {
    Intent intent = new Intent(getActivity(), H5Activity.class);
    intent.putExtra("title", "详情");
    intent.putExtra("share_title", shareTitle);
    intent.putExtra("aid", aid);
    intent.putExtra("share_image", shareImage);
    startActivity(intent);
  }
}
