/*
 * Plays one video from an album in a SurfaceView and lists the album's videos below it for
 * switching. initPresenter reads media_id from the intent and asks the presenter for the detail.
 * showData then prepares the first video, setLoadState triggers the first list page, and
 * showAlbums appends pages until an empty one arrives. Once a video is prepared, a background
 * thread reports the position every 500 ms for the time label and seek bar, and hideControlsTask
 * hides the overlay after three seconds. Taps on the surface toggle the overlay, and the
 * fullscreen and back buttons swap orientation or stop and finish.
 */
package com.nortetix.online.module.server;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.VideoAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Media;
import com.nortetix.online.bean.TabEntity;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CommonTabLayout;
import com.nortetix.online.widget.CustomTabEntity;
import com.nortetix.online.widget.InitCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for player callbacks, button clicks, surface touches, list item taps
 * and mediaDetailTab selection, and as the view that receives the presenter's responses.
 */
public class MediaActivity extends BaseActivity<ServerPresenter> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, android.view.View.OnClickListener, View.OnTouchListener, VideoAdapter.VideoClickListener, MediaContract.MediaView, InitCallback {

    private static final String TAG = "MediaActivity";

    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.surface_iv_back)
    ImageView ivBack;
    @BindView(R.id.surface_iv_play)
    ImageView ivPlay;
    @BindView(R.id.surface_tv_start_time)
    TextView tvPlayTime;
    @BindView(R.id.surface_seekbar)
    SeekBar seekBar;
    @BindView(R.id.surface_tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.surface_bottom_ll)
    LinearLayout bottomLayout;
    @BindView(R.id.app_video_box)
    RelativeLayout appVideoBox;
    @BindView(R.id.media_detail_tab)
    CommonTabLayout mediaDetailTab;
    @BindView(R.id.media_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.media_detail_content)
    TextView mediaContent;
    @BindView(R.id.app_video_title)
    TextView videoTitle;
    @BindView(R.id.surface_top_ll)
    LinearLayout topLayout;
    @BindView(R.id.media_detail_count)
    TextView videoCount;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.media_detail_title)
    TextView mediaDetailTitle;
    @BindView(R.id.media_detail_smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.app_video_fullscreen)
    ImageView appVideoFullscreen;
    @BindView(R.id.surface_progress)
    ProgressBar mProgress;

    /**
     * Created in initView and reused for every video in the album: a tap resets it and sets a new
     * source. Only stopPlayback and onDestroy release it and set it to null, which the null checks
     * in onDestroy and the seek listener test for.
     */
    private MediaPlayer mediaPlayer;
    // SurfaceHolder
    private SurfaceHolder surfaceHolder;

    private GestureDetector gestureDetector;

    /**
     * Tracks the orientation this screen last requested, not the device's actual one.
     * toggleFullscreen flips it, and the back button reads it to choose between leaving fullscreen
     * and finishing.
     */
    private boolean portrait = true;
    private ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    private VideoAdapter videoAdapter;
    /**
     * Receives the same items in the same order as the adapter, so an adapter position indexes
     * directly into it in onVideoClicked.
     */
    private List<Media> mediaList = new ArrayList<>();
    /**
     * Page number sent to getMediaContents, with a fixed page size of 15. Each load-more request first
     * raises it, so the first request after the initial one asks for page 2.
     */
    private int page = 1;
    /**
     * Set when an empty page arrives; after that, load-more events send no request.
     */
    private boolean reachedEnd = false;
    /**
     * Starts as the intent's media_id, or 0 if the extra is absent. onVideoClicked overwrites it
     * with the tapped item's id, so later page requests and play counts use that id.
     */
    private long mediaId;
    private long mediaContentId;

    /**
     * Guards the one-off work tied to the first list response: the play-count label and the first
     * getMediaContents call from setLoadState.
     */
    private boolean countLoaded = false;
    /**
     * Kept in step with both overlay bars by setControlsVisible, so onDown can toggle them on this
     * one flag.
     */
    private boolean controlsVisible;
    /**
     * Loop flag for the position polling thread. The thread sets it true itself, and clearing it
     * ends the loop after the current sleep.
     */
    private boolean threadRunning;

    /**
     * Adapter position of the playing item. It starts at 0 because showData plays the first entry,
     * so a first tap on row 0 is ignored.
     */
    private int currentIndex = 0;
    /**
     * False from a tap's reset until onPrepared runs; onVideoClicked ignores taps while it is
     * false, so a second reset cannot start during a pending prepare.
     */
    private boolean prepared = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // The portrait video box is fixed at 211 dp high; onConfigurationChanged restores the same
        // size when the screen returns to portrait.
        ViewGroup.LayoutParams lp = appVideoBox.getLayoutParams();
        lp.height = DensityUtils.dp2px(211.0F);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        appVideoBox.setLayoutParams(lp);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        videoAdapter = new VideoAdapter(this, this);
        recyclerView.setAdapter(videoAdapter);

        // Pull-to-refresh is off, so only the load-more footer drives requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After reachedEnd the event is ignored; showAlbums has already finished the
                // footer with no more data by then.
                if (!reachedEnd) {
                    page++;
                    presenter.getMediaContents(String.valueOf(mediaId), String.valueOf(page), String.valueOf(15));
                }
            }
        });

        // Tab 0 shows the list and tab 1 the description, matching the positions onTabSelect
        // checks.
        tabList.add(new TabEntity("目录", 0, 0));
        tabList.add(new TabEntity("简介", 0, 0));
        mediaDetailTab.setTabData(tabList);
        mediaDetailTab.setOnTabSelectListener(this);

        surfaceView.setOnTouchListener(this);
        // onTouch feeds every surface event to this detector; only its onDown callback acts.
        gestureDetector = new GestureDetector(gestureListener);

        mediaPlayer = new MediaPlayer();
        surfaceHolder = surfaceView.getHolder();
        // Push-buffer type is required by older platform versions for video on a SurfaceView;
        // newer ones set it automatically and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before loadMediaDetail uses it, and bindListeners needs the
        // mediaPlayer and surfaceHolder that initView creates.
        this.presenter = new ServerPresenter(this);
        loadMediaDetail();
        bindListeners();
    }

    private void loadMediaDetail() {
        mediaId = getIntent().getLongExtra("media_id", 0);
        // A missing extra is still sent, as "0".
        presenter.getMediaDetail(String.valueOf(mediaId));
    }

    private void bindListeners() {
        // The surface may not exist yet, so the player receives its display in surfaceCreated
        // rather than here.
        surfaceHolder.addCallback(new SurfaceCallback());
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ending the polling loop stops position reads on a finished player. The overlay stays up
        // with the play icon, and togglePlayPause's start() then plays again from the beginning.
        threadRunning = false;
        ivPlay.setImageResource(R.drawable.btn_video_play);
        setControlsVisible(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call
        // onCompletion.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Handles the detail response. It expects a JSON field "media_content", itself a JSON string
     * holding "list" and "total". The first list entry becomes the playing video; an empty list
     * plays nothing. getInteger returns a boxed value, so a missing "total" throws on unboxing.
     */
    @Override
    public void showData(String msg) {
        String str = JSONObject.parseObject(msg).getString("media_content");
        JSONObject jsonObject = JSONObject.parseObject(str);
        String item = jsonObject.getString("list");
        int count = jsonObject.getInteger("total");
        List<Media> medias = JsonUtils.parseList(item, Media.class);
        if (medias.isEmpty()) {
            return;
        }
        videoTitle.setText(medias.get(0).getTitle());
        mediaDetailTitle.setText(medias.get(0).getTitle());
        mediaContent.setText(medias.get(0).getSub_title());
        // count is the album total from the response, not the size of this list.
        videoNum.setText(String.format("共%s个视频", count));

        // Kept for the recordPlayCount call in onPrepared.
        mediaContentId = medias.get(0).getMedia_content_id();
        // The spinner stays visible until onPrepared hides it.
        mProgress.setVisibility(View.VISIBLE);
        preparePlayer(medias.get(0).getMedia());
    }

    /**
     * Both parameters are ignored. The call only triggers the first page fetch, and it does so
     * again on every call until showAlbums sets countLoaded. A reply that comes after the screen
     * is destroyed, when the presenter is gone, fetches nothing.
     */
    @Override
    public void setLoadState(int itemCount, boolean reachedEnd) {
        if (!countLoaded && presenter != null) {
            presenter.getMediaContents(String.valueOf(mediaId), String.valueOf(page), String.valueOf(15));
        }
    }

    /**
     * Appends one page of the list. The play count comes from the first item of the first
     * non-empty response.
     */
    @Override
    public void showAlbums(String result) {
        // A page response carries "list" directly, without the "media_content" wrapper that
        // showData unwraps.
        String item = JSONObject.parseObject(result).getString("list");
        List<Media> medias = JsonUtils.parseList(item, Media.class);

        if (!countLoaded && medias.size() > 0) {
            countLoaded = true;
            videoCount.setText(String.format("播放：%s", medias.get(0).getPlay_count()));
        }

        // An empty page is the only end signal. A page shorter than 15 items still leaves
        // load-more enabled, and the next request ends it.
        if (medias.size() == 0) {
            reachedEnd = true;
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mediaList.addAll(medias);
            videoAdapter.addVideos(medias);
            smartRefresh.finishLoadMore(true);
        }
    }

    /**
     * Sets the source on the idle player and prepares it asynchronously; playback, the play-count
     * request, position polling and the hide timer all start only in onPrepared. This listener
     * stays registered after reset, so each video a tap prepares in onVideoClicked runs this same
     * block with the updated ids.
     */
    private void preparePlayer(String media) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(media);
            mediaPlayer.prepareAsync();
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    mProgress.setVisibility(View.GONE);

                    presenter.recordPlayCount(String.valueOf(mediaId), String.valueOf(mediaContentId));
                    mp.start();
                    tvTotalTime.setText(DisplayFormatUtil.formatDuration(mp.getDuration()));
                    // Duration and progress are both in milliseconds, so positions map directly
                    // onto the bar: for a 90 s video the max is 90000, and a position of 45000
                    // puts the thumb halfway.
                    seekBar.setMax(mp.getDuration());
                    ivPlay.setImageResource(R.drawable.btn_video_pause);
                    setControlsVisible(true);

                    // Polls every 500 ms. The label update goes to the main thread through
                    // handler, and the loop ends when completion, stopPlayback or onDestroy clears
                    // threadRunning, or when an exception such as a read on a released player
                    // reaches the catch.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                threadRunning = true;
                                while (threadRunning) {
                                    int cs = mp.getCurrentPosition();
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    // The position is boxed to an Integer here, and handleMessage
                                    // casts it back to an int.
                                    msg.obj = cs;
                                    handler.sendMessage(msg);

                                    seekBar.setProgress(cs);
                                    sleep(500);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    // Removing the task first leaves a single pending hide; the task then reposts
                    // itself every 3000 ms.
                    handler.removeCallbacks(hideControlsTask);
                    handler.postDelayed(hideControlsTask, 3000);

                    // Set last, so onVideoClicked accepts taps only after playback and polling
                    // have started.
                    prepared = true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity on the main thread, so it runs on the main looper. Messages with
     * what 1 carry a position in milliseconds for the time label, and it also schedules
     * hideControlsTask.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int currentTime = (int) msg.obj;
                tvPlayTime.setText("" + DisplayFormatUtil.formatDuration(currentTime));
            }
        }
    };
    /**
     * Hides the overlay and reposts itself, so once posted it runs every 3000 ms until a pause,
     * onDown, stopPlayback or onDestroy removes it.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
            handler.postDelayed(this, 3000);
        }
    };

    class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            Log.i(TAG, "surfaceHolder被创建了");
            // Uses the activity's holder, the same one this callback is registered on.
            mediaPlayer.setDisplay(MediaActivity.this.surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.i(TAG, "surfaceHolder被改变了");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.i(TAG, "surfaceHolder被销毁了");
        }
    }

    @OnClick({R.id.app_video_fullscreen, R.id.surface_iv_play, R.id.surface_iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surface_iv_play:
                togglePlayPause();
                break;
            case R.id.app_video_fullscreen:
                toggleFullscreen();
                break;
            case R.id.surface_iv_back:
                // In portrait the back icon stops playback and closes the screen; in landscape it
                // only returns to portrait.
                if (portrait) {
                    stopPlayback();
                } else {
                    toggleFullscreen();
                }
                break;
        }
    }

    /**
     * Only requests the orientation and swaps the icon; onConfigurationChanged resizes the video
     * box when the new orientation is reported.
     */
    public void toggleFullscreen() {
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            portrait = false;
            appVideoFullscreen.setImageResource(R.drawable.btn_fullsreen_outoffull);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            portrait = true;
            appVideoFullscreen.setImageResource(R.drawable.btn_video_fullsreen);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Leaves fullscreen and restores the 211 dp box set in initView.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(0);
            ViewGroup.LayoutParams lp = appVideoBox.getLayoutParams();
            lp.height = DensityUtils.dp2px(211.0F);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            appVideoBox.setLayoutParams(lp);
        }
        //横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hides the status and navigation bars and lets the video box fill the screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            ViewGroup.LayoutParams lp = appVideoBox.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            appVideoBox.setLayoutParams(lp);
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mediaContent.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            mediaContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Switches playback to the tapped item by resetting the shared player and preparing the new
     * source; onPrepared then starts it and records the play. Taps are ignored while a prepare is
     * pending or when the item is already current.
     */
    @Override
    public void onVideoClicked(int position) {
        Log.v("click", prepared+"");
        if (!prepared)
            return;

        if (currentIndex == position)
            return;
        currentIndex = position;
        // These ids feed recordPlayCount in onPrepared, and mediaId also feeds later page
        // requests.
        mediaId = mediaList.get(position).getMedia_id();
        mediaContentId = mediaList.get(position).getMedia_content_id();
        videoTitle.setText(mediaList.get(position).getTitle());
        mediaDetailTitle.setText(mediaList.get(position).getTitle());
        videoCount.setText(String.format("播放：%s", mediaList.get(position).getPlay_count()));
        videoAdapter.setSelectedPosition(position);
        surfaceView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        try {
            prepared = false;
            // reset returns the player to the idle state that setDataSource requires.
            mediaPlayer.pause();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mediaList.get(position).getMedia());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is preparing: the spinner goes and another item can be tapped.
            mProgress.setVisibility(View.GONE);
            prepared = true;
        }
    }


    /**
     * Pausing cancels the hide timer and keeps the overlay up; resuming schedules the timer again.
     */
    private void togglePlayPause() {
        Log.i(TAG, "暂停和继续播放");
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(hideControlsTask);
            ivPlay.setImageResource(R.drawable.btn_video_play);
            setControlsVisible(true);
        } else {
            ivPlay.setImageResource(R.drawable.btn_video_pause);
            mediaPlayer.start();
            handler.postDelayed(hideControlsTask, 3000);
        }
    }

    /**
     * Clears every handler message and runnable, ends the polling loop and releases the player
     * before finishing. Setting mediaPlayer to null makes onDestroy skip a second release.
     */
    private void stopPlayback() {
        Log.e(TAG, "停止播放");
        handler.removeCallbacks(hideControlsTask);
        handler.removeCallbacksAndMessages(null);
        threadRunning = false;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left with the back key, or destroyed, while the player is still held.
        if (mediaPlayer != null) {
            handler.removeCallbacksAndMessages(null);
            threadRunning = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setControlsVisible(boolean isVisible){
        if (isVisible) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            controlsVisible = true;
        } else {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            controlsVisible = false;
        }
    }
    // 进度条处理
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only while playing; a drag while paused or before prepare moves just the
            // thumb, not playback.
            int dest = seekBar.getProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(dest);
                tvPlayTime.setText("" + DisplayFormatUtil.formatDuration(dest));
            }
        }
    };


    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.v("onDown", "onDown");
            // Each press toggles the overlay: hiding happens at once, and showing restarts the
            // three-second hide timer.
            if (controlsVisible) {
                setControlsVisible(false);
            } else {
                setControlsVisible(true);
                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, 3000);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns false, the down event is left unconsumed and later events of that
        // gesture do not reach this view. Only the press itself matters here.
        return gestureDetector.onTouchEvent(event);
    }
}
