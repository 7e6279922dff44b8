/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server (JDK HttpServer +
 * fastjson) serving the app's api/v1 endpoints with the envelope {"code":0,"message":..,"data":..}.
 * Its state is in memory, seeded from data.json beside it. It listens on 127.0.0.1 on a free port.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** The system property that the app's UrlConfig reads its base address from. */
    public static final String BASE_PROPERTY = "nortetix.api.base";

    /** An endpoint: answers the call with the reply's data, or throws Failure. */
    interface Route {
        Object handle(Call call) throws Failure;
    }

    /** A reply with a code other than 0. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form, names trimmed) and token. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        String token;

        String param(String name) {
            return params.get(name);
        }
    }

    private final HttpServer http;
    /** The server's state, seeded from data.json. */
    final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();

    public StubServer() throws IOException {
        this(new File("stubs/server/data.json"));
    }

    public StubServer(File seed) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        routes.put("api/v1/configs", this::configs);
    }

    /** Starts the server and points the app's setting at it. */
    public StubServer start() {
        http.start();
        System.setProperty(BASE_PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The server's state, for a test to read or change. */
    public JSONObject data() {
        return data;
    }

    private Object configs(Call call) {
        JSONObject config = data.getJSONObject("config");
        JSONObject reply = new JSONObject();
        JSONObject status = new JSONObject();
        status.put("status", config.getIntValue("status"));
        reply.put("configs", new Object[]{status});
        JSONObject version = new JSONObject();
        version.put("version_name", config.getString("version_name"));
        reply.put("version", version);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JSONObject envelope = new JSONObject(true);
        Route route = routes.get(path);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Call call = new Call();
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), call.params);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            call.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : call.param("token");
            Object result;
            synchronized (this) {
                result = route.handle(call);
            }
            envelope.put("code", 0);
            envelope.put("message", "ok");
            envelope.put("data", result);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
            envelope.put("data", null);
        }
        System.out.println("[stub server] " + exchange.getRequestMethod() + " /" + path + " -> " + envelope.get("code"));
        byte[] out = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim();
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
