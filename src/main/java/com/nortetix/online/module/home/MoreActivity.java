/*
 * Shows a two-tab pager and a back button that closes the activity. Each tab is a fragment class
 * whose arguments Bundle carries an int under "CATALOG", 1 for the recommend tab and 2 for the
 * news tab. The home view callbacks are implemented with empty bodies.
 */
package com.nortetix.online.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ViewPageFragmentAdapter;
import com.nortetix.online.base.mvp.BaseFragmentActivity;
import com.nortetix.online.bean.News;
import com.nortetix.online.widget.MyViewPager;
import com.nortetix.online.widget.PagerSlidingTabStrip;

import java.util.List;

public class MoreActivity extends BaseFragmentActivity<HomeContract.HomePresenterApi> implements
    HomeContract.HomeView {


  @BindView(R.id.pager_tabstrip)
  PagerSlidingTabStrip mTabStrip;
  @BindView(R.id.pager)
  MyViewPager mViewPager;
  @BindView(R.id.more_back_btn)
  Button moreBackBtn;

  private ViewPageFragmentAdapter pageAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Binding must happen first, because the adapter built next reads mTabStrip and mViewPager.
    ButterKnife.bind(this);

    pageAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
    // Keeps up to two pages on either side alive, so with only two tabs neither fragment is torn
    // down when the user switches tabs.
    mViewPager.setOffscreenPageLimit(2);
    setupTabs(pageAdapter);

  }

  @Override
  public void initPresenter() {

  }

  protected void setupTabs(ViewPageFragmentAdapter adapter) {
    adapter.addTab("推荐", "recommend", RecommendFragment.class,
        createCatalogBundle(1));
    adapter.addTab("资讯", "information", NewsFragment.class,
        createCatalogBundle(2));
  }

  /**
   * Builds each tab's arguments, holding only the catalog number under the key "CATALOG".
   */
  private Bundle createCatalogBundle(int catalog) {
    Bundle bundle = new Bundle();
    bundle.putInt("CATALOG", catalog);
    return bundle;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showBanner(String url) {

  }

  @Override
  public void showArticles(List<News> list, boolean refresh) {

  }

  @OnClick(R.id.more_back_btn)
  public void onClick(View view) {
    // Only the back button is handled here; any other id falls through with no effect.
    switch (view.getId()) {
      case R.id.more_back_btn:
        finish();
        break;
    }
  }
}
