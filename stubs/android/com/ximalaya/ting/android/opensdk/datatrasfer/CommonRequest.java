/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommonRequest {

    private static JSONObject catalogue;

    /**
     * One page of an album's tracks: params album_id, sort (asc or desc), page (from 1), count.
     * An album with no tracks, or a page past the end, gives an empty list.
     */
    public static void getTracks(Map<String, String> params, final IDataCallBack<TrackList> callback) {
        final TrackList result = new TrackList();
        try {
            List<Track> all = JSON.parseArray(String.valueOf(catalogue().getJSONArray(params.get("album_id"))), Track.class);
            if (all == null) {
                all = Collections.emptyList();
            } else if ("desc".equals(params.get("sort"))) {
                Collections.reverse(all);
            }
            int count = Integer.parseInt(params.get("count"));
            int from = Math.min(all.size(), (Integer.parseInt(params.get("page")) - 1) * count);
            result.setTracks(all.subList(from, Math.min(all.size(), from + count)));
        } catch (IOException | RuntimeException e) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(604, String.valueOf(e.getMessage())));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }

    private static synchronized JSONObject catalogue() throws IOException {
        if (catalogue == null) {
            try (InputStream in = CommonRequest.class.getResourceAsStream("catalogue.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                catalogue = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        return catalogue;
    }

    /** Drops what the requests hold. */
    public static void release() {
        catalogue = null;
    }
}
