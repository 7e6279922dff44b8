/*
 * Shows a paged list of moments for the cid passed in the intent, with pull-to-refresh, load-more,
 * an empty-state panel, like toggling, a detail page and two navigation tiles. initPresenter
 * creates the ServerPresenter, and loadData reads cid and sends the first getMomentsCenter
 * request. Each reply reaches showData, which parses its "list" array, advances the lastTime
 * cursor, and replaces or appends the adapter's rows. The refresh listener and showData share
 * page, lastTime, noMoreData, isRefreshing and isFirstPage: the listener sets them before each
 * request and showData reads them when the reply lands.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.DynaAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Moment;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.nortetix.online.widget.XButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class DynamicsCenterActivity extends BaseActivity<ServerPresenter> implements DynaAdapter.DynaClickListener, MediaContract.MediaView {

    @BindView(R.id.center_back_btn)
    XButton backBtn;

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.center_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.none_praise_container)
    RelativeLayout nonePraiseContainer;
    @BindView(R.id.center_smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.timetable_rl)
    RelativeLayout timetableRl;
    @BindView(R.id.school_rl)
    RelativeLayout schoolRl;

    /**
     * Read in loadData, 0 when the extra is missing, in which case every request sends "0"; it is
     * also forwarded to the timetable screen.
     */
    private long cid;
    private DynaAdapter adapter;
    /**
     * Reassigned by each showData call to that reply's page only.
     */
    private List<Moment> moments = new ArrayList<>();

    private int page = 1;
    /**
     * Set by an empty reply; load-more then ends without a request until a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * True only for a request started by pull-to-refresh, and showData replaces rows when it is
     * true and appends them otherwise; the first request leaves it false.
     */
    private boolean isRefreshing = false;
    /**
     * Limits the empty-state panel to an empty reply that arrives before any rows, so once a page
     * has rows, later empty replies leave the list visible.
     */
    private boolean isFirstPage = true;

    // paging cursor: creation time of the last loaded moment
    private String lastTime = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // This screen gives DynaAdapter mode 1 where the other list screen gives 0, and it adds no
        // divider decoration.
        adapter = new DynaAdapter(this, this, 1);
        recyclerView.setAdapter(adapter);

        smartRefresh.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: pages 1 and 2 held rows and page 3 came back empty, so noMoreData is
                // true and a further pull-up only closes the footer as finished.
                if (noMoreData) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                isRefreshing = false;
                // page rises by one per load-more, and the lastTime cursor from the last reply
                // goes with it.
                page = page + 1;
                // Load-more and refresh ask for this class's evaluations, as loadData does.
                presenter.getMomentsCenter(lastTime, String.valueOf(page), String.valueOf(6), String.valueOf(cid));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh first reopens load-more on the footer and sets page and the lastTime
                // cursor back to their start.
                smartRefresh.resetNoMoreData();
                noMoreData = false;
                isRefreshing = true;
                page = 1;
                lastTime = "";
                presenter.getMomentsCenter(lastTime, String.valueOf(page), String.valueOf(6), String.valueOf(cid));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_dynamics;
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        loadData();
    }

    /**
     * Runs from initPresenter and writes centerTitle, so presenter must be assigned and views
     * bound first; a blank title leaves the text unchanged.
     */
    private void loadData() {
        String title = getIntent().getStringExtra("title");
        cid = getIntent().getLongExtra("cid", 0L);

        if (!DisplayFormatUtil.isBlank(title)) {
            centerTitle.setText(title);
        }

        // This first request uses page 1 and an empty lastTime with isRefreshing false, so the
        // first reply is appended through addMoments.
        presenter.getMomentsCenter(lastTime, String.valueOf(page), String.valueOf(6), String.valueOf(cid));
    }

    @Override
    public void showMessage(String message)  {}

    @Override
    public void showAlbums(String albums) { }

    @Override
    public void showData(String message) {
        // Only the reply's "list" field is parsed, into Moment objects.
        moments = JsonUtils.parseList(JSONObject.parseObject(message).getString("list"), Moment.class);
        if (moments.size() == 0) {
            noMoreData = true;
            // Each branch ends the pending gesture so the header or footer leaves its loading
            // state.
            if (isRefreshing) {
                smartRefresh.finishRefresh(true);
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }

            if (isFirstPage) {
                recyclerView.setVisibility(View.GONE);
                nonePraiseContainer.setVisibility(View.VISIBLE);
            }
        } else {
            isFirstPage = false;
            recyclerView.setVisibility(View.VISIBLE);
            nonePraiseContainer.setVisibility(View.GONE);

            // Example: a reply of 4 moments sets the cursor from the creation time at index 3,
            // formatted by formatTimestamp.
            lastTime = DisplayFormatUtil.formatTimestamp(moments.get(moments.size() - 1).getCreated_at());
            Log.v("timeLine", lastTime);

            // A refresh reply replaces the rows, while the first load and each load-more append
            // them.
            if (isRefreshing) {
                adapter.replaceMoments(moments);
                smartRefresh.finishRefresh(true);
            } else {
                adapter.addMoments(moments);
                smartRefresh.finishLoadMore(true);
            }

        }
    }

    /**
     * The adapter's url is passed on as the mid extra along with the share title and image, and
     * the page title is a fixed string.
     */
    @Override
    public void onDynaClick(String url, String title, String imgUrl) {
        Intent intent = new Intent(DynamicsCenterActivity.this, H5Activity.class);

        intent.putExtra("title", "课堂评价详情");
        intent.putExtra("mid", url);
        intent.putExtra("share_title", title);
        intent.putExtra("share_image", imgUrl);

        startActivity(intent);
    }

    @Override
    public void onLikeClick(String mid, boolean isLike, int position) {
        // isLike is the row's current state, so a liked row calls decreaseLikes and an unliked one
        // calls increaseLikes, each with the position and that state.
        if (isLike) {
            presenter.decreaseLikes(mid, position, isLike);
        } else {
            presenter.increaseLikes(mid, position, isLike);
        }
    }

    @Override
    public void setLoadState(int position, boolean likeState) {
        adapter.updateLikeState(position, likeState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The school tile opens H5Activity with only a title extra and no mid, while the timetable
     * tile passes cid.
     */
    @OnClick({R.id.center_back_btn, R.id.school_rl, R.id.timetable_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_back_btn:
                finish();
                break;
            case R.id.school_rl:
                Intent intent2 = new Intent(DynamicsCenterActivity.this, H5Activity.class);
                intent2.putExtra("title", "校区列表");
                startActivity(intent2);
                break;
            case R.id.timetable_rl:
                Intent intent = new Intent(DynamicsCenterActivity.this, TimeTableActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;
        }
    }

}
