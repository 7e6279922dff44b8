/*
 * Queues StatsSections and posts them as JSON on AsyncTask's thread pool. flush merges all pending
 * sections, together with a "common" block of app, device and network fields, into one object and
 * sends it to one endpoint. reportSection sends a single section to a different endpoint without
 * the common block. reportTimeout waits until network detection has returned a result for each
 * configured address before it reports. ReportTask only logs the outcome, so failed posts are
 * neither retried nor passed back to the caller.
 */
package com.netease.nrtc.stats.report;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.device.DeviceUtils;
import com.netease.nrtc.base.http.HttpClient;
import com.netease.nrtc.config.SdkInfo;
import com.netease.nrtc.config.SdkRegistry;
import com.netease.nrtc.engine.impl.EngineConfig;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.utility.FeatureFlags;
import com.netease.nrtc.utility.net.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StatsReporter {
    /**
     * No locking guards this list, so concurrent addSection and flush calls are not coordinated.
     */
    private List<StatsSection> pending = new LinkedList<>();

    public StatsReporter() {
    }

    public StatsReporter addSection(StatsSection section) {
        pending.add(section);
        return this;
    }

    /**
     * The given sections are appended after any already pending, and all of them go out in the
     * same post.
     */
    public void reportSections(Context context, StatsSection... section) {
        for (StatsSection statsSection : section) {
            addSection(statsSection);
        }
        flush(context);
    }

    public void flush(Context context) {
        // The list is copied and then cleared, so each section is taken by only one flush, even
        // when writing it later fails.
        List<StatsSection> currentPending = new LinkedList<>(pending);
        pending.clear();
        JSONObject data = new JSONObject();
        try {
            // A JSONException in the common block or in any section skips the sections after it,
            // but the partly built object is still posted.
            data.put("common", buildCommonJson(context));
            for (StatsSection section : currentPending) {
                section.writeTo(context, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is sent even with no pending sections, and then it carries only "common".
        new ReportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://report.example/statics/report/realtime/global", data.toString());
    }

    private JSONObject buildCommonJson(Context context) throws JSONException {
        JSONObject common = new JSONObject();
        SdkInfo sdkInfo = SdkRegistry.getInfo();
        // Without registered SDK info, "common" is sent as an empty object.
        if (sdkInfo == null) return common;
        common.put("appkey", EngineConfig.appKey);
        common.put("deviceID", DeviceUtils.getDeviceId(context));
        common.put("version", "4.4.1");
        common.put("time", System.currentTimeMillis());
        common.put("platform", "Android");
        common.put("compatID", sdkInfo.getCompatId());
        common.put("network", NetworkUtils.getNetworkName(NetworkUtils.getNetworkType(context)));
        common.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        // Manufacturer and model are joined with '#'.
        common.put("device", Build.MANUFACTURER + "#" + Build.MODEL);
        return common;
    }

    public void reportSection(Context context, StatsSection section) {
        JSONObject data = new JSONObject();
        try {
            // If writeTo fails partway, whatever it managed to write is still posted, possibly
            // just "{}".
            section.writeTo(context, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ReportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://report.example/audiodevice/report", data.toString());
    }

    public void reportTimeout(Context context, TimeoutSection section) {
        // With no detect addresses there is nothing to wait for, so the section is reported at
        // once.
        if (section.config.detect == null || section.config.detect.size() <= 0) {
            reportSections(context, section);
        } else {
            // report once every detect address has a result
            INetDetectEngine.startNetDetect(context, section.channel, (code, result) -> {
                // Each callback records one entry, with null for any non-200 code, so failed
                // detections still count toward isComplete and the report is not held back by
                // them.
                section.addResult(code == 200 ? result : null);
                if (section.isComplete()) {
                    reportSections(context, section);
                }
            }, new HashSet<>(section.config.detect), Collections.emptySet(),
                    StringUtils.asSet(new Integer[]{0}), 0, 1);
        }
    }

    private static class ReportTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... values) {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Content-Encoding", "gzip");
                String result;
                // values[0] is the URL and values[1] is the JSON body, which is sent as UTF-8
                // bytes.
                HttpClient.HttpResponse response = HttpClient.post(values[0], headers, values[1].getBytes("UTF-8"), 10000);
                if (response != null) {
                    if (response.code == 200) {
                        try {
                            JSONObject json = new JSONObject(response.body);
                            // On HTTP 200, the body must be JSON with an integer "code"; only a
                            // code other than 200 is logged, while a non-JSON body or missing
                            // "code" ends up in the catch below.
                            if (json.getInt("code") != 200) {
                                result = "report response1:" + response.body;
                                Trace.info("ReportTask", result);
                            }
                        } catch (Exception e) {
                            result = "report error:" + e;
                            Trace.error("ReportTask", result);
                        }
                        // After an HTTP 200, the whole payload is logged when feature flags are
                        // enabled.
                        if (FeatureFlags.isEnabled()) {
                            Trace.info("ReportTask", "Features:" + values[1]);
                        }
                    } else {
                        result = "report response2:" + response.toString();
                        Trace.info("ReportTask", result);
                    }
                }
            } catch (Exception e) {
                // All exceptions end here, and the task returns null on every path.
                e.printStackTrace();
            }
            return null;
        }
    }
}
