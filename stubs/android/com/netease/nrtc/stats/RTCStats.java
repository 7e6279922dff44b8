/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.stats;

import org.json.JSONException;
import org.json.JSONObject;

/** One direction's media statistics of a call. */
public class RTCStats {

    public long uid;
    public int bitrateKbps;
    public int rttMs;
    public int lossPercent;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("bitrate", bitrateKbps);
        json.put("rtt", rttMs);
        json.put("loss", lossPercent);
        return json;
    }
}
