/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The player: keeps the play list, the index, whether it plays and the position, which moves on
 * a second each second while playing; tells its listeners of each change.
 */
public class XmPlayerManager {

    /** Told once the player service is connected. */
    public interface IConnectListener {
        void onConnected();
    }

    private static final int TICK_MS = 1000;
    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private final List<IConnectListener> connectListeners = new ArrayList<>();
    private List<Track> playList = new ArrayList<>();
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private boolean breakpointResume = true;
    private int index = -1;
    private int position;
    private boolean playing;
    /** Counts play requests, so that one made while a track ends stops the player moving on. */
    private int requests;

    /**
     * Only the position moves; no sound plays, and buffering and error callbacks are never made
     * here, unlike the real player.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(getDuration(), position + TICK_MS);
            for (IXmPlayerStatusListener listener : listeners()) {
                listener.onPlayProgress(position, getDuration());
            }
            if (position < getDuration()) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            playing = false;
            int before = requests;
            for (IXmPlayerStatusListener listener : listeners()) {
                listener.onSoundPlayComplete();
            }
            if (requests != before) {
                return;
            }
            if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP) {
                playList(playList, index);
            } else if (index < playList.size() - 1) {
                playList(playList, index + 1);
            }
        }
    };

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Connects the player service; the connect listeners are told next. */
    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IConnectListener listener : new ArrayList<>(connectListeners)) {
                    listener.onConnected();
                }
            }
        });
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    private List<IXmPlayerStatusListener> listeners() {
        return new ArrayList<>(listeners);
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    /** Whether a track starts where it was last left. */
    public void setBreakpointResume(boolean resume) {
        // Kept but never read in this stub: playList always starts at zero, while the real player
        // resumes a track where it was left when this is true.
        breakpointResume = resume;
    }

    /** Plays the list from the track at startIndex; an empty list does nothing. */
    public void playList(List<Track> list, int startIndex) {
        if (list == null || startIndex < 0 || startIndex >= list.size()) {
            return;
        }
        requests++;
        PlayableModel last = getCurrSound();
        handler.removeCallbacks(tick);
        playing = false;
        playList = list;
        index = startIndex;
        position = 0;
        for (IXmPlayerStatusListener listener : listeners()) {
            listener.onSoundSwitch(last, getCurrSound());
        }
        for (IXmPlayerStatusListener listener : listeners()) {
            listener.onSoundPrepared();
        }
        play();
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || getCurrSound() == null) {
            return;
        }
        if (position >= getDuration()) {
            position = 0;
        }
        playing = true;
        for (IXmPlayerStatusListener listener : listeners()) {
            listener.onPlayStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        for (IXmPlayerStatusListener listener : listeners()) {
            listener.onPlayPause();
        }
    }

    /** Moves to the share (0 to 1) of the track. */
    public void seekToByPercent(float percent) {
        if (getCurrSound() == null) {
            return;
        }
        position = (int) (getDuration() * Math.max(0f, Math.min(1f, percent)));
        for (IXmPlayerStatusListener listener : listeners()) {
            listener.onPlayProgress(position, getDuration());
        }
    }

    /** The position in the track, in milliseconds. */
    public int getPlayCurrPositon() {
        return position;
    }

    /** The track's length, in milliseconds. */
    public int getDuration() {
        Track track = (Track) getCurrSound();
        return track == null ? 0 : track.getDuration() * 1000;
    }

    /** Stops the player and lets it go. */
    public static synchronized void release() {
        if (instance != null) {
            instance.handler.removeCallbacks(instance.tick);
            if (instance.playing) {
                instance.playing = false;
                for (IXmPlayerStatusListener listener : instance.listeners()) {
                    listener.onPlayStop();
                }
            }
            instance = null;
        }
    }
}
