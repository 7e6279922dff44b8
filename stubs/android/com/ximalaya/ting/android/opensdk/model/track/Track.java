/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/** One track of an album; duration in seconds. */
public class Track extends PlayableModel {
    private String trackTitle;
    private String coverUrlLarge;
    private int duration;

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
