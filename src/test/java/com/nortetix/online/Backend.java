package com.nortetix.online;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.bean.LoginUserBean;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.PreferenceUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.AppLauncher;
import stubserver.StubServer;

/**
 * A fresh stand-in server for each test, the app pointed at it, the start-up permissions granted
 * and the agreement agreed to (as after the first run).
 */
public class Backend extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start();
        // The API path fills the single %s after the server's base URL.
        UrlConfig.apiUrlFormat = server.baseUrl() + "%s";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceUtil.putValue(RuntimeEnvironment.getApplication(), AppConstants.KEY_AGREE_PROTOCOL, true);
    }

    @Override
    protected void after() {
        try {
            // What the app still has under way ends within the test: anything posted to the main
            // thread after it would run while the next test sets up, before its application
            // exists. The app's own threads (code countdowns, the video's position poll) are
            // interrupted, requests finish, Glide's loads are shut down, and their replies run.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Threads are matched by their own class, so only Thread subclasses declared in
                // the app are caught. Plain Threads running app code are left alone.
                if (thread.getClass().getName().startsWith("com.nortetix.online.")) {
                    thread.interrupt();
                    // Each thread gets up to a second; one that ignores the interrupt keeps
                    // running after that.
                    thread.join(1000);
                }
            }
            // Requests finish before the final idle, so their posted replies run within this test.
            requestsDone();
            Glide.tearDown();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // The server stops even when the cleanup above fails.
            server.stop();
        }
    }

    /** Waits until the app has no request under way; their replies are then posted. */
    public void requestsDone() throws Exception {
        // The private field is read by name; renaming it in HttpClient breaks this.
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(HttpClient.getInstance())).dispatcher();
        // await runs the main looper meanwhile, so replies already posted are handled while
        // waiting.
        await(() -> dispatcher.runningCallsCount() == 0);
    }

    /** Points the app at a port where no server listens, so its requests fail on the network. */
    public static void outOfReach() {
        // Port 1 on the loopback has no listener, so connections are refused at once.
        UrlConfig.apiUrlFormat = "http://127.0.0.1:1/%s";
    }

    /** Logs in as the seeded parent (13800000000), as the password login does. */
    public void login() throws Exception {
        // The login goes straight over HTTP, not through the app's screens; only the saved result
        // reaches the app.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/account/login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("mobile=13800000000&password=123456".getBytes(StandardCharsets.UTF_8));
        String body = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        // The reply's data field holds the user as JSON, so it is parsed a second time.
        AppContext.getInstance().saveLogin(JsonUtils.fromJson(
                JsonUtils.fromJson(body, JsonData.class).getData(), LoginUserBean.class));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public <T extends Activity> T start(Class<T> type) throws Exception {
        return type.cast(AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** A check that may throw. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public void await(Condition condition) throws Exception {
        // The deadline is wall time. Each pass also moves the looper's clock 50 ms, so delayed
        // posts such as countdowns fire without real waiting.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The sleep gives background threads, such as requests, time to run.
            Thread.sleep(10);
        }
    }

    /** The next screen the activity starts, within ten seconds. */
    public Intent next(Activity activity) throws InterruptedException {
        Intent next = AppLauncher.nextStarted(activity, 10000);
        if (next == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
        }
        return next;
    }

    /** Waits for a toast not yet taken and gives its text. */
    public String toast() throws Exception {
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so that the next call waits for a new toast instead of returning this one again.
        ShadowToast.reset();
        return text;
    }

    /** Drags a finger down the view (up when toY is above fromY) and lets go. */
    public static void drag(View view, float fromY, float toY) {
        // All three events share one down time and step 10 ms apart; x stays at 10.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Scrolls the list to the row and clicks it. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 100 ms lets the layout after the scroll run, so the row's holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A popup's window is not laid out again by the looper here: lay the list out in place.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text is set directly, so text watchers fire but no key events are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // ButterKnife takes one click per frame: let the frame pass.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
