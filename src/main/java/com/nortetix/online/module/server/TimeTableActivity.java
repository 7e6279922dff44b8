/*
 * Builds a month calendar as a grid of day cells and lists schedule entries whose begin day equals
 * a chosen date. Once the calendar layout has been measured, setupCalendar sizes the cells, draws
 * the grid and asks the presenter for one month of schedules. The reply comes back in showData,
 * which fills scheduleList, and showSchedulesForDate renders the matching rows. The previous and
 * next buttons change displayMonth and displayYear, empty the list, relabel the existing cells and
 * request the new month. Tapping a cell only re-filters entries that are already loaded.
 */
package com.nortetix.online.module.server;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.MonthScheduleInfo;
import com.nortetix.online.util.DateUtils;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.DateWidgetDayCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar screen: shows a six-week grid for one month and lists the schedule entries whose
 * begin day matches the selected date. Schedules are fetched per month through the presenter, and
 * the reply arrives in showData.
 */
public class TimeTableActivity extends BaseActivity<ServerPresenter> implements View.OnClickListener, MediaContract.MediaView {

    @BindView(R.id.mine_picked_month_name_tv)
    TextView monthNameTv;
    @BindView(R.id.mine_picked_before_month_btn)
    Button beforMonBtn;
    @BindView(R.id.mine_picked_after_month_btn)
    Button afterMonBtn;
    @BindView(R.id.mine_picked_calendar_layout)
    LinearLayout calendarLayout;
    @BindView(R.id.timetable_back_btn)
    Button backBtn;
    @BindView(R.id.mine_picked_schedule_layout)
    LinearLayout scheduleLayout;
    @BindView(R.id.none_schedule_container)
    RelativeLayout noneSchedule;

    /**
     * Read from the "cid" intent extra, defaulting to 0 when absent, and sent as a string with
     * every schedule request.
     */
    private long courseId;

    /**
     * Static, so it is shared by every instance of this activity; after alignToWeekStart it holds
     * the date of the top-left cell rather than a day of the displayed month.
     */
    public static Calendar currentCalendar = Calendar.getInstance();
    private int gridWidth = 0;
    /**
     * Derived from gridWidth divided by 7, plus one pixel; each cell is built as a square of this
     * size.
     */
    private int cellSize = 0;//日期格子的大小
    private int calendarWidth = 0;
    /**
     * Reset to the current time in computeCalendarStart and used only to mark today's cell.
     */
    private Calendar todayCalendar = Calendar.getInstance();
    private Calendar cellDateCalendar = Calendar.getInstance();
    /**
     * A time of 0 means "nothing selected"; the month buttons set it to 0 and updateDayCells then
     * highlights no cell.
     */
    private Calendar selectedCalendar = Calendar.getInstance();//选中的日期
    /**
     * A yyyy-MM-dd string that showData uses to pick which loaded entries to render.
     */
    private String selectedDate;//选中的日期

    private final int rowCount = 6;//日历的行数
    /**
     * Zero-based like Calendar.MONTH, so January is 0 and December is 11.
     */
    private int displayMonth = 0;//显示的月份
    private int displayYear = 0;//显示的年份
    /**
     * alignToWeekStart only handles SUNDAY and MONDAY as the week start.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;

    private LinearLayout weekContainer = null;
    /**
     * Filled row by row, so with six rows of seven it holds 42 cells, and cell i shows the
     * top-left date plus i days.
     */
    private ArrayList<DateWidgetDayCell> dayCells = new ArrayList<DateWidgetDayCell>();

    /**
     * The yyyy-MM-dd keys of the displayed month, rebuilt by buildMonthDates before each reply is
     * read.
     */
    private List<String> dateStrings = new ArrayList<String>();
    private Calendar monthCalendar = Calendar.getInstance(Locale.CHINA);

