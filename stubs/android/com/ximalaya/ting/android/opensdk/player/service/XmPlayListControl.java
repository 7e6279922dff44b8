/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {

    /** What the player does when a track ends. */
    public enum PlayMode {
        /** Plays the list in order and stops after the last track. */
        PLAY_MODEL_LIST,
        /** Repeats the track. */
        PLAY_MODEL_SINGLE_LOOP
    }
}
