/*
 * Plays an album's tracks through the Ximalaya player SDK and keeps a spinning disc image, title,
 * seek bar and two time labels in step with playback. loadAlbumTracks fetches the first page of 15
 * tracks into playList and starts playback, and the playlist popup pages more tracks into that
 * same list through its adapter. The player status listener and a one-second Handler tick both
 * refresh the labels and seek bar, while seekBarFollowing keeps either from moving the bar during
 * a drag. currentIndex and playingIndex hold the selected position for previous, next and list
 * clicks, and each track change cancels the disc animation until the next prepared event starts it
 * again.
 */
package com.nortetix.online.module.server;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.adapter.XMPlaylistAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.CustomPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the ButterKnife target, the playlist adapter's click listener and a media view whose
 * callbacks are all empty here.
 */
public class XMAudioActivity extends BaseActivity implements XMPlaylistAdapter.PlaylistClickListener, MediaContract.MediaView {

	@BindView(R.id.audio_back_btn)
	Button backBtn;
	@BindView(R.id.ivDisc)
	ImageView ivDisc;
	@BindView(R.id.audio_title)
	TextView audioTitle;
	@BindView(R.id.musicSeekBar)
	SeekBar musicSeekBar;
	@BindView(R.id.tvCurrentTime)
	TextView tvCurrentTime;
	@BindView(R.id.tvTotalTime)
	TextView tvTotalTime;
	@BindView(R.id.ivLast)
	ImageView ivLast;
	@BindView(R.id.ivPlayOrPause)
	ImageView ivPlayOrPause;
	@BindView(R.id.ivNext)
	ImageView ivNext;
	@BindView(R.id.audio_list_btn)
	Button audioListBtn;
	@BindView(R.id.surfaceView)
	SurfaceView surfaceView;

	private SmartRefreshLayout refreshLayout;
	private XMPlaylistAdapter playlistAdapter;
	/**
	 * Handed to the player in every playList call and to the adapter, and only appended to in this
	 * class; index fields below point into it.
	 */
	private List<Track> playList = new ArrayList<>();
	/**
	 * Position of the selected track in playList; previous and next move it by one, and a list
	 * click sets it directly.
	 */
	private int currentIndex = 0;
	private long albumId;
	/**
	 * Last requested album page, starting at 1; load-more increments it before asking and undoes
	 * the increment on error.
	 */
	private int pageNumber = 1;
	/**
	 * Set once a page comes back empty, after which load-more returns at once.
	 */
	private boolean noMoreTracks = false;
	private CustomPopupWindow playlistPopup;
	private ObjectAnimator discAnimator;
	private XmPlayerManager playerManager;

	/**
	 * Follows currentIndex and lets a click on the row already playing be ignored.
	 */
	private int playingIndex = 0;
	/**
	 * False while the user drags the seek bar, so progress updates do not fight the drag.
	 */
	private boolean seekBarFollowing = true;

	/**
	 * Registered in initView and removed in onDestroy; it drives the play button icon, the disc
	 * and the labels from SDK events.
	 */
	private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {

		@Override
		public void onSoundPlayComplete() {
			Log.i("XiMaLaYaSDK", "onSoundPlayComplete");
			Toast.makeText(XMAudioActivity.this, "播放完成", Toast.LENGTH_SHORT).show();

			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);

			XMAudioActivity.this.stopProgressUpdate();
			tvCurrentTime.setText(tvTotalTime.getText().toString());
			XMAudioActivity.this.playNext();
		}

		@Override
		public boolean onError(XmPlayerException exception) {
			Log.i("XiMaLaYaSDK", "XmPlayerException = onError " + exception.getMessage() + "   " + XmPlayerManager.getInstance(XMAudioActivity.this).isPlaying());
			System.out.println("MainFragmentActivity.onError   " + exception);

			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);

