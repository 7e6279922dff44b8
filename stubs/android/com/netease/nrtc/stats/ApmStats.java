/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.stats;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The audio processing figures of a call, written as the "apm" block. */
public class ApmStats {

    public int echoDelayMs;
    public int noiseLevel;

    public void writeTo(Context context, JSONObject json) {
        try {
            JSONObject apm = new JSONObject();
            apm.put("echo_delay", echoDelayMs);
            apm.put("noise", noiseLevel);
            json.put("apm", apm);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
