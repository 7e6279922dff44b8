/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.model;

/** Something the player can play. */
public class PlayableModel {
    private long dataId;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }
}
