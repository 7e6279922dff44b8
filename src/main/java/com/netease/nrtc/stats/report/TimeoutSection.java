/*
 * Report section "timeout" that carries the user, channel, TURN and proxy addresses and the
 * network-detection results for one channel. StatsReporter feeds it one result per detect address
 * through addResult and reports it once isComplete returns true.
 */
package com.netease.nrtc.stats.report;

import android.content.Context;

import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.internal.NEMediaEngineConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

public class TimeoutSection extends StatsSection {
    /**
     * A null entry stands for a failed detection and is not serialized.
     */
    private List<RtcNetDetectResult> detectResults = new LinkedList<>();
    final RtcConfig config;
    final NEMediaEngineConfig engineConfig;
    final String channel;

    public TimeoutSection(RtcConfig config, NEMediaEngineConfig engineConfig, String channel) {
        this.config = config;
        this.engineConfig = engineConfig;
        this.channel = channel;
    }

    @Override
    void writeTo(Context context, JSONObject json) throws JSONException {
        JSONObject subJson = new JSONObject();
        subJson.put("uid", config.userId);
        subJson.put("cid", config.channel);
        // Address lists are written as single comma-joined strings.
        subJson.put("turnaddrs", StringUtils.join(engineConfig.getTurnIp(), ","));
        subJson.put("proxyaddrs", StringUtils.join(engineConfig.getProxyIp(), ","));
        subJson.put("detectaddrs", config.detect);
        detectResults.add(null);
        if (detectResults.size() > 0) {
            JSONArray ar = new JSONArray();
            // Only non-null results are serialized, so "detectres" can be an empty array.
            for (RtcNetDetectResult result : detectResults) {
                if (result != null) {
                    ar.put(result.toJsonObj());
                }
            }
            subJson.put("detectres", ar);
        }
        json.put(sectionName(), subJson);
    }

    @Override
    String sectionName() {
        return "timeout";
    }

    public void addResult(RtcNetDetectResult result) {
        detectResults.add(result);
    }

    public boolean isComplete() {
        // Requires config.detect to be non-null; with two addresses, the section is complete after
        // the second addResult call, whether that result succeeded or was null.
        return detectResults.size() > 0 && detectResults.size() == config.detect.size();
    }
}
