/*
 * Report section named "apm" that hands all writing to its ApmStats, so ApmStats decides where its
 * fields go in the shared JSON.
 */
package com.netease.nrtc.stats.report;

import android.content.Context;

import com.netease.nrtc.stats.ApmStats;

import org.json.JSONObject;

public class ApmSection extends StatsSection {
    private ApmStats stats;

    public ApmSection(ApmStats stats) {
        this.stats = stats;
    }

    @Override
    void writeTo(Context context, JSONObject json) {
        stats.writeTo(context, json);
    }

    @Override
    String sectionName() {
        return "apm";
    }
}
