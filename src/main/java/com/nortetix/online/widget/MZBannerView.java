/*
 * Holds a ViewPager whose adapter builds each page with the creator from the BannerDataSource,
 * binds the item at that position and passes the page's clicks to the listener. Turning is driven
 * by one Runnable on a main-thread Handler: start posts it, each run moves on one page and posts
 * it again, and pause removes it. setPages must be given a source before any page is built.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages that turn by themselves every few seconds while it runs; a tap on a page is
 * reported with the page's position.
 */
public class MZBannerView<T> extends FrameLayout {

    public interface OnBannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final long TURN_MS = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter reads this list live; setPages copies into it, so later changes to the caller's
     * list are not seen.
     */
    private final List<T> pages = new ArrayList<>();
    private BannerDataSource dataSource;
    private OnBannerPageClickListener clickListener;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the runnable still posts
            // itself again.
            if (running && pages.size() > 1) {
                // The modulo wraps from the last page to the first, e.g. with 4 pages item 3 goes
                // to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            // It posts itself again even when not running; only pause, by removing it, ends the
            // chain.
            handler.postDelayed(this, TURN_MS);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(OnBannerPageClickListener listener) {
        clickListener = listener;
    }

    /** The pages, and the source of their views. */
    public void setPages(List<T> data, BannerDataSource source) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        dataSource = source;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                // The creator is asked anew for each page the pager builds, so each page gets a
                // fresh view.
                BannerViewCreator<T> creator = dataSource.getCreator();
                View view = creator.createView(getContext());
                creator.bindData(getContext(), position, pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // position is the page index captured when this view was built.
                            clickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Starts turning the pages. */
    public void start() {
        running = true;
        // Removing first keeps repeated start calls from stacking several chains, which would turn
        // the pages faster.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_MS);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }
}
