/*
 * Builds OkHttp requests for GET with query parameters, form POST and multipart upload, and can
 * add the session's bearer token to any of them. Every request runs asynchronously on one shared
 * client. execute drives the HttpCallback life cycle: onStart and onRequest run on the calling
 * thread, then onFailure or onResponse, followed by onAfter, are posted to the main looper. Null
 * parameter values are left out of both queries and forms.
 */
package com.nortetix.online.net;

import android.os.Handler;
import android.os.Looper;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: OkHttp underneath, every callback on the main thread. The *WithToken
 * calls send the session's access token as {@code Authorization: Bearer <token>}.
 */
public class HttpClient {

    /**
     * Created lazily by getInstance; the class lock keeps two threads from building two clients,
     * each with its own connection pool.
     */
    private static HttpClient instance;

    /**
     * These timeouts apply to every request: 15 seconds to connect and 30 seconds between reads.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * OkHttp calls back on its own dispatcher threads, so results are moved to the main thread
     * through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void getString(String url, HttpCallback callback) {
        execute(get(url, null, false), callback);
    }

    public void getStringWithParams(String url, Map<String, String> params, HttpCallback callback) {
        execute(get(url, params, false), callback);
    }

    public void getStringWithToken(String url, HttpCallback callback) {
        execute(get(url, null, true), callback);
    }

    public void getStringWithParamsAndToken(String url, Map<String, String> params, HttpCallback callback) {
        execute(get(url, params, true), callback);
    }

    public void postForm(String url, Map<String, String> params, HttpCallback callback) {
        execute(post(url, form(params), false), callback);
    }

    public void postFormWithToken(String url, Map<String, String> params, HttpCallback callback) {
        execute(post(url, form(params), true), callback);
    }

    /**
     * The upload always carries the token; the part is named "file" and holds the raw bytes of the
     * file at filePath, which are read when the request is sent.
     */
    public void uploadFile(String url, String filePath, HttpCallback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        execute(post(url, body, true), callback);
    }

    private Request get(String url, Map<String, String> params, boolean withToken) {
        // The url must be a full http or https address, since HttpUrl.parse returns null for
        // anything it can't parse.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are skipped, so {page=1, q=null} gives only ?page=1.
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return token(new Request.Builder().url(builder.build()).get(), withToken);
    }

    private Request post(String url, RequestBody body, boolean withToken) {
        return token(new Request.Builder().url(url).post(body), withToken);
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private static Request token(Request.Builder builder, boolean withToken) {
        // If the session holds no token, the request is still sent, without an Authorization
        // header, rather than failing.
        String token = withToken ? AppContext.getInstance().getAccessToken() : null;
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private void execute(final Request request, final HttpCallback callback) {
        // Both of these run synchronously on the caller's thread before the call is queued.
        callback.onStart();
        callback.onRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                        callback.onAfter();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // HTTP error statuses also arrive here, and their body goes to onResponse;
                    // only I/O errors reach onFailure.
                    body = response.body().string();
                } catch (IOException e) {
                    // A read error takes the failure path instead, so the caller gets onFailure
                    // and onAfter once and never onResponse.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally releases the connection on both the success path and the
                    // error path.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                        callback.onAfter();
                    }
                });
            }
        });
    }
}
