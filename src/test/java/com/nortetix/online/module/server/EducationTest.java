/*
 * Drives the education screens under Robolectric against the Backend rule's server: the tag list
 * opens a page of albums, an album opens the audio player, and the player walks its track list.
 * The helpers build each activity straight from an intent and wait for its first reply, so a test
 * can start at any screen. Playback goes through the shared XmPlayerManager, which is released
 * after every test.
 */
package com.nortetix.online.module.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * XmPlayerManager is reached through a static getInstance, so playback left running by one
     * test would otherwise still be there when the next one begins.
     */
    @After
    public void releasePlayer() {
        XmPlayerManager.release();
    }

    /**
     * Opens the album page for a tag with the same extras the tag list sends. It returns once the
     * page has either rows or its empty view, and the second case lets tag 5, which has no albums,
     * use this helper too.
     */
    private XMMediaActivity albums(int tag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMMediaActivity.class)
                .putExtra("id", tag).putExtra("title", "儿歌");
        XMMediaActivity activity = Robolectric.buildActivity(XMMediaActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.xm_recyclerView);
        backend.await(() -> list.getAdapter().getItemCount() > 0
                || activity.findViewById(R.id.none_xmmedia_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Unlike albums, nothing is awaited here: one idle of the main looper is expected to run the
     * posted load and start playback, which the player tests check straight away.
     */
    private XMAudioActivity player(long album) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMAudioActivity.class).putExtra("album_id", album);
        XMAudioActivity activity = Robolectric.buildActivity(XMAudioActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(XMAudioActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tagOpensItsAlbums() throws Exception {
        EducationActivity education = backend.start(EducationActivity.class);
        Backend.clickRow(education.findViewById(R.id.education_recyclerView), 0);
        // The click is not followed; backend.next hands back the intent the tag list asked to
        // start, so its extras can be compared with those albums() sends.
        Intent next = backend.next(education);
        assertEquals(XMMediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("儿歌", next.getStringExtra("title"));
    }

    @Test
    public void albumsArePagedAndOpenThePlayer() throws Exception {
        XMMediaActivity activity = albums(1);
        RecyclerView list = activity.findViewById(R.id.xm_recyclerView);
        // The first page holds 6 albums, and tag 1 has one more that the pull-up below fetches.
        assertEquals(6, list.getAdapter().getItemCount());
        Backend.clickRow(list, 0);
        Intent next = backend.next(activity);
        assertEquals(XMAudioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("album_id", 0));

        Backend.clickRow(list, 5);
        SmartRefreshLayout refresh = activity.findViewById(R.id.xmmedia_smart_refresh);
        // Dragging from y 400 up to 100 is a pull-up that loads the next page, taking the list
        // from 6 rows to 7.
        Backend.drag(refresh, 400, 100);
        backend.await(() -> list.getAdapter().getItemCount() == 7);
        // The list goes back to its top and is laid out before the downward drag, so the drag from
        // 100 to 400 acts as a refresh, which reloads only the first page and brings the count
        // back to 6.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        Backend.drag(refresh, 100, 400);
        backend.await(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void tagWithoutAlbumsShowsEmptyView() throws Exception {
        XMMediaActivity activity = albums(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_xmmedia_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.xm_recyclerView).getVisibility());
    }

    @Test
    public void playerPlaysTheAlbumAndMovesOn() throws Exception {
        XMAudioActivity activity = player(101);
        XmPlayerManager manager = XmPlayerManager.getInstance(activity);
        assertTrue(manager.isPlaying());
        assertEquals("小星星", text(activity, R.id.audio_title));

        Backend.click(activity, R.id.ivNext);
        assertEquals("两只老虎", ((Track) manager.getCurrSound()).getTrackTitle());
        assertEquals("两只老虎", text(activity, R.id.audio_title));
        Backend.click(activity, R.id.ivLast);
        assertEquals("小星星", ((Track) manager.getCurrSound()).getTrackTitle());
        // Three seconds of main-looper time move the player on by 3000 ms. For example, a position
        // of 62000 gives 65000, shown as "01:05" because 65000 / 60000 is 1 and 65000 / 1000 % 60
        // is 5.
        int position = manager.getPlayCurrPositon();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(position + 3000, manager.getPlayCurrPositon());
        assertEquals(String.format("%02d:%02d", (position + 3000) / 60000, (position + 3000) / 1000 % 60),
                text(activity, R.id.tvCurrentTime));
        Backend.click(activity, R.id.ivLast);
        assertEquals("当前为第一首", backend.toast());

        // The seek bar uses a 0 to 100 scale, so seeking to half the track leaves it at 50.
        manager.seekToByPercent(0.5f);
        assertEquals(50, ((android.widget.SeekBar) activity.findViewById(R.id.musicSeekBar)).getProgress());

        Backend.click(activity, R.id.ivPlayOrPause);
        assertFalse(manager.isPlaying());
        Backend.click(activity, R.id.ivPlayOrPause);
        assertTrue(manager.isPlaying());
    }

    @Test
    public void playListPopupLoadsMoreAndPlaysARow() throws Exception {
        XMAudioActivity activity = player(101);
        // The play list opens as a PopupWindow, so it is found through the application shadow
        // rather than among the activity's views.
        Backend.click(activity, R.id.audio_list_btn);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("共15个音频", ((TextView) content.findViewById(R.id.audio_num)).getText().toString());
        RecyclerView list = content.findViewById(R.id.play_list);
        Backend.clickRow(list, 14);
        View refresh = content.findViewById(R.id.audio_smart_refresh);
        // After the pull-up the list holds 17 rows, and picking the last one plays that track and
        // closes the popup.
        Backend.drag(refresh, 300, 50);
        backend.await(() -> list.getAdapter().getItemCount() == 17);
        Backend.clickRow(list, 16);
        assertEquals("粉刷匠", ((Track) XmPlayerManager.getInstance(activity).getCurrSound()).getTrackTitle());
        assertFalse(popup.isShowing());
    }

    @Test
    public void albumWithoutTracksPlaysNothing() throws Exception {
        // Album 103 has no tracks: nothing starts, the title stays empty, and next reports the end
        // of the list.
        XMAudioActivity activity = player(103);
        assertFalse(XmPlayerManager.getInstance(activity).isPlaying());
        assertEquals("", text(activity, R.id.audio_title));
        Backend.click(activity, R.id.ivNext);
        assertEquals("已经到达最后一首", backend.toast());
    }
}
