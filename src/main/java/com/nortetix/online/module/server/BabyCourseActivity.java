/*
 * Shows one week of a child's course timetable: a strip of days built around the current date, and
 * below it the courses for the selected day. On start it reads the course id from the intent, gets
 * the week's range from DateUtils, fills the strip and asks ServerPresenter for that range. The
 * answer arrives in showData, which stores each day's course list by its yyyy-MM-dd date. showData
 * then shows the selected day's list or an empty panel. The last-week and next-week buttons move
 * currentDate by seven days and fetch again, and tapping a day shows that day from the stored
 * lists.
 */
package com.nortetix.online.module.server;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.adapter.BabyCourseAdapter;
import com.nortetix.online.adapter.WeekAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.BabyCourse;
import com.nortetix.online.bean.WeekDay;
import com.nortetix.online.util.DateUtils;
import com.nortetix.online.util.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BabyCourseActivity extends BaseActivity<ServerPresenter> implements WeekAdapter.WeekClickListener, MediaContract.MediaView {

    @BindView(R.id.course_back_btn)
    Button backBtn;
    @BindView(R.id.course_last_week)
    TextView courseLastWeek;
    @BindView(R.id.course_next_week)
    TextView courseNextWeek;
    @BindView(R.id.course_week_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.course_item_recyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.none_baby_course_container)
    RelativeLayout noneBabyCourseContainer;

    private WeekAdapter weekAdapter;
    /**
     * Rebuilt in place by buildWeekDays; once built it holds seven entries, with index 0 for
     * Monday.
     */
    private List<WeekDay> weekDays = new ArrayList<>();
    /**
     * Index into weekDays of the day whose courses are shown; buildWeekDays sets it to today's
     * index when today falls in the built week.
     */
    private int selectedIndex = 0;
    /**
     * Course lists keyed by yyyy-MM-dd date. showData only adds or replaces entries and nothing
     * removes them, so days from weeks viewed earlier stay in the map.
     */
    private HashMap<String, List<BabyCourse>> coursesByDay = new HashMap<>();
    private BabyCourseAdapter courseAdapter;
    /**
     * The date the shown week is built around; shiftWeek moves it.
     */
    private Date currentDate;
    /**
     * Today's date as yyyy-MM-dd, set once in loadCourses and used to mark today in the strip.
     */
    private String todayDate;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");
    /**
     * The course id from the intent extra "cid", or 0 when the extra is absent.
     */
    private long courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        weekAdapter = new WeekAdapter(this, this);
        recyclerView.setAdapter(weekAdapter);

        LinearLayoutManager itemManager = new LinearLayoutManager(this);
        itemRecyclerView.setLayoutManager(itemManager);
        courseAdapter = new BabyCourseAdapter(this);
        itemRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before loadCourses, because loadCourses calls it.
        presenter = new ServerPresenter(this);
        loadCourses();
    }

    private void loadCourses() {
        courseId = getIntent().getLongExtra("cid", 0);
        currentDate = DateUtils.getCurrentDate();
        todayDate = dateFormat.format(currentDate);
        // getWeekRange gives the start and end dates joined by a comma; after the split, index 0
        // is the start and 1 is the end.
        String starDate = DateUtils.getWeekRange(currentDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(currentDate).split(",")[1];

        Log.v("week", starDate + "," + endDate);
        // Arguments are evaluated left to right, so buildWeekDays sets selectedIndex to today's
        // position before it is read for the adapter.
        weekAdapter.setDays(buildWeekDays(), selectedIndex);
        presenter.getKidTimetable(starDate, endDate, String.valueOf(courseId));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showData(String message) {
        JSONObject data = JSONObject.parseObject(message);
        // Each of the seven built days is kept only if the response holds a value for that date
        // starting with "[", a JSON array. For example, a date mapped to an array gets its list
        // stored, while a date mapped to an empty string is skipped and keeps any earlier entry.
        for (int i = 0; i < 7; i++) {
            if (data.getString(weekDays.get(i).getCom_day()) != null && data.getString(weekDays.get(i).getCom_day()).startsWith("["))
                coursesByDay.put(weekDays.get(i).getCom_day(), JsonUtils.parseList(data.getString(weekDays.get(i).getCom_day()), BabyCourse.class));
        }
        // Shows the selected day's list, or the empty panel when no list is stored for that date.
        if (coursesByDay.get(weekDays.get(selectedIndex).getCom_day()) != null) {
            noneBabyCourseContainer.setVisibility(View.GONE);
            itemRecyclerView.setVisibility(View.VISIBLE);
            courseAdapter.replaceCourses(coursesByDay.get(weekDays.get(selectedIndex).getCom_day()));
        } else {
            noneBabyCourseContainer.setVisibility(View.VISIBLE);
            itemRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlbums(String message) {

    }

    @Override
    public void setLoadState(int state, boolean isPlaying) {
    }

    /**
     * Moves currentDate back by n days, or forward when n is negative, and returns the new date as
     * yyyy-MM-dd. For example, n = 7 from a Wednesday gives the previous Wednesday.
     */
    private String shiftWeek(int n) {
        Calendar c = Calendar.getInstance();//获得一个日历的实例
        Date date = null;
        c.setTime(currentDate);//设置日历时间
        // A DATE below 1 or past the month's end is accepted because Calendar is lenient by
        // default and rolls into the next or previous month.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - n);
        currentDate = c.getTime();
        try {
            date = dateFormat.parse(dateFormat.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(date);

    }

    /**
     * Fills weekDays with the seven days of currentDate's week, Monday first, marks today and
     * returns the same list.
     */
    private List<WeekDay> buildWeekDays() {
        weekDays.clear();
        Calendar c = Calendar.getInstance();//获得一个日历的实例
        c.setTime(currentDate);
        // The week starts on Monday, so DAY_OF_WEEK offsets from one_day run from Monday through
        // Sunday.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int one_day = c.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            c.set(Calendar.DAY_OF_WEEK, one_day + i);
            WeekDay weekDay = new WeekDay();
            // The strip label is the short weekday name in Chinese.
            weekDay.setWeek(c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA));
            weekDay.setDay(shortDateFormat.format(c.getTime()));
            weekDay.setCom_day(dateFormat.format(c.getTime()));
            // When today is not in this week, selectedIndex keeps its earlier value.
            if (weekDay.getCom_day().equals(todayDate)) {
                weekDay.setToday(true);
                selectedIndex = i;
            } else {
                weekDay.setToday(false);
            }
            weekDays.add(weekDay);
        }
        return weekDays;
    }

    /**
     * shiftWeek(-7) moves currentDate a week forward. The strip is then rebuilt with its first day
     * selected, and the new week's range is fetched.
     */
    private void goToNextWeek() {
        Log.v("next", "" + shiftWeek(-7));
        DateUtils.getWeekRange(currentDate);
        weekAdapter.setDays(buildWeekDays(), 0);
        // Reset after buildWeekDays, which may have set it to today's index, so that it matches
        // the 0 given to the adapter.
        selectedIndex = 0;
        String starDate = DateUtils.getWeekRange(currentDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(currentDate).split(",")[1];
        presenter.getKidTimetable(starDate, endDate, String.valueOf(courseId));
    }

    /**
     * Mirrors goToNextWeek, moving seven days back.
     */
    private void goToLastWeek() {
        Log.v("last", "" + shiftWeek(7));
        DateUtils.getWeekRange(currentDate);
        weekAdapter.setDays(buildWeekDays(), 0);
        selectedIndex = 0;
        String starDate = DateUtils.getWeekRange(currentDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(currentDate).split(",")[1];
        presenter.getKidTimetable(starDate, endDate, String.valueOf(courseId));
    }

    @OnClick({R.id.course_back_btn, R.id.course_last_week, R.id.course_next_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_back_btn:
                finish();
                break;
            case R.id.course_last_week:
                goToLastWeek();
                break;
            case R.id.course_next_week:
                goToNextWeek();
                break;
        }
    }

    /**
     * Same show-or-empty logic as showData, but for the day the user tapped.
     */
    @Override
    public void onWeekClicked(int index) {
        // The tapped index is not saved into selectedIndex, so a later showData shows the
        // previously selected day again.
        if (coursesByDay.get(weekDays.get(index).getCom_day()) != null) {
            noneBabyCourseContainer.setVisibility(View.GONE);
            itemRecyclerView.setVisibility(View.VISIBLE);
            courseAdapter.replaceCourses(coursesByDay.get(weekDays.get(index).getCom_day()));
        } else {
            noneBabyCourseContainer.setVisibility(View.VISIBLE);
            itemRecyclerView.setVisibility(View.GONE);
        }
    }
}
