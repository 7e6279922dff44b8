/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.engine.rawapi;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Set;

/** Probes addresses ("host:port") by connecting to them. */
public interface INetDetectEngine {

    /** Told once per address: 200 and the result, or 408 and null when it could not be reached. */
    interface Callback {
        void onDetectResult(int code, RtcNetDetectResult result);
    }

    static void startNetDetect(Context context, String channel, final Callback callback, final Set<String> addresses,
                               Set<?> options, Set<Integer> types, int retries, final int timeoutSeconds) {
        new Thread(() -> {
            for (String address : addresses) {
                int colon = address.lastIndexOf(':');
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address.substring(0, colon),
                            Integer.parseInt(address.substring(colon + 1))), timeoutSeconds * 1000);
                    callback.onDetectResult(200, new RtcNetDetectResult(address, (System.nanoTime() - start) / 1000000));
                } catch (IOException | RuntimeException e) {
                    callback.onDetectResult(408, null);
                }
            }
        }, "net-detect-" + channel).start();
    }
}
