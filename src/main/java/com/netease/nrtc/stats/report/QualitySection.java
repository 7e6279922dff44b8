/*
 * Report section "quality" that collects one transmit stats object and any number of receive stats
 * for a single call and user. writeTo writes them under "quality" as tx, rx, uid and cid.
 */
package com.netease.nrtc.stats.report;

import android.content.Context;

import com.netease.nrtc.stats.RTCStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class QualitySection extends StatsSection {
    private RTCStats txStats;
    /**
     * Null entries may be added here; writeTo skips them.
     */
    private List<RTCStats> rxStats = new ArrayList<>();
    private final long callId;
    private final long uid;

    public QualitySection(long callId, long uid) {
        this.callId = callId;
        this.uid = uid;
    }

    @Override
    void writeTo(Context context, JSONObject json) throws JSONException {
        JSONObject subJson = new JSONObject();
        // "tx" is left out entirely when it is unset, whereas "rx" is always written, possibly as
        // an empty array.
        if (txStats != null) {
            subJson.put("tx", txStats.toJson());
        }
        JSONArray ar = new JSONArray();
        for (RTCStats rxStats : this.rxStats) {
            if (rxStats != null) {
                ar.put(rxStats.toJson());
            }
        }
        subJson.put("rx", ar);
        subJson.put("uid", uid);
        subJson.put("cid", callId);
        json.put(sectionName(), subJson);
    }

    public void setTxStats(RTCStats stats) {
        this.txStats = stats;
    }

    public void addRxStats(RTCStats stats) {
        // Each call adds one entry, and nothing ever removes entries, so writing again repeats all
        // earlier receive stats.
        this.rxStats.add(stats);
    }

    @Override
    String sectionName() {
        return "quality";
    }
}
