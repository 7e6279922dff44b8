/*
 * Fills MediaActivity's annotated view fields by looking up each id under the given root view, and
 * sends clicks on the back, play and fullscreen buttons to the activity's onClick. The
 * findRequired and castView calls throw when an id is not found or has the wrong type, and name
 * the field in the message. unbind reverses the work: it nulls each bound field, detaches the
 * three click listeners and clears target.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the three clickable views separately so unbind can remove their listeners after the
 * activity's own fields have been nulled.
 */
public class MediaActivity_ViewBinding<T extends MediaActivity> implements Unbinder {
    protected T target;

    private View viewSurfaceIvBack;
    private View viewSurfaceIvPlay;
    private View viewAppVideoFullscreen;

    /**
     * Each button is looked up once, cast into its field and given a listener that forwards to
     * target.onClick, where a switch on v.getId() picks the action.
     */
    @UiThread
    public MediaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.surface_iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.surface_iv_back, "field 'ivBack'", ImageView.class);
        viewSurfaceIvBack = view;
        // After a click, DebouncingOnClickListener ignores further clicks on these views until the
        // main thread runs a message posted after the first one, so a fast double tap on play is
        // delivered only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.surface_iv_play, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.surface_iv_play, "field 'ivPlay'", ImageView.class);
        viewSurfaceIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.surface_tv_start_time, "field 'tvPlayTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.surface_seekbar, "field 'seekBar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.surface_tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.surface_bottom_ll, "field 'bottomLayout'", LinearLayout.class);
        target.appVideoBox = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'appVideoBox'", RelativeLayout.class);
        target.mediaDetailTab = Utils.findRequiredViewAsType(source, R.id.media_detail_tab, "field 'mediaDetailTab'", CommonTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.media_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mediaContent = Utils.findRequiredViewAsType(source, R.id.media_detail_content, "field 'mediaContent'", TextView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'videoTitle'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.surface_top_ll, "field 'topLayout'", LinearLayout.class);
        target.videoCount = Utils.findRequiredViewAsType(source, R.id.media_detail_count, "field 'videoCount'", TextView.class);
        target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
        target.mediaDetailTitle = Utils.findRequiredViewAsType(source, R.id.media_detail_title, "field 'mediaDetailTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.media_detail_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.app_video_fullscreen, "field 'appVideoFullscreen' and method 'onClick'");
        target.appVideoFullscreen = Utils.castView(view, R.id.app_video_fullscreen, "field 'appVideoFullscreen'", ImageView.class);
        viewAppVideoFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.surface_progress, "field 'mProgress'", ProgressBar.class);
    }

    /**
     * Nulls the activity's fields first, then detaches the listeners through the saved views, and
     * finally drops target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.surfaceView = null;
        target.ivBack = null;
        target.ivPlay = null;
        target.tvPlayTime = null;
        target.seekBar = null;
        target.tvTotalTime = null;
        target.bottomLayout = null;
        target.appVideoBox = null;
        target.mediaDetailTab = null;
        target.recyclerView = null;
        target.mediaContent = null;
        target.videoTitle = null;
        target.topLayout = null;
        target.videoCount = null;
        target.videoNum = null;
        target.mediaDetailTitle = null;
        target.smartRefresh = null;
        target.appVideoFullscreen = null;
        target.mProgress = null;

        // The saved references are needed here because the matching activity fields were nulled
        // above.
        viewSurfaceIvBack.setOnClickListener(null);
        viewSurfaceIvBack = null;
        viewSurfaceIvPlay.setOnClickListener(null);
        viewSurfaceIvPlay = null;
        viewAppVideoFullscreen.setOnClickListener(null);
        viewAppVideoFullscreen = null;

        this.target = null;
    }
}
