/*
 * Plays a queue of Media items through the shared MediaPlayer held by AudioPlayer, with this
 * activity registered for its callbacks. initPresenter requests the detail for the media_id extra.
 * showData queues the first item, and play resets the player and prepares it asynchronously.
 * onPrepared starts playback, restarts the once-a-second progress ticker and records a play count.
 * The first setLoadState call then fetches the contents, and showAlbums replaces the queue while
 * keeping currentIndex on the item now playing. Completion moves to the next item, and onDestroy
 * stops the ticker and releases the player.
 */
package com.nortetix.online.module.server;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseFragmentActivity;
import com.nortetix.online.bean.Media;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio player of the server's own media: media/detail gives the first item, which plays at
 * once; once it is prepared its play is counted and media/contents gives the queue. Playback goes
 * through AudioPlayer, the queue shows in PlayQueueFragment.
 */
public class AudioActivity extends BaseFragmentActivity<ServerPresenter> implements MediaContract.MediaView,
        AudioPlayer.PlayerCallback, PlayQueueFragment.OnQueueItemListener {

    Button backBtn;
    ImageView ivDisc;
    TextView audioTitle;
    SeekBar musicSeekBar;
    TextView tvCurrentTime;
    TextView tvTotalTime;
    ImageView ivLast;
    ImageView ivPlayOrPause;
    ImageView ivNext;
    SurfaceView surfaceView;
    Button audioListBtn;
    TextView audioTips;

    /**
     * currentIndex always indexes this list; it starts with one item and is swapped whole by
     * showAlbums.
     */
    private final List<Media> playList = new ArrayList<>();
    private final Handler progressHandler = new Handler();
    private MediaPlayer player;
    /**
     * The media_id extra, or 0 when it is absent; it is used for the detail, count and contents
     * requests.
     */
    private long mediaId;
    /**
     * The item now loading or playing. It is sent with the play count and used to find that item
     * again in a new queue.
     */
    private long mediaContentId;
    private int currentIndex;
    /**
     * Ensures the contents are fetched only once, even though onPrepared records a count for every
     * prepared item.
     */
    private boolean queueLoaded;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Positions update only while playing, so a paused position stays on screen. The
            // runnable reposts itself every 1000 ms until removeCallbacks stops it.
            if (player.isPlaying()) {
                tvCurrentTime.setText(DisplayFormatUtil.formatDuration(player.getCurrentPosition()));
                musicSeekBar.setProgress(player.getCurrentPosition());
            }
            progressHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registers the callbacks before any playback, so onPrepared, onError and onCompletion
        // reach this activity.
        AudioPlayer.getInstance(getApplicationContext()).setListener(this);
        player = AudioPlayer.getInstance(getApplicationContext()).getPlayer();
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // The ticker's setProgress also triggers this listener with fromUser false, so
                // only a user drag moves the player; the ticker never seeks.
                if (fromUser) {
                    player.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        mediaId = getIntent().getLongExtra("media_id", 0);
        presenter.getMediaDetail(String.valueOf(mediaId));
    }

    /** media/detail: plays its first item. */
    @Override
    public void showData(String data) {
        // media_content is read as text and parsed a second time to reach its list.
        JSONObject content = JSONObject.parseObject(JSONObject.parseObject(data).getString("media_content"));
        List<Media> medias = JsonUtils.parseList(content.getString("list"), Media.class);
        if (medias == null || medias.isEmpty()) {
            audioTips.setText("暂无音频");
            return;
        }
        // Only the first item is queued here; the full queue arrives later through showAlbums.
        playList.add(medias.get(0));
        play(0);
    }

    private void play(int index) {
        // currentIndex and mediaContentId are set before preparing, so showAlbums and the count in
        // onPrepared refer to this item even while it is still loading.
        currentIndex = index;
        Media media = playList.get(index);
        mediaContentId = media.getMedia_content_id();
        audioTitle.setText(media.getTitle());
        audioTips.setText("正在加载…");
        ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);
        try {
            // reset puts the player back into its idle state, which lets setDataSource be called
            // again after an earlier item.
            player.reset();
            player.setDataSource(media.getMedia());
            // prepareAsync returns at once; playback begins only in onPrepared.
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            onError();
        }
    }

    @Override
    public void onPrepared() {
        player.start();
        audioTips.setText("");
        ivPlayOrPause.setImageResource(R.drawable.icon_audio_pause);
        tvTotalTime.setText(DisplayFormatUtil.formatDuration(player.getDuration()));
        // The seek bar range is the duration in milliseconds, the same unit as getCurrentPosition
        // in the ticker.
        musicSeekBar.setMax(player.getDuration());
        // Removing before posting keeps a single ticker running when several items are prepared
        // one after another.
        progressHandler.removeCallbacks(progress);
        progressHandler.post(progress);
        // A count is recorded for each prepared item; auto-advancing through three items records
        // three counts.
        presenter.recordPlayCount(String.valueOf(mediaId), String.valueOf(mediaContentId));
    }

    @Override
    public void onError() {
        audioTips.setText("播放失败");
        ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);
    }

    @Override
    public void onCompletion() {
        ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);
        // Advances only when a next item exists. For example, with size 3 and index 2, the check 2
        // < 2 is false, so playback stops with the play icon showing.
        if (currentIndex < playList.size() - 1) {
            play(currentIndex + 1);
        }
    }

    /** media/play_count was recorded: the queue is loaded once. */
    @Override
    public void setLoadState(int loadState, boolean refresh) {
        if (!queueLoaded) {
            queueLoaded = true;
            // The two paging arguments, "1" and "100", are passed as strings.
            presenter.getMediaContents(String.valueOf(mediaId), "1", "100");
        }
    }

    /** media/contents: the queue. */
    @Override
    public void showAlbums(String data) {
        List<Media> medias = JsonUtils.parseList(JSONObject.parseObject(data).getString("list"), Media.class);
        // An empty or missing list keeps the current queue unchanged.
        if (medias == null || medias.isEmpty()) {
            return;
        }
        // The playing id is read before the swap. If it is not found in the new list, currentIndex
        // keeps its old number; if it appears more than once, the last match wins.
        long playing = mediaContentId;
        playList.clear();
        playList.addAll(medias);
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getMedia_content_id() == playing) {
                currentIndex = i;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_back_btn:
                finish();
                break;
            case R.id.ivLast:
                // Index 0 has no earlier item.
                if (currentIndex == 0) {
                    ToastUtil.showToast(this, "当前为第一首");
                } else {
                    play(currentIndex - 1);
                }
                break;
            case R.id.ivNext:
                // With a single queued item, index 0 gives 0 >= 0, so only the toast appears.
                if (currentIndex >= playList.size() - 1) {
                    ToastUtil.showToast(this, "已经到达最后一首");
                } else {
                    play(currentIndex + 1);
                }
                break;
            case R.id.ivPlayOrPause:
                // The toggle follows the player's live state, not the icon shown.
                if (player.isPlaying()) {
                    player.pause();
                    ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);
                } else {
                    player.start();
                    ivPlayOrPause.setImageResource(R.drawable.icon_audio_pause);
                }
                break;
            case R.id.audio_list_btn:
                // A new fragment is created on each tap and given the current playList and this
                // activity as its listener.
                PlayQueueFragment queue = new PlayQueueFragment();
                queue.setQueue(playList, this);
                queue.show(getSupportFragmentManager(), "queue");
                break;
            default:
                break;
        }
    }

    @Override
    public void onQueueItemSelected(int position) {
        // Negative positions and the current item are ignored, so picking the item already playing
        // does not restart it.
        if (position >= 0 && position != currentIndex) {
            play(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker is removed before release, because a later tick would call isPlaying on a
        // released player.
        progressHandler.removeCallbacks(progress);
        // The shared player is released directly, and then AudioPlayer.release is called as well.
        player.release();
        AudioPlayer.getInstance(getApplicationContext()).release();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
