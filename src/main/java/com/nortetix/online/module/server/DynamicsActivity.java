/*
 * Shows a paged list of moments with pull-to-refresh, load-more, an empty-state panel, like
 * toggling, a detail page and four navigation tiles. initPresenter creates the ServerPresenter,
 * and loadData sends the first getChildMoments request. Each reply reaches showData, which parses
 * its "list" array, advances the lastTime cursor, and then replaces or appends the adapter's rows.
 * The refresh listener and showData share page, lastTime, noMoreData, isRefreshing and
 * isFirstPage: the listener sets them before each request and showData reads and updates them when
 * the reply lands.
 */
package com.nortetix.online.module.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * DynaClickListener receives row taps from the adapter, and MediaView receives the presenter's
 * callbacks.
 */
public class DynamicsActivity extends BaseActivity<ServerPresenter> implements DynaAdapter.DynaClickListener, MediaContract.MediaView {

    @BindView(R.id.dynamics_back_btn)
    Button backBtn;

    @BindView(R.id.dynamics_title)
    TextView dynamicsTitle;
    @BindView(R.id.dynamics_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.none_comment_container)
    RelativeLayout noneCommentContainer;
    @BindView(R.id.none_comment_iv)
    ImageView noneCommentIv;
    @BindView(R.id.dyna_smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.baby_grow_rl)
    RelativeLayout babyGrowRl;
    @BindView(R.id.baby_course_rl)
    RelativeLayout babyCourseRl;
    @BindView(R.id.baby_food_rl)
    RelativeLayout babyFoodRl;
    @BindView(R.id.baby_media_rl)
    RelativeLayout babyMediaRl;

    /**
     * Read from the launching intent in loadData, 0 when the extra is missing, and forwarded to
     * the grow and course screens.
     */
    private long cid;

    private DynaAdapter adapter;
    /**
     * Holds only the latest reply's page, since showData reassigns it each time; the adapter
     * receives each page through replaceMoments or addMoments.
     */
    private List<Moment> moments = new ArrayList<>();

    /**
     * Sent with each request; load-more increments it first, and refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Set by an empty reply; while true, a load-more gesture ends at once without a request, and
     * only a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Tells showData whether the pending response answers a pull-to-refresh (replace the list)
     * or a load-more (append to it).
     */
    boolean isRefreshing = false;
    /**
     * Stays true until the first non-empty reply, and only then does an empty reply swap the list
     * for the empty-state panel, so an empty later page keeps the rows already shown.
     */
    private boolean isFirstPage = true;

    // paging cursor: creation time of the last loaded moment
    private String lastTime = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The third argument, 0, is the mode this screen gives DynaAdapter, where the center
        // screen passes 1.
        adapter = new DynaAdapter(this, this, 0);
        recyclerView.setAdapter(adapter);

        smartRefresh.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a page with zero moments, noMoreData is true, so pulling up at
                // the end only closes the footer as finished and sends nothing.
                if (noMoreData) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Clearing isRefreshing makes showData append; on the first load-more, page goes
                // from 1 to 2 and is sent with the lastTime from the previous reply.
                isRefreshing = false;
                page = page + 1;
                presenter.getChildMoments(lastTime, String.valueOf(page), String.valueOf(6));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData reopens the footer that finishLoadMoreWithNoMoreData closed,
                // keeping it in step with the flag cleared next.
                smartRefresh.resetNoMoreData();
                noMoreData = false;
                isRefreshing = true;
                page = 1;
                // The cursor starts again too, so a refresh asks for the newest moments.
                lastTime = "";
                presenter.getChildMoments(lastTime, String.valueOf(page), String.valueOf(6));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics;
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        loadData();
    }

    /**
     * Runs from initPresenter and writes dynamicsTitle, so presenter must be assigned and views
     * bound first; a blank title leaves the text unchanged.
     */
    private void loadData() {
        String title = getIntent().getStringExtra("title");
        cid = getIntent().getLongExtra("cid", 0L);

        if (!DisplayFormatUtil.isBlank(title)) {
            dynamicsTitle.setText(title);
        }
        // This first request uses page 1 and an empty lastTime with isRefreshing false, so
        // showData appends the reply to the empty adapter.
        presenter.getChildMoments(lastTime, String.valueOf(page), String.valueOf(6));
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void showAlbums(String albums) { }

    @Override
    public void showData(String message) {
        // Only the reply's "list" field is read, and each of its elements becomes a Moment.
        moments = JsonUtils.parseList(JSONObject.parseObject(message).getString("list"), Moment.class);
        if (moments.size() == 0) {
            noMoreData = true;
            // Each branch ends whichever gesture started the request, so the header or footer
            // leaves its loading state.
            if (isRefreshing) {
                smartRefresh.finishRefresh(true);
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }

            if (isFirstPage) {
                recyclerView.setVisibility(View.GONE);
                noneCommentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            isFirstPage = false;
            recyclerView.setVisibility(View.VISIBLE);
            noneCommentContainer.setVisibility(View.GONE);

            // The next load-more's cursor is the formatted creation time of this page's last
            // moment; for example, a reply of 6 moments takes it from index 5.
            lastTime = DisplayFormatUtil.formatTimestamp(moments.get(moments.size() - 1).getCreated_at());
            Log.v("timeLine", lastTime);

            // A refresh reply replaces the rows, while the first load and every load-more append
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
     * The adapter's url is passed on as the mid extra, title and imgUrl become the share extras,
     * and the page title is a fixed string.
     */
    @Override
    public void onDynaClick(String url, String title, String imgUrl) {
        Intent intent = new Intent(DynamicsActivity.this, H5Activity.class);

        intent.putExtra("title", "动态详情");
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
     * Each of these ids is also wired in DynamicsActivity_ViewBinding; the grow and course screens
     * get cid, while the food and media screens start with no extras.
     */
    @OnClick({R.id.dynamics_back_btn, R.id.baby_grow_rl, R.id.baby_course_rl, R.id.baby_food_rl, R.id.baby_media_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamics_back_btn:
                finish();
                break;
            case R.id.baby_grow_rl:
                Intent rank = new Intent(this, BabyGrowActivity.class);
                rank.putExtra("cid", cid);
                startActivity(rank);
                break;
            case R.id.baby_course_rl:
                Intent course = new Intent(this, BabyCourseActivity.class);
                course.putExtra("cid", cid);
                startActivity(course);
                break;
            case R.id.baby_food_rl:
                startActivity(new Intent(this, BabyFoodActivity.class));
                break;
            case R.id.baby_media_rl:
                startActivity(new Intent(this, BabyMediaActivity.class));
                break;
        }
    }

}
