/*
 * Holds one shared MediaPlayer wrapper. getInstance builds the single AudioPlayer, and getPlayer
 * creates a music-stream MediaPlayer on first use. bindListeners forwards that player's prepared,
 * error and completion events to the one PlayerCallback set through setListener. setListener must
 * run before the player fires any event, because the forwarding listeners call the callback
 * without a null check.
 */
package com.nortetix.online.module.server;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * description: 多媒体音频播放器
 */
public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    /**
     * Kept from the first getInstance call; contexts passed on later calls are ignored.
     */
    private Context context;
    private PlayerCallback listener;
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AudioPlayer instance = null;

    // 私有化construtor
    private AudioPlayer(Context context) {
        this.context = context;
    }

    // 单例
    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }
        return instance;
    }

    // 创建播放器并绑定监听
    public void createPlayer() {
        // Each call replaces the held player with a new one and rebinds the listeners to it.
        mediaPlayer = new MediaPlayer();
        // 音频
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        bindListeners();
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public void bindListeners() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                listener.onError();
                // Returning false tells MediaPlayer the error was not handled, so it then also
                // calls the completion listener, and onCompletion follows onError.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompletion();
            }
        });
    }

    public MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            createPlayer();
        }
        return mediaPlayer;
    }

    public interface PlayerCallback {
        void onPrepared();

        void onError();

        void onCompletion();
    }

    public void release() {
        // Only the references held here are dropped; the next getPlayer call creates a fresh
        // player.
        mediaPlayer = null;
        listener = null;
    }
}