    /**
     * Entries gathered from showData; it is emptied only when the month changes.
     */
    private List<MonthScheduleInfo> scheduleList = new ArrayList<>();

    @Override
    public void setLoadState(final int state, boolean setAdapter) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        setupCalendar();
    }

    private void setupCalendar() {
        courseId = getIntent().getLongExtra("cid", 0L);
        // The layout's width is unknown until it has been laid out, so the sizing and first
        // request wait for a global layout pass.
        calendarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that later layout passes do not rebuild the grid
                // or send the request again.
                calendarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                calendarWidth = calendarLayout.getWidth();
                // Example: a width of 1080 px, with dp2px(20) returning 60, gives a gridWidth of
                // 1020 and a cellSize of 1020 / 7 + 1 = 146.
                gridWidth = calendarWidth - DensityUtils.dp2px(20.0F);
                cellSize = (gridWidth / 7) + 1;
                refreshCalendar();
                // This runs after refreshCalendar, so the first reply from showData filters on
                // today's date.
                selectedDate = DateUtils.formatDate(DateUtils.getCurrentDate(), "yyyy-MM-dd");
                // At this point selectedCalendar still holds the time it was created with, so the
                // first request covers that month.
                String startDate = DateUtils.formatDate(DateUtils.getMonthFirstDay(selectedCalendar.getTime()), "yyyy-MM-dd");
                String endDate = DateUtils.formatDate(DateUtils.getMonthLastDay(selectedCalendar.getTime()), "yyyy-MM-dd");
                Log.v("date", startDate + "," + endDate);
                presenter.getTimetableCenter(startDate, endDate, String.valueOf(courseId));

            }
        });
    }

    /**
     * 把某月的天数放入列表
     *
     * @param year  某年
     * @param month 某月
     */
    public void buildMonthDates(int year, int month) {
        // Cleared so that keys from a previously shown month are not looked up again.
        dateStrings.clear();
        // The month is 0-based here, which is why monthOne adds one for the text.
        monthCalendar.set(year, month, 1);
        int yearOne = monthCalendar.get(Calendar.YEAR);
        int monthOne = monthCalendar.get(Calendar.MONTH) + 1;
        // getActualMaximum follows the real month length, from 28 to 31, including leap years.
        int days = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            String date = null;
            // The four branches zero-pad the month and the day separately, so month index 2 with
            // day 5 gives "-03-05", and month index 10 with day 20 gives "-11-20".
            if (monthOne < 10 && i < 10) {
                date = yearOne + "-0" + monthOne + "-0" + i;
            }
            if (monthOne < 10 && i >= 10) {
                date = yearOne + "-0" + monthOne + "-" + i;
            }
            if (monthOne >= 10 && i < 10) {
                date = yearOne + "-" + monthOne + "-0" + i;
            }
            if (monthOne >= 10 && i >= 10) {
                date = yearOne + "-" + monthOne + "-" + i;
            }
            dateStrings.add(date);
        }
    }

    @Override
    public void showData(String s) {
        // The reply is a JSON object keyed by yyyy-MM-dd dates.
        JSONObject jsonObject = JSONObject.parseObject(s);
        // Keys are built from the displayed month, so only dates in that month are read from the
        // reply.
        buildMonthDates(displayYear, displayMonth);
        for (int i = 0; i < dateStrings.size(); i++) {
            // A missing key yields null and is skipped, and only values that begin with "[" are
            // parsed as a list; the parsed entries are appended to scheduleList without clearing
            // it first.
            if (jsonObject.getString(dateStrings.get(i)) != null && jsonObject.getString(dateStrings.get(i)).startsWith("[")) {
                scheduleList.addAll(JsonUtils.parseList(jsonObject.getString(dateStrings.get(i)), MonthScheduleInfo.class));
            }
        }
        showSchedulesForDate(selectedDate);
    }

    private void showSchedulesForDate(String date) {
        // Old rows are removed first so that repeated calls replace the list instead of stacking
        // onto it.
        scheduleLayout.removeAllViews();
        List<MonthScheduleInfo> tempList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        if (scheduleList != null && scheduleList.size() > 0) {
            for (int i = 0, tag = scheduleList.size(); i < tag; i++) {
                MonthScheduleInfo info = scheduleList.get(i);
                // An exact string comparison, so begin_day has to use the same yyyy-MM-dd form as
                // date.
                if (info.getBegin_day().equals(date)) {
                    tempList.add(info);
                }
            }
            if (tempList.size() > 0) {
                noneSchedule.setVisibility(View.GONE);
                for (int j = 0; j < tempList.size(); j++) {
                    MonthScheduleInfo tinfo = tempList.get(j);
                    // Inflated without a parent, then added to scheduleLayout below.
                    View itemView = inflater.inflate(R.layout.schedu_item_layout, null);
                    TextView ttDate = itemView.findViewById(R.id.tt_date);
                    TextView ttTitle = itemView.findViewById(R.id.tt_title);
                    TextView ttName = itemView.findViewById(R.id.tt_name);
                    TextView ttAddr = itemView.findViewById(R.id.tt_addr);
                    ImageView ttAvatar = itemView.findViewById(R.id.tt_avatar);
                    ttDate.setText(tinfo.getBegin_day());
                    ttTitle.setText(tinfo.getCourse_name());
                    ttName.setText(tinfo.getTeacher_name());
                    ttAddr.setText(tinfo.getSchool_address());
                    // The avatar is only requested when the URL is not blank; otherwise the image
                    // view keeps its layout default.
                    if(!DisplayFormatUtil.isBlank(tinfo.getTeacher_avatar())){
                        Glide.with(this).load(tinfo.getTeacher_avatar()).into(ttAvatar);
                    }
                    scheduleLayout.addView(itemView);
                }
            } else {
                // The empty-state container is shown both when nothing matches the date and when
                // nothing is loaded at all.
                noneSchedule.setVisibility(View.VISIBLE);
            }
        } else {
            noneSchedule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新计算日期格子
     */
    private void refreshCalendar() {
        // The order matters: computeCalendarStart sets displayMonth, displayYear and the title,
        // buildCalendarGrid creates the cells using cellSize, and updateDayCells then labels them
        // from currentCalendar.
        currentCalendar = computeCalendarStart();
        calendarLayout.removeAllViews();
        calendarLayout.addView(buildCalendarGrid());
        updateDayCells();
    }

    /**
     * 计算上个月应该做几格，并把时间戳赋给当前
     *
     * @return 日历
     */
    private Calendar computeCalendarStart() {
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.setFirstDayOfWeek(firstDayOfWeek);

        // With no selection the grid is built around today; otherwise it is built around the month
        // of the selected date.
        if (selectedCalendar.getTimeInMillis() == 0) {
            // 初始化
            currentCalendar.setTimeInMillis(System.currentTimeMillis());
            currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
        } else {
            currentCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
            currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
        }

        alignToWeekStart();

        return currentCalendar;
    }

    /**
     * 取得表头上第一个格子的日期
     */
    private void alignToWeekStart() {
        //显示年月赋值
        displayMonth = currentCalendar.get(Calendar.MONTH);
        // The displayed month and year are taken before the calendar is moved back into the
        // previous month.
        displayYear = currentCalendar.get(Calendar.YEAR);

        // 重置到当月第一天
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Zeroing the hour, minute and second keeps the grid start at midnight before stepping
        // back by whole days.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        //更新月历名称
        updateMonthTitle();

        // dow is the number of leading cells taken by days of the previous month.
        int dow = 0;
        if (firstDayOfWeek == Calendar.MONDAY) {
            // With Monday first, a month starting on a Wednesday (DAY_OF_WEEK 4) gives 4 - 2 = 2;
            // a Sunday (1) gives -1, which becomes 6.
            dow = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1 - 1;
            if (dow < 0) {
                dow = 6;
            }
        }

        if (firstDayOfWeek == Calendar.SUNDAY) {
            // With Sunday first, a month starting on a Wednesday gives 4 - 1 = 3 leading cells.
            dow = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dow < 0) {
                dow = 6;
            }
        }
        // Stepping back can cross into the previous month or year, leaving currentCalendar on the
        // date of the top-left cell.
        currentCalendar.add(Calendar.DAY_OF_WEEK, -dow);
    }

    /**
     * 更新表头
     */
    private void updateMonthTitle() {
        // Runs while the calendar is still on the 1st, so the title shows the displayed month; it
        // joins the year and the 1-based month with the two escaped characters.
        String month = currentCalendar.get(Calendar.YEAR)
                + "\u5e74"
                + (currentCalendar.get(Calendar.MONTH) + 1)
                + "\u6708";
        monthNameTv.setText(month);
    }

    /**
     * 创建日历格子
     *
     * @return 日历视图
     */
    private View buildCalendarGrid() {
        /// 格子包含了一个星期的
        weekContainer = createRowLayout(LinearLayout.VERTICAL);
        weekContainer.setBackgroundColor(getResources().getColor(R.color.line_color));
        // Cleared so that the list holds only the cells of the grid built now, in display order.
        dayCells.clear();
        for (int i = 0; i < rowCount; i++) {
            View row;
            // The last row is built with type 1 and every other row with 0; the value is passed
            // unchanged to each DateWidgetDayCell.
            if (i == rowCount - 1) {
                row = createWeekRow(1);
            }  else {
                row = createWeekRow(0);
            }
            weekContainer.addView(row);
        }

        return weekContainer;
    }

    /**
     * 创建一个星期的格子
     *
     * @return 表示一个星期的视图
     */
    private View createWeekRow(int type) {
        LinearLayout row = createRowLayout(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            DateWidgetDayCell dayCell = new DateWidgetDayCell(this, cellSize, cellSize, type);
            dayCell.setItemClick(dayClickListener);
            dayCells.add(dayCell);

            row.addView(dayCell);
        }
        return row;
    }

    /**
     * 创建线形布局
     *
     * @param type 样式
     * @return 视图
     */
    private LinearLayout createRowLayout(int type) {
        LinearLayout row = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);
        row.setOrientation(type);
        return row;
    }

    /**
     * 刷新每个格子的日期与选中状态
     *
     * @return 选中的格子
     */
    private DateWidgetDayCell updateDayCells() {
        boolean hasSelected = selectedCalendar.getTimeInMillis() != 0;

        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH);
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        // Works on a copy so that currentCalendar keeps the grid start while this loop steps one
        // day per cell.
        cellDateCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());
        DateWidgetDayCell selectedCell = null;
        for (int i = 0; i < dayCells.size(); i++) {
            int year = cellDateCalendar.get(Calendar.YEAR);
            int month = cellDateCalendar.get(Calendar.MONTH);
            int day = cellDateCalendar.get(Calendar.DAY_OF_MONTH);

            DateWidgetDayCell cell = dayCells.get(i);

            boolean isToday = todayCalendar.get(Calendar.YEAR) == year && todayCalendar.get(Calendar.MONTH) == month && todayCalendar.get(Calendar.DAY_OF_MONTH) == day;
            // Needs a full match on year, month and day, because a grid shows days from the
            // neighbouring months as well.
            boolean isSelected = hasSelected && (selectedDay == day && selectedMonth == month && selectedYear == year);
            cell.setSelected(isSelected);
            if (isSelected) {
                selectedCell = cell;
            }

            // 本月
            cell.setData(year, month, day, isToday, displayMonth);
            cellDateCalendar.add(Calendar.DATE, 1);
            cell.invalidate();
        }
        weekContainer.invalidate();
        return selectedCell;
    }

    private void showPreviousMonth() {
        // 清空当前月的日期数据
        if (scheduleList != null && scheduleList.size() > 0)
            scheduleList.clear();
        // Clears the selection, so no cell is highlighted after the move.
        selectedCalendar.setTimeInMillis(0);
        displayMonth--;
        // January (0) wraps to December (11) of the previous year.
        if (displayMonth == -1) {
            displayMonth = 11;
            displayYear--;
        }
        // The existing cells are relabelled; the grid views are not rebuilt.
        resetToMonth();

        // The filter date becomes the 1st of the new month, so the reply first lists that day's
        // entries.
        selectedDate = displayYear + "-" + DateUtils.formatTwoDigits(displayMonth + 1) + "-01";
        System.out.println(selectedDate);
        requestMonthSchedule();
    }

    private void showNextMonth() {
        // 清空当前月的日期数据
        if (scheduleList != null && scheduleList.size() > 0)
            scheduleList.clear();
        selectedCalendar.setTimeInMillis(0);
        displayMonth++;
        // December (11) wraps to January (0) of the next year.
        if (displayMonth == 12) {
            displayMonth = 0;
            displayYear++;
        }
        resetToMonth();
        selectedDate = displayYear + "-" + DateUtils.formatTwoDigits(displayMonth + 1) + "-01";
        System.out.println(selectedDate);
        requestMonthSchedule();
    }

    private void requestMonthSchedule() {
        // Passes displayYear and the 0-based displayMonth to DateUtils and formats both bounds as
        // yyyy-MM-dd.
        String startDate = DateUtils.formatDate(DateUtils.getFirstDayOfMonth(displayYear, displayMonth), "yyyy-MM-dd");
        String endDate = DateUtils.formatDate(DateUtils.getLastDayOfMonth(displayYear, displayMonth), "yyyy-MM-dd");
        Log.v("date", startDate + "," + endDate);
        presenter.getTimetableCenter(startDate, endDate, String.valueOf(courseId));
    }

    private void resetToMonth() {
        // Moves currentCalendar to the 1st of the displayed month; alignToWeekStart then reads
        // displayMonth and displayYear back from it and moves it to the first cell.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.set(Calendar.MONTH, displayMonth);
        currentCalendar.set(Calendar.YEAR, displayYear);
        alignToWeekStart();
        updateDayCells();
    }

    /**
     * Clicks reach this method through the generated binding, which registers it for all three
     * buttons.
     */
    @OnClick({R.id.mine_picked_after_month_btn, R.id.mine_picked_before_month_btn, R.id.timetable_back_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_picked_after_month_btn:
                showNextMonth();
                break;
            case R.id.mine_picked_before_month_btn:
                showPreviousMonth();
                break;
            case R.id.timetable_back_btn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }

    private DateWidgetDayCell.OnItemClickListener dayClickListener = new DateWidgetDayCell.OnItemClickListener() {

        @Override
        public void onItemClick(DateWidgetDayCell dayCell) {
            // Cells that report themselves as not clickable are ignored.
            if (!dayCell.isCellClickable())
                return;
            selectedCalendar.setTimeInMillis(dayCell.getDate().getTimeInMillis());
            dayCell.setSelected(true);
            // The whole grid is relabelled so that the highlight moves from the old cell to this
            // one.
            updateDayCells();

            // Builds the same zero-padded yyyy-MM-dd form that begin_day is compared against.
            String day = dayCell.getDate().get(Calendar.YEAR)
                    + "-" + DateUtils.formatTwoDigits(dayCell.getDate().get(Calendar.MONTH) + 1)
                    + "-" + DateUtils.formatTwoDigits(dayCell.getDate().get(Calendar.DAY_OF_MONTH));

            // Filters the entries that are already loaded; no new request is sent.
            showSchedulesForDate(day);
        }
    };

    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAlbums(String albums) {

    }
}
