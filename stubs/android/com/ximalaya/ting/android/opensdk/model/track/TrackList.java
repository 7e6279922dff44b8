/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/** One page of an album's tracks. */
public class TrackList {
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
