/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.engine.rawapi;

import org.json.JSONException;
import org.json.JSONObject;

/** How an address answered a probe: its round trip in milliseconds. */
public class RtcNetDetectResult {

    public final String address;
    public final long rtt;

    public RtcNetDetectResult(String address, long rtt) {
        this.address = address;
        this.rtt = rtt;
    }

    public JSONObject toJsonObj() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("addr", address);
        json.put("rtt", rtt);
        return json;
    }
}
