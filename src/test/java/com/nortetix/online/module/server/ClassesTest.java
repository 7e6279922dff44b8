/*
 * Robolectric tests for the class services. They cover the server tab of MainActivity with its
 * class lists, empty view and hotline call. They also cover the class screens it leads to:
 * moments, center evaluations, growth timeline, weekly courses and recipes, and the month
 * timetable. Class screens are opened by open with a long "cid" and a title, and lists are read
 * only after list sees an adapter with rows. Backend data is edited before or during a test to
 * check loading, refreshing and paging, and findCell walks the calendar's view tree to reach one
 * day cell.
 */
package com.nortetix.online.module.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.DateUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        backend.login();
    }

    /**
     * Builds the activity of the given type with the class id as a long under "cid" and a fixed
     * title, then runs setup.
     */
    private <T extends android.app.Activity> T open(Class<T> type, long cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("cid", cid).putExtra("title", "班级");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private RecyclerView list(android.app.Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // The null check lets this wait on screens whose adapter is set only later; a list that
        // stays empty never passes.
        backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private MainActivity serverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_server)).performClick();
        // Clicking the tab queues the fragment switch, and idling the main looper runs it so the
        // server tab's views exist.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void serverTabListsClassesAndOpensThem() throws Exception {
        MainActivity main = serverTab();
        // The containers may not exist yet, so each check looks them up again and tests for null
        // before counting two entries.
        backend.await(() -> main.findViewById(R.id.server_container2) != null
                && ((LinearLayout) main.findViewById(R.id.server_container2)).getChildCount() == 2);
        LinearLayout kid = main.findViewById(R.id.server_container1);
        // The first container lists the class 大一班. Clicking it opens DynamicsActivity for class id
        // 11, and the first entry of the second container opens DynamicsCenterActivity.
        assertEquals("大一班", ((TextView) kid.getChildAt(0)).getText().toString());
        kid.getChildAt(0).performClick();
        Intent next = backend.next(main);
        assertEquals(DynamicsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11L, next.getLongExtra("cid", 0));
        ((LinearLayout) main.findViewById(R.id.server_container2)).getChildAt(0).performClick();
        assertEquals(DynamicsCenterActivity.class.getName(), backend.next(main).getComponent().getClassName());
    }

    @Test
    public void noClassesShowsEmptyView() throws Exception {
        // With classes cleared, none_server_container must become visible.
        backend.server.data().getJSONArray("classes").clear();
        MainActivity main = serverTab();
        backend.await(() -> main.findViewById(R.id.none_server_container) != null
                && main.findViewById(R.id.none_server_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotlineCallsAfterPermissionThroughMainScreen() throws Exception {
        MainActivity main = serverTab();
        Backend.click(main, R.id.btn_server_call);
        // Confirming the dialog requests the phone permission with request code 101.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // Robolectric records the request but does not answer it. The grant is therefore recorded
        // here, and onRequestPermissionsResult is called by hand with 0,
        // PackageManager.PERMISSION_GRANTED, after which the screen must start an ACTION_CALL
        // Intent with a tel: number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{0});
        Intent call = backend.next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400 555 0100", call.getDataString());
    }

    @Test
    public void momentsPageLikeAndOpenTiles() throws Exception {
        // the newest moment has no photos
        backend.server.find("moments", "class_moment_id", 8).getJSONArray("photo").clear();
        DynamicsActivity activity = open(DynamicsActivity.class, 11);
        RecyclerView moments = list(activity, R.id.dynamics_recyclerView);
        // Six moments load first, and row 5, the last loaded, is clicked before the drag.
        assertEquals(6, moments.getAdapter().getItemCount());
        Backend.clickRow(moments, 5);
        // This drag runs from 300 to 50, the opposite direction of the 50-to-400 drag in
        // centerRefreshStaysOnItsClass. Here it must grow the list from six to eight moments.
        Backend.drag(activity.findViewById(R.id.dyna_smart_refresh), 300, 50);
        backend.await(() -> moments.getAdapter().getItemCount() == 8);

        // After scrolling back, row 0 is the newest moment, and clicking it opens H5Activity.
        moments.scrollToPosition(0);
        Backend.clickRow(moments, 0);
        assertEquals(H5Activity.class.getName(), backend.next(activity).getComponent().getClassName());
        JSONObject newest = backend.server.find("moments", "class_moment_id", 8);
        // likes is read before tapping, and newest, the server's object for moment 8, is read
        // again in each check. The first tap must raise the count by one and show likes + 1 in
        // dyna_count, and the second tap must bring it back to likes.
        int likes = newest.getIntValue("likes");
        moments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dyna_item_good).performClick();
        backend.await(() -> newest.getIntValue("likes") == likes + 1);
        TextView count = moments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dyna_count);
        backend.await(() -> count.getText().toString().equals(String.valueOf(likes + 1)));
        moments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dyna_item_good).performClick();
        backend.await(() -> newest.getIntValue("likes") == likes);

        // The growth and media tiles open BabyGrowActivity and BabyMediaActivity.
        Backend.click(activity, R.id.baby_grow_rl);
        assertEquals(BabyGrowActivity.class.getName(), backend.next(activity).getComponent().getClassName());
        Backend.click(activity, R.id.baby_media_rl);
        assertEquals(BabyMediaActivity.class.getName(), backend.next(activity).getComponent().getClassName());
    }

    @Test
    public void centerRefreshStaysOnItsClass() throws Exception {
        DynamicsCenterActivity activity = open(DynamicsCenterActivity.class, 21);
        RecyclerView evaluations = list(activity, R.id.center_recyclerView);
        assertEquals(3, evaluations.getAdapter().getItemCount());
        // The copy of moment 9 gets id 99 and an empty liked_by list, and it is added to the
        // server's moments after the first load.
        JSONObject added = new JSONObject(backend.server.find("moments", "class_moment_id", 9));
        added.put("class_moment_id", 99);
        added.put("liked_by", new com.alibaba.fastjson.JSONArray());
        backend.server.data().getJSONArray("moments").add(added);
        // Dragging from 50 to 400 must take the class 21 list from three rows to four.
        Backend.drag(activity.findViewById(R.id.center_smart_refresh), 50, 400);
        backend.await(() -> evaluations.getAdapter().getItemCount() == 4);
        Backend.click(activity, R.id.timetable_rl);
        assertEquals(TimeTableActivity.class.getName(), backend.next(activity).getComponent().getClassName());
    }

    @Test
    public void growthTimeline() throws Exception {
        BabyGrowActivity activity = open(BabyGrowActivity.class, 11);
        RecyclerView grow = list(activity, R.id.grow_recyclerView);
        assertEquals(3, grow.getAdapter().getItemCount());
        // The first holder may not be laid out yet even when the list has rows, so the test waits
        // for it before reading the year label; row 0 must show its year.
        backend.await(() -> grow.findViewHolderForAdapterPosition(0) != null);
        TextView year = grow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grow_item_year);
        assertEquals("2026年", year.getText().toString());
        assertTrue(year.isShown());
        // the next moment, on another day of the same year, has no year line
        backend.await(() -> grow.findViewHolderForAdapterPosition(1) != null);
        assertFalse(grow.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grow_item_year).isShown());
    }

    @Test
    public void weeklyCoursesByWeek() throws Exception {
        BabyCourseActivity activity = open(BabyCourseActivity.class, 11);
        RecyclerView week = list(activity, R.id.course_week_recyclerView);
        // The week list has one cell per day, seven in all.
        assertEquals(7, week.getAdapter().getItemCount());
        Calendar calendar = Calendar.getInstance();
        // The week's Monday is the first comma-separated part of DateUtils.getWeekRange for today.
        String monday = DateUtils.getWeekRange(new Date()).split(",")[0];
        // Clicking day 0 is repeated inside each check until the course list shows two lessons,
        // since the week's data may arrive after the first click. Day 5 then has none and shows
        // the empty view.
        backend.await(() -> {
            Backend.clickRow(week, 0);
            return ((RecyclerView) activity.findViewById(R.id.course_item_recyclerView)).getAdapter().getItemCount() == 2;
        });
        Backend.clickRow(week, 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_baby_course_container).getVisibility());

        Backend.click(activity, R.id.course_next_week);
        // java.sql.Date.valueOf needs the Monday in yyyy-[m]m-[d]d form or it throws. Calendar.add
        // then rolls over months, so a Monday on the 28th of a 30-day month becomes the 5th of the
        // next month, which is formatted as MM-dd.
        calendar.setTime(java.sql.Date.valueOf(monday));
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        String nextMonday = DateUtils.formatDate(calendar.getTime(), "MM-dd");
        // After moving to the next week, day 0's label must come to equal that next Monday; the
        // click is repeated in each check until it does.
        backend.await(() -> {
            Backend.clickRow(week, 0);
            return ((TextView) week.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.week_item_tv))
                    .getText().toString().equals(nextMonday);
        });
    }

    @Test
    public void weeklyRecipes() throws Exception {
        // Recipes open with class id 0. Day 1 of this week must list three recipes, and day 6 of
        // the previous week shows the empty view.
        BabyFoodActivity activity = open(BabyFoodActivity.class, 0);
        RecyclerView week = list(activity, R.id.food_week_recyclerView);
        backend.await(() -> {
            Backend.clickRow(week, 1);
            return ((RecyclerView) activity.findViewById(R.id.food_item_recyclerView)).getAdapter().getItemCount() == 3;
        });
        Backend.click(activity, R.id.food_last_week);
        Backend.clickRow(week, 6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_baby_food_container).getVisibility());
    }

    @Test
    public void monthTimetableShowsADaysLessons() throws Exception {
        TimeTableActivity activity = open(TimeTableActivity.class, 21);
        ViewGroup lessons = activity.findViewById(R.id.mine_picked_schedule_layout);
        LinearLayout calendar = activity.findViewById(R.id.mine_picked_calendar_layout);
        backend.await(() -> calendar.getChildCount() > 0);
        // Finds the first Wednesday of the current month: start at day 1 and step forward at most
        // six days. A month starting on a Friday steps through Saturday, Sunday, Monday and
        // Tuesday and lands on day 6.
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(Calendar.DAY_OF_MONTH, 1);
        while (wednesday.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
            wednesday.add(Calendar.DAY_OF_MONTH, 1);
        }
        com.nortetix.online.widget.DateWidgetDayCell cell = findCell(calendar, wednesday);
        // The click is repeated in each check until exactly one lesson is listed, and that
        // lesson's title must be 口才表达.
        backend.await(() -> {
            cell.performClick();
            return lessons.getChildCount() == 1;
        });
        assertEquals("口才表达", ((TextView) lessons.getChildAt(0).findViewById(R.id.tt_title)).getText().toString());
    }

    /**
     * Depth-first search through the calendar's nested groups that returns the first
     * DateWidgetDayCell whose month and day of month match. The year is not compared, and when
     * nothing matches the method returns null.
     */
    private static com.nortetix.online.widget.DateWidgetDayCell findCell(ViewGroup group, Calendar day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof com.nortetix.online.widget.DateWidgetDayCell) {
                Calendar date = ((com.nortetix.online.widget.DateWidgetDayCell) child).getDate();
                // Comparing the month as well skips a cell with the same day number from another
                // month.
                if (date.get(Calendar.MONTH) == day.get(Calendar.MONTH) && date.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)) {
                    return (com.nortetix.online.widget.DateWidgetDayCell) child;
                }
            } else if (child instanceof ViewGroup) {
                com.nortetix.online.widget.DateWidgetDayCell found = findCell((ViewGroup) child, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
