/*
 * Stand-in for SmartRefreshLayout (com.scwang, not served by any registry), under the names the
 * app calls: a pull-to-refresh and load-more container.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view. Pulling down at its top refreshes, pulling up at its end loads more;
 * the header or footer shows until the app says it is finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View header;
    private View footer;
    private OnRefreshLoadMoreListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header. */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = replace(this.header, (View) header, Gravity.TOP);
        return this;
    }

    /** The footer. */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = replace(this.footer, (View) footer, Gravity.BOTTOM);
        return this;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** The refresh and load-more listener. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** The load-more listener. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Whether pulling up loads more. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether pulling down refreshes. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Ends the refresh. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, as in finishLoadMore(boolean); the real layout passes
        // it on so the header can show success or failure.
        return finishRefresh();
    }

    /** Ends the load-more. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        hide(footer);
        return this;
    }

    /** Ends the refresh. */
    public SmartRefreshLayout finishRefresh() {
        hide(header);
        return this;
    }

    /** Ends the load-more: there is no more to load. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(true);
        }
        return this;
    }

    /** There may be more to load again. */
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(false);
        }
        hide(footer);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /** The content: the child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    /**
     * Content here never follows the finger: a pull past the touch slop acts only on release. The
     * real layout drags the content and header as you pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int pull = pull(event.getY() - downY);
                if (pull > 0) {
                    if (header != null) {
                        header.setVisibility(VISIBLE);
                    }
                    refreshListener.onRefresh(this);
                } else if (pull < 0) {
                    if (footer != null) {
                        footer.setVisibility(VISIBLE);
                    }
                    loadMoreListener.onLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** 1 for a pull down that refreshes, -1 for a pull up that loads more, else 0. */
    private int pull(float dy) {
        View content = content();
        if (dy > touchSlop && enableRefresh && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
