/*
 * Covers the baby-media screens: a grid that pages media and opens a video or audio player, a
 * video page that lists its contents and counts plays, and an audio page that steps through its
 * queue. setUp logs in and registers every content file the server holds with Robolectric's
 * MediaPlayer shadow before any screen opens. Tests read and edit the server's data through
 * backend.server, so a play count raised by a request can be checked there.
 */
package com.nortetix.online.module.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // The host's MediaPlayer plays what is registered with it: the server's media files.
        for (Object item : backend.server.data().getJSONArray("media")) {
            for (Object content : ((JSONObject) item).getJSONArray("contents")) {
                // Each source is keyed as the server's base URL plus the content's media path and
                // is given a 60000 ms duration with no preparation delay. Both levels, media and
                // their contents, are walked, so every content of every item is registered.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.server.baseUrl()
                        + ((JSONObject) content).getString("media")), new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
        }
    }

    /**
     * Returns once the grid has rows or the empty view shows, so the same helper serves the test
     * that starts with no media.
     */
    private RecyclerView grid(BabyMediaActivity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.grow_recyclerView);
        backend.await(() -> grid.getAdapter().getItemCount() > 0
                || activity.findViewById(R.id.none_media_container).getVisibility() == View.VISIBLE);
        return grid;
    }

    /**
     * Looks the record up on every call, so a play count read after a request is taken after that
     * request.
     */
    private static JSONObject content(Backend backend, int mediaId, int index) {
        return backend.server.find("media", "media_id", mediaId).getJSONArray("contents").getJSONObject(index);
    }

    @Test
    public void gridPagesAndOpensVideoAndAudio() throws Exception {
        BabyMediaActivity activity = backend.start(BabyMediaActivity.class);
        RecyclerView grid = grid(activity);
        assertEquals(6, grid.getAdapter().getItemCount());
        Backend.clickRow(grid, 0);
        Intent video = backend.next(activity);
        assertEquals(MediaActivity.class.getName(), video.getComponent().getClassName());
        // Row 0 is a video and opens MediaActivity with its media id; row 2 is audio and opens
        // AudioActivity.
        assertEquals(1L, video.getLongExtra("media_id", 0));
        Backend.clickRow(grid, 2);
        assertEquals(AudioActivity.class.getName(), backend.next(activity).getComponent().getClassName());

        Backend.clickRow(grid, 5);
        // The pull-up from 300 to 50 loads a second page that holds the grid's seventh item.
        Backend.drag(activity.findViewById(R.id.media_smart_refresh), 300, 50);
        backend.await(() -> grid.getAdapter().getItemCount() == 7);
    }

    @Test
    public void noMediaShowsEmptyViewUntilARefreshBringsSome() throws Exception {
        // The items are copied into a new list before the server's own array is cleared, so they
        // survive the clear and can be put back once the empty view has shown.
        com.alibaba.fastjson.JSONArray media = new com.alibaba.fastjson.JSONArray(new java.util.ArrayList<>(backend.server.data().getJSONArray("media")));
        backend.server.data().getJSONArray("media").clear();
        BabyMediaActivity activity = backend.start(BabyMediaActivity.class);
        RecyclerView grid = grid(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_media_container).getVisibility());
        backend.server.data().getJSONArray("media").addAll(media);
        // A downward drag refreshes the grid, which gets the six items back and swaps the empty
        // view for the grid.
        Backend.drag(activity.findViewById(R.id.media_smart_refresh), 50, 400);
        backend.await(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.none_media_container).getVisibility());
    }

    @Test
    public void videoCountsItsPlayAndListsTheContents() throws Exception {
        int before = content(backend, 2, 0).getIntValue("play_count");
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MediaActivity.class).putExtra("media_id", 2L)).setup().get();
        RecyclerView list = activity.findViewById(R.id.media_recyclerView);
        backend.await(() -> list.getAdapter().getItemCount() == 15);
        // Opening the video counts one play for its first content.
        assertEquals(before + 1, content(backend, 2, 0).getIntValue("play_count"));
        assertEquals("共17个视频", ((TextView) activity.findViewById(R.id.video_num)).getText().toString());
        assertEquals("手工课堂，适合3-6岁的孩子", ((TextView) activity.findViewById(R.id.media_detail_content)).getText().toString());

        int second = content(backend, 2, 1).getIntValue("play_count");
        Backend.clickRow(list, 1);
        // Choosing a row plays that content, which raises its own play count and sets the player's
        // title.
        backend.await(() -> content(backend, 2, 1).getIntValue("play_count") == second + 1);
        assertEquals("手工课堂 第2集", ((TextView) activity.findViewById(R.id.app_video_title)).getText().toString());

        ((android.view.ViewGroup) activity.findViewById(R.id.media_detail_tab)).getChildAt(1).performClick();
        // The second tab of the detail bar, clicked just above, shows the text and hides the
        // content list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_detail_content).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * True while any live thread's class is declared inside MediaActivity, because nested and
     * anonymous classes get names that start with the outer class's name, such as MediaActivity$1.
     */
    private static boolean polling() {
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getClass().getName().startsWith(MediaActivity.class.getName()));
    }

    @Test
    public void leavingTheVideoEndsItsPositionPoll() throws Exception {
        org.robolectric.android.controller.ActivityController<MediaActivity> video = Robolectric.buildActivity(MediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("media_id", 2L)).setup();
        backend.await(MediaTest::polling);
        // Taking the page through pause, stop and destroy is expected to end the poll thread that
        // started with it.
        video.pause().stop().destroy();
        backend.await(() -> !polling());
    }

    @Test
    public void videoWithoutContentsOpensEmpty() throws Exception {
        // Emptying the contents of media 2 on the server before the page opens makes its detail
        // reply carry no videos.
        backend.server.find("media", "media_id", 2).getJSONArray("contents").clear();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MediaActivity.class).putExtra("media_id", 2L)).setup().get();
        // the detail's reply comes, and shows no video
        backend.requestsDone();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.media_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void audioPlaysItsQueueInOrder() throws Exception {
        int before = content(backend, 3, 0).getIntValue("play_count");
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AudioActivity.class).putExtra("media_id", 3L)).setup().get();
        TextView title = activity.findViewById(R.id.audio_title);
        backend.await(() -> content(backend, 3, 0).getIntValue("play_count") == before + 1);
        // The condition presses next on every check until the title reads episode 2, because a
        // press made before the queue has loaded may not move it.
        backend.await(() -> {
            Backend.click(activity, R.id.ivNext);
            return "绘本故事 第2集".equals(title.getText().toString());
        });
        Backend.click(activity, R.id.ivNext);
        assertEquals("绘本故事 第3集", title.getText().toString());
        Backend.click(activity, R.id.ivLast);
        assertEquals("绘本故事 第2集", title.getText().toString());

        Backend.click(activity, R.id.audio_list_btn);
        // The queue opens as a fragment tagged "queue" through a transaction, so the test waits
        // for it rather than looking it up at once.
        backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("queue") != null);
        PlayQueueFragment queue = (PlayQueueFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
        RecyclerView rows = queue.getView().findViewById(R.id.play_list);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Picking the fourth and last row plays it, so next then reports the end of the queue.
        Backend.clickRow(rows, 3);
        assertEquals("绘本故事 第4集", title.getText().toString());
        Backend.click(activity, R.id.ivNext);
        assertEquals("已经到达最后一首", backend.toast());
    }

    @Test
    public void unknownAudioShowsServerMessage() throws Exception {
        Robolectric.buildActivity(AudioActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AudioActivity.class).putExtra("media_id", 99L)).setup();
        // Media id 99 is unknown to the server, and the server's own message is shown as the
        // toast.
        assertEquals("媒体不存在", backend.toast());
        // with the server out of reach, the network's error is shown
        Backend.outOfReach();
        Robolectric.buildActivity(AudioActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AudioActivity.class).putExtra("media_id", 2L)).setup();
        assertTrue(backend.toast().contains("127.0.0.1"));
    }
}
