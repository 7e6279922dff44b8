/*
 * Shows a list of recommended articles in a RecyclerView backed by a NewsAdapter, which reports
 * taps back to this fragment. initBusiness makes one request to a HomePresenter that was built
 * with this fragment as its view, and the results arrive through showArticles or showMessage.
 * There is no refresh layout, so nothing here asks for a further page. A tapped item opens
 * H5Activity with that article's id and share data.
 */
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
import com.nortetix.online.widget.MyDividerItemDecoration;

import java.util.List;

public class RecommendFragment extends BaseFragment<HomePresenter> implements NewsAdapter.OnNewsClickListener,
    HomeContract.HomeView {

  @BindView(R.id.recommend_recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.none_recommend_container)
  RelativeLayout noneRecommendContainer;
  private NewsAdapter adapter;
  /**
   * Starts at 1 and is never changed here, so initBusiness always asks for page 1.
   */
  private int page = 1;
  private boolean noMoreData = false;
  /**
   * Stays true until the first non-empty list arrives, so the empty-state placeholder appears only
   * if nothing has ever loaded.
   */
  private boolean firstLoad = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recomend;
  }

  @Override
  protected void initView(Bundle savedInstanceState, View view) {
    ButterKnife.bind(this, view);

  }

  @Override
  public void initPresenter() {
    presenter = new HomePresenter(this);
  }

  @Override
  protected void initData() {
    // Relies on initView having already bound recyclerView; otherwise recyclerView would be null
    // here.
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

  /**
   * Only shows a toast, so after an error whichever view was showing stays as it is.
   */
  @Override
  public void showMessage(String message) {
    ToastUtil.showToast(getActivity(), message);
  }

  @Override
  public void showBanner(String url) {

  }

  @Override
  public void showArticles(List<News> lists, boolean refresh) {
    // An empty result that comes after data has been shown leaves the list as it is. For example,
    // if a first call returns 6 items, firstLoad becomes false, and a later empty call changes
    // nothing visible.
    if (lists.size() == 0) {
      noMoreData = true;
      if (firstLoad) {
        recyclerView.setVisibility(View.GONE);
        noneRecommendContainer.setVisibility(View.VISIBLE);
      }
    } else {
      firstLoad = false;
      // When refresh is true the adapter's contents are replaced; when it is false the new items
      // are appended.
      if (refresh) {
        adapter.setNews(lists);
      } else {
        adapter.addNews(lists);
      }
    }
  }

  @Override
  protected void initBusiness() {
    presenter.setAppend(false);
    // Asks for page 1, since page is never advanced, and passes 6 as the third argument.
    presenter.loadArticles("1", String.valueOf(page), String.valueOf(6));
  }

  @Override
  public void onNewsClick(String aid, String shareTitle, String shareImage) {
    // Each tap starts a new activity. The title extra is a fixed string, and the other three
    // extras come straight from the tapped item.
    Intent intent = new Intent(getActivity(), H5Activity.class);
    intent.putExtra("title", "详情");
    intent.putExtra("share_title", shareTitle);
    intent.putExtra("aid", aid);
    intent.putExtra("share_image", shareImage);
    startActivity(intent);
  }
}
