/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.base.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Posts a body. The setting nrtc.http.base (a system property, e.g. http://127.0.0.1:8080) sends
 * every post to that server instead, with the same path. A Content-Encoding of gzip is applied.
 */
public final class HttpClient {

    public static final String BASE_PROPERTY = "nrtc.http.base";

    /** The server's answer. */
    public static final class HttpResponse {
        public int code;
        public String body;

        @Override
        public String toString() {
            return "HttpResponse{code=" + code + ", body=" + body + "}";
        }
    }

    public static HttpResponse post(String url, Map<String, String> headers, byte[] body, int timeoutMs) throws IOException {
        URL target = new URL(url);
        String base = System.getProperty(BASE_PROPERTY);
        if (base != null) {
            target = new URL(new URL(base), target.getFile());
        }
        if ("gzip".equals(headers.get("Content-Encoding"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            HttpResponse response = new HttpResponse();
            response.code = connection.getResponseCode();
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    read.write(buffer, 0, n);
                }
                in.close();
            }
            response.body = new String(read.toByteArray(), StandardCharsets.UTF_8);
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
