/*
 * Runs StatsReporter against a local HttpServer on a free port, named by a system property, and
 * checks what is posted and how answers are logged. The server gunzips each request body, queues a
 * "path body" string for nextReport to take, and replies with the status and body held in two
 * volatile fields that a test may change first. Reports are sent off the test thread, so tests
 * wait on the queue, and log checks poll the shadow log for up to five seconds. Each test ends by
 * stopping the server, clearing the property and unregistering SdkInfo.
 */
package com.netease.nrtc.stats.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.base.http.HttpClient;
import com.netease.nrtc.config.SdkInfo;
import com.netease.nrtc.config.SdkRegistry;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.stats.ApmStats;
import com.netease.nrtc.stats.RTCStats;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    /** The report server: takes reports, answers with the status and body set here. */
    private HttpServer server;
    /**
     * Filled on the server's threads and drained by the test thread, hence a blocking queue.
     */
    private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
    /**
     * Volatile because the server's handler thread reads what the test thread writes.
     */
    private volatile int status = 200;
    private volatile String answer = "{\"code\":200}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back for the base
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Request bodies are expected gzip-compressed; GZIPInputStream fails on anything else.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Path and body are joined by one space, which nextReport splits on.
                reports.add(exchange.getRequestURI().getPath() + " " + new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the reply is sent with a fixed length rather than
            // chunked.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(HttpClient.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty(HttpClient.BASE_PROPERTY);
        // Removes any SdkInfo a test registered, so the next test starts without one.
        SdkRegistry.register(null);
    }

    private JSONObject nextReport(String path) throws Exception {
        // Waits up to ten seconds; on timeout report is null and startsWith throws, failing the
        // test.
        String report = reports.poll(10, TimeUnit.SECONDS);
        assertTrue(report.startsWith(path + " "));
        // Skips the path and its space: with path "/a", "/a {...}" is parsed from index 3.
        return new JSONObject(report.substring(path.length() + 1));
    }

    @Test
    public void sectionsArePostedWithTheCommonBlock() throws Exception {
        // The common block's compatID comes from this registered SdkInfo, 7 here.
        SdkRegistry.register(new SdkInfo(7));
        QualitySection quality = new QualitySection(99, 5);
        RTCStats tx = new RTCStats();
        tx.bitrateKbps = 800;
        quality.setTxStats(tx);
        quality.addRxStats(new RTCStats());
        // Of the two rx entries only the non-null one is reported, hence a length of 1.
        quality.addRxStats(null);
        // Both sections travel in one report to the realtime global path.
        new StatsReporter().reportSections(RuntimeEnvironment.getApplication(), quality, new ApmSection(new ApmStats()));
        JSONObject report = nextReport("/statics/report/realtime/global");
        assertEquals(7, report.getJSONObject("common").getInt("compatID"));
        assertEquals(800, report.getJSONObject("quality").getJSONObject("tx").getInt("bitrate"));
        assertEquals(1, report.getJSONObject("quality").getJSONArray("rx").length());
        assertTrue(report.has("apm"));
    }

    @Test
    public void withoutSdkInfoTheCommonBlockIsEmpty() throws Exception {
        // A single section goes to a path of its own, and without SdkInfo that report has no
        // common block.
        new StatsReporter().reportSection(RuntimeEnvironment.getApplication(), new QualitySection(1, 2));
        JSONObject report = nextReport("/audiodevice/report");
        assertTrue(!report.has("common"));
        new StatsReporter().reportSections(RuntimeEnvironment.getApplication());
        // With no sections and no SdkInfo, the batched report still has a common block, but empty.
        assertEquals(0, nextReport("/statics/report/realtime/global").getJSONObject("common").length());
    }

    @Test
    public void timeoutWaitsForEveryDetectAddress() throws Exception {
        try (ServerSocket open = new ServerSocket(0)) {
            RtcConfig config = new RtcConfig();
            config.userId = 5;
            config.channel = 99;
            // Only the first address has a socket listening on it; port 1 has none opened by the
            // test.
            config.detect = Arrays.asList("127.0.0.1:" + open.getLocalPort(), "127.0.0.1:1");
            TimeoutSection timeout = new TimeoutSection(config,
                    new NEMediaEngineConfig(Arrays.asList("10.0.0.1", "10.0.0.2"), Arrays.asList("10.0.0.3")), "99");
            new StatsReporter().reportTimeout(RuntimeEnvironment.getApplication(), timeout);
            JSONObject report = nextReport("/statics/report/realtime/global").getJSONObject("timeout");
            // turnaddrs joins the first address list with commas; the second list is not part of
            // it.
            assertEquals("10.0.0.1,10.0.0.2", report.getString("turnaddrs"));
            // Two addresses were probed, yet detectres holds one entry.
            assertEquals(1, report.getJSONArray("detectres").length());
        }
    }

    @Test
    public void aReportTheServerRefusesIsLogged() throws Exception {
        // A 500 reply; the log line is expected to start with "report response2:".
        status = 500;
        answer = "busy";
        new StatsReporter().reportSections(RuntimeEnvironment.getApplication());
        nextReport("/statics/report/realtime/global");
        long end = System.currentTimeMillis() + 5000;
        // The reply is logged after the report arrives, so the shadow log is polled for up to five
        // seconds.
        while (ShadowLog.getLogsForTag("ReportTask").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("ReportTask").get(0).msg.startsWith("report response2:"));
    }

    @Test
    public void aBodyCodeOtherThan200IsLogged() throws Exception {
        // A 200 status whose JSON code isn't 200 is logged as "report response1:".
        answer = "{\"code\":403}";
        new StatsReporter().reportSections(RuntimeEnvironment.getApplication());
        nextReport("/statics/report/realtime/global");
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("ReportTask").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("ReportTask").get(0).msg.startsWith("report response1:"));
    }
}
