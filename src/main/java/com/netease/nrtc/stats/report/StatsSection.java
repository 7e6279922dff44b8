/*
 * Contract for a report section: writeTo adds its fields to the shared report JSON, and
 * sectionName gives the key.
 */
package com.netease.nrtc.stats.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatsSection {

    StatsSection() {
    }

    abstract void writeTo(Context context, JSONObject json) throws JSONException;

    abstract String sectionName();
}