			return false;
		}

		@Override
		public void onSoundPrepared() {
			Log.i("XiMaLaYaSDK", "onSoundPrepared");

			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_pause);
			XMAudioActivity.this.ivPlayOrPause.setClickable(true);
			discAnimator.start();
		}

		@Override
		public void onSoundSwitch(final PlayableModel lastModel, PlayableModel curModel) {
			Log.i("XiMaLaYaSDK", "onSoundSwitch index:" + curModel);

			PlayableModel currSound = XMAudioActivity.this.playerManager.getCurrSound();

			if (currSound != null) {

				String soundName = null;
				String soundImage = null;

				if (currSound instanceof Track) {
					Track track = (Track) currSound;
					soundName = track.getTrackTitle();
					soundImage = track.getCoverUrlLarge();
				}

				////同步更新当前界面
				audioTitle.setText(soundName);
				Glide.with(XMAudioActivity.this).load(soundImage).into(ivDisc);
			}
		}

		@Override
		public void onPlayStop() {
			Log.i("XiMaLaYaSDK", "onPlayStop");

			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);

		}

		@Override
		public void onPlayStart() {
			Log.i("XiMaLaYaSDK", "onPlayStart");
			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_pause);
			XMAudioActivity.this.scheduleProgressUpdate();
		}

		@Override
		public void onPlayProgress(int currPosition, int duration) {
			XMAudioActivity.this.tvCurrentTime.setText(formatTimeWithHours(currPosition));
			XMAudioActivity.this.tvTotalTime.setText(formatTimeWithHours(duration));

			// Only follow playback while the user is not dragging the seek bar
			if (XMAudioActivity.this.seekBarFollowing && duration != 0) {
				XMAudioActivity.this.musicSeekBar.setProgress((int) ((float) (currPosition * 100) / duration));
			}
		}

		@Override
		public void onPlayPause() {
			Log.i("XiMaLaYaSDK", "onPlayPause");
			XMAudioActivity.this.ivPlayOrPause.setImageResource(R.drawable.icon_audio_play);

		}

		@Override
		public void onBufferingStop() {

		}

		@Override
		public void onBufferingStart() {

		}

		@Override
		public void onBufferProgress(int position) {
		}
	};

	/**
	 * Every message runs updateProgress; this class only sends what=0 messages, each delayed by
	 * one second.
	 */
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			updateProgress();
		}
	};

	/**
	 * Seeking happens once on release, not for each progress change during the drag.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			XMAudioActivity.this.seekBarFollowing = false;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Progress over max is the fraction, e.g. 40 with a max of 100 seeks to 0.4 of the
			// track; following resumes only after the seek is issued.
			XMAudioActivity.this.playerManager.seekToByPercent(((float) seekBar.getProgress()) / seekBar.getMax());
			XMAudioActivity.this.seekBarFollowing = true;

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_audio;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		playerManager = XmPlayerManager.getInstance(this);
		playerManager.init();
		playerManager.addPlayerStatusListener(playerStatusListener);

		this.playerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {

            @Override
            public void onConnected() {

                XMAudioActivity.this.playerManager.removeOnConnectedListerner(this);

                XMAudioActivity.this.playerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                Toast.makeText(XMAudioActivity.this, "播放器初始化成功", Toast.LENGTH_SHORT).show();

                XmPlayerManager.getInstance(XMAudioActivity.this).setBreakpointResume(false);
                // Plays playList from index 0 as it stands at connect time, which is empty if the
                // album request has not returned; loadAlbumTracks also starts playback when its
                // page arrives.
                XMAudioActivity.this.playerManager.playList(XMAudioActivity.this.playList, 0);
            }
        });


		initData();

	}

	@Override
	public void initPresenter() {
		loadAlbumTracks();
	}

	private void initData() {
		musicSeekBar.setOnSeekBarChangeListener(seekBarListener);

		tvCurrentTime.setText(formatMinutesSeconds(0));
		tvTotalTime.setText(formatMinutesSeconds(0));

		// Stays unclickable until onSoundPrepared enables it.
		ivPlayOrPause.setClickable(false);

		// One full turn every 10 seconds at constant speed, repeated without end; onSoundPrepared
		// starts it and togglePlay pauses and resumes it.
		discAnimator = ObjectAnimator.ofFloat(ivDisc, "rotation", 0.0f, 360.0f);
		discAnimator.setDuration(10000);
		discAnimator.setInterpolator(new LinearInterpolator());
		discAnimator.setRepeatCount(ValueAnimator.INFINITE);
		discAnimator.setRepeatMode(ValueAnimator.RESTART);
	}

	@OnClick({R.id.audio_back_btn, R.id.ivLast, R.id.ivPlayOrPause, R.id.ivNext, R.id.audio_list_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.audio_back_btn:
				finish();
				break;
			case R.id.audio_list_btn:
				showPlaylistPopup();
				break;
			case R.id.ivLast:
				playPrevious();
				break;
			case R.id.ivNext:
				playNext();
				break;
			case R.id.ivPlayOrPause:
				togglePlay();
				break;
			default:
				break;
		}
	}

	/**
	 * Animator pause and resume need API 19, so below that only the audio pauses and the disc
	 * keeps turning.
	 */
	private void togglePlay() {
		if (playerManager.isPlaying()) {
			playerManager.pause();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				discAnimator.pause();
			}
		} else {
			playerManager.play();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				discAnimator.resume();
			}
		}
	}

	/**
	 * With an empty list size - 1 is -1, so the first check fails and the else branch shows the
	 * toast. Otherwise the play button is disabled until prepared, and the labels reset before the
	 * new track reports progress.
	 */
	private void playNext() {
		if (currentIndex == playList.size() - 1) {
			ToastUtil.showToast(this, "已经到达最后一首");
			return;
		}

		if (playList.size() > 0) {
			ivPlayOrPause.setClickable(false);
			currentIndex++;
			playingIndex = currentIndex;
			prepareTrackChange();
			playerManager.playList(playList, currentIndex);

			// Stops the old track's polling; onPlayStart for the new track schedules it again.
			stopProgressUpdate();
			tvCurrentTime.setText(formatMinutesSeconds(0));
			tvTotalTime.setText(formatMinutesSeconds(0));
		} else {
			ToastUtil.showToast(this, "已经到达最后一首");
		}
	}

	private void playPrevious() {
		// At index 0 only the toast shows; the else branch is reached only with a non-zero index
		// and an empty list.
		if (currentIndex == 0) {
			ToastUtil.showToast(this, "当前为第一首");
			return;
		}

		if (playList.size() > 0) {
			ivPlayOrPause.setClickable(false);
			currentIndex--;
			playingIndex = currentIndex;
			prepareTrackChange();
			playerManager.playList(playList, currentIndex);

			stopProgressUpdate();
			tvCurrentTime.setText(formatMinutesSeconds(0));
			tvTotalTime.setText(formatMinutesSeconds(0));
		} else {
			ToastUtil.showToast(this, "当前为第一首");
		}
	}

	/**
	 * Must run after currentIndex changes, since it reads the title at the new index; the
	 * cancelled disc stays still until onSoundPrepared starts it.
	 */
	private void prepareTrackChange() {
		musicSeekBar.setProgress(0);
		audioTitle.setText(playList.get(currentIndex).getTrackTitle());
		if (discAnimator != null) {
			discAnimator.cancel();
		}
	}

	/**
	 * Dropping any pending tick first keeps a single one queued, so repeated onPlayStart calls do
	 * not start parallel loops.
	 */
	private void scheduleProgressUpdate() {
		progressHandler.removeMessages(0);
		progressHandler.sendEmptyMessageDelayed(0, 1000);
	}

	private void stopProgressUpdate() {
		progressHandler.removeMessages(0);
	}

	private void updateProgress() {
		// The seek bar shows the percentage, as onPlayProgress does. Each tick schedules the next.
		int currentPosition = playerManager.getPlayCurrPositon();
		tvCurrentTime.setText(formatTimeWithHours(currentPosition));
		int duration = playerManager.getDuration();
		tvTotalTime.setText(formatTimeWithHours(duration));
		if (seekBarFollowing && duration != 0) {
			musicSeekBar.setProgress((int) ((float) (currentPosition * 100) / duration));
		}
		scheduleProgressUpdate();
	}

	/**
	 * Builds the popup, list and pager on first use only; later calls refresh the highlighted row,
	 * reapply the dimmed background and show it again.
	 */
	private void showPlaylistPopup() {
		if (playlistPopup == null) {
			CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder();
			playlistPopup = builder.setContext(this)
					.setContentView(R.layout.fragment_queue).setWidth(WindowManager.LayoutParams.MATCH_PARENT)
					.setHeight(WindowManager.LayoutParams.WRAP_CONTENT).setFocusable(true).setOutsideTouchable(true)
					.setAnimationStyle(R.style.popup_audio_anim_style).setBackgroundAlpha(this, 0.7f)
					.build()
					.showAtLocation(R.layout.activity_audio, Gravity.BOTTOM, 0, 0);

			TextView audioNumText = (TextView) playlistPopup.getItemView(R.id.audio_num);
			// Set only when the popup is built, so the count stays at the list size from the first
			// opening.
			audioNumText.setText(String.format("共%s个音频", playList.size()));

			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			RecyclerView playlistView = (RecyclerView) playlistPopup.getItemView(R.id.play_list);
			playlistView.setLayoutManager(layoutManager);
			playlistView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

			// Gets currentIndex to highlight the selected row; later openings update it through
			// setCurrentIndex.
			playlistAdapter = new XMPlaylistAdapter(this, playList, this, currentIndex);
			playlistView.setAdapter(playlistAdapter);

			refreshLayout = (SmartRefreshLayout) playlistPopup.getItemView(R.id.audio_smart_refresh);
			// refreshLayout calls configure the refresh library's layout and footer; the
			// callback runs the load-more below.
			refreshLayout.setEnableRefresh(false);
			ClassicsFooter footer = new ClassicsFooter(this);
			refreshLayout.setRefreshFooter(footer);
			refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore(RefreshLayout refreshlayout) {
					if (noMoreTracks) {
						return;
					}
					// The first load-more asks for page 2 with the same album, ascending order and
					// count of 15 as the first request.
					pageNumber++;

					Map<String, String> param = new HashMap<>();
					param.put("album_id", String.valueOf(albumId));
					param.put("sort", "asc");
					param.put("page", String.valueOf(pageNumber));
					param.put("count", String.valueOf(15));

					CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
						@Override
						public void onSuccess(@Nullable TrackList trackList) {
							Log.v("onSuccess", String.valueOf(trackList));
							// A null or empty page ends paging for good: the footer shows no more
							// data and later pulls return early.
							if (trackList == null || trackList.getTracks() == null || trackList.getTracks().size() == 0) {
								noMoreTracks = true;
								if (refreshLayout != null) {
									refreshLayout.finishLoadMoreWithNoMoreData();
								}
							} else {
								// The adapter adds them to playList, which it shares and the
								// player indexes, so list positions keep matching playList.
								playlistAdapter.addTracks(trackList.getTracks());

								if (refreshLayout != null) {
									refreshLayout.finishLoadMore(true);
								}
							}
						}

						@Override
						public void onError(int i, String s) {
							// The failed page is asked for again by the next load-more.
							pageNumber--;
							ToastUtil.showToast(XMAudioActivity.this, s);
							if (refreshLayout != null) {
								refreshLayout.finishLoadMore(false);
							}
						}
					});
				}
			});
		} else {
			playlistAdapter.setCurrentIndex(currentIndex);
			playlistPopup.applyBackgroundAlpha(this);
			playlistPopup.showAtLocation(R.layout.activity_audio, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopProgressUpdate();

		if (playerManager != null) {
			playerManager.removePlayerStatusListener(playerStatusListener);
		}

		// Releases the SDK player and request singletons after the status listener has been
		// removed.
		XmPlayerManager.release();
		CommonRequest.release();

		if (discAnimator != null) {
			discAnimator.cancel();
		}
		discAnimator = null;
	}

	/**
	 * Example: 65000 ms is 65 s, so 1 minute and 5 seconds give "01:05"; minutes are not capped at
	 * 59.
	 */
	private String formatMinutesSeconds(int millis) {
		int seconds = millis / 1000;

		int minutes = seconds / 60;

		seconds = seconds % 60;

		return (minutes < 10 ? "0" + minutes : minutes + "") + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
	}

	/**
	 * Example: 3725000 ms is 3725 s, giving 5 seconds and 62 minutes, which split into 1 hour and
	 * 2 minutes for "01:02:05". With zero hours the hour part is left out, as in "02:05".
	 */
	private String formatTimeWithHours(int mCurrentPosition) {
		int secondCount = mCurrentPosition / 1000;
		int seconds = secondCount % 60;
		int minuteCount = secondCount / 60;
		int minutes = minuteCount % 60;
		int hours = minuteCount / 60;
		String currentPositionString = "";
		if (hours > 9) {
			currentPositionString = hours + ":";
		} else if (hours > 0) {
			currentPositionString = "0" + hours + ":";
		}
		if (minutes > 9) {
			currentPositionString += (minutes + ":");
		} else if (minutes > 0) {
			currentPositionString += ("0" + minutes + ":");
		} else {
			currentPositionString += "00:";
		}
		if (seconds > 9) {
			currentPositionString += seconds;
		} else if (seconds > 0) {
			currentPositionString += ("0" + seconds);
		} else {
			currentPositionString += "00";
		}
		return currentPositionString;
	}


	/**
	 * Reads album_id from the intent, 0 when absent, and keeps it for load-more. A non-empty page
	 * fills playList, shows the first title and cover and plays from index 0; an empty page
	 * changes nothing.
	 */
	private void  loadAlbumTracks() {

		albumId = getIntent().getLongExtra("album_id",0);

        Map<String, String> param = new HashMap<>();
        param.put("album_id", String.valueOf(albumId));
        param.put("sort", "asc");
        param.put("page", String.valueOf(pageNumber));
        param.put("count", String.valueOf(15));
        CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                Log.v("onSuccess", String.valueOf(trackList));

                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() != 0) {
                    playList.addAll(trackList.getTracks());
                    audioTitle.setText(playList.get(0).getTrackTitle());
					Glide.with(XMAudioActivity.this).load(playList.get(0).getCoverUrlLarge()).into(ivDisc);

					playerManager.playList(playList, 0);
				}
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(XMAudioActivity.this, s);
            }
        });
	}

	@Override
	public void onPlaylistItemClicked(int position) {
		Log.v("onItemClick", "" + position);
		if (playingIndex == position) {
			return;
		}

		playingIndex = position;
		currentIndex = position;
		audioTitle.setText(playList.get(position).getTrackTitle());
		playlistAdapter.setCurrentIndex(position);
		playerManager.playList(playList, position);

		stopProgressUpdate();
		tvCurrentTime.setText(formatMinutesSeconds(0));
		tvTotalTime.setText(formatMinutesSeconds(0));

		playlistPopup.dismissPopup();

		if (discAnimator != null) {
			discAnimator.cancel();
		}
	}

    /**
     * These media-view callbacks do nothing in this screen.
     */
    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(String msg) {

    }

    @Override
    public void showAlbums(String albums) {

    }

    @Override
    public void setLoadState(int state, boolean show) {

	}
}
