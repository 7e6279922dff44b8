/*
 * Shows one week of days as a strip and, below it, the food list for one day of that week. On
 * start, initPresenter builds seven WeekDay entries for the week containing the current date and
 * asks the presenter for recipes between the week's start and end dates. The reply comes back
 * through showData, which stores each day's list in foodsByDay and shows either the list for
 * selectedIndex or the empty container. The last/next week buttons move selectedDate by seven days
 * and repeat the build-and-fetch, while tapping a day only reads foodsByDay and sends no request.
 * showData reads weekDays by index 0 to 6, so buildWeekDays must have run before any reply
 * arrives.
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
import com.nortetix.online.adapter.FoodAdapter;
import com.nortetix.online.adapter.WeekAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Food;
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

public class BabyFoodActivity extends BaseActivity<ServerPresenter> implements MediaContract.MediaView, WeekAdapter.WeekClickListener {
    @BindView(R.id.food_week_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.food_item_recyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.food_back_btn)
    Button backBtn;
    @BindView(R.id.food_last_week)
    TextView lastWeek;
    @BindView(R.id.food_next_week)
    TextView nextWeek;
    @BindView(R.id.none_baby_food_container)
    RelativeLayout noneBabyFoodContainer;
    private WeekAdapter weekAdapter;
    private FoodAdapter foodAdapter;
    private List<WeekDay> weekDays = new ArrayList<>();
    private Date selectedDate;
    /**
     * Position in weekDays of the day whose food showData displays. buildWeekDays sets it to
     * today's position when today falls in the built week, and otherwise leaves the old value.
     */
    private int selectedIndex = 0;
    private String todayDate;
    /**
     * Keyed by the "yyyy-MM-dd" date string that WeekDay.getCom_day returns. Entries are only ever
     * added or overwritten, so lists from weeks viewed earlier stay in the map.
     */
    private HashMap<String, List<Food>> foodsByDay = new HashMap<>();
    /**
     * The full format is the one shared key format for todayDate, each WeekDay's com_day and
     * foodsByDay, so all three must keep using it. The short "MM-dd" form is only the label shown
     * in the strip.
     */
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_food;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        weekAdapter = new WeekAdapter(this, this);
        recyclerView.setAdapter(weekAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        foodAdapter = new FoodAdapter(this);
        itemRecyclerView.setAdapter(foodAdapter);
    }

    @Override
    public void initPresenter() {
        presenter = new ServerPresenter(this);
        loadWeek();
    }

    private void loadWeek() {
        selectedDate = DateUtils.getCurrentDate();
        // todayDate is fixed here once. buildWeekDays compares against it to mark today, including
        // after the user moves to other weeks.
        todayDate = fullDateFormat.format(selectedDate);

        // the week range comes back as "start,end"
        String startDate = DateUtils.getWeekRange(selectedDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(selectedDate).split(",")[1];
        Log.v("week", startDate + "," + endDate);
        // Java evaluates the arguments left to right, so buildWeekDays has already updated
        // selectedIndex to today's position when selectedIndex is read as the second argument.
        weekAdapter.setDays(buildWeekDays(), selectedIndex);

        // The reply arrives later in showData, which looks up each of the seven weekDays built
        // above.
        presenter.getRecipes(startDate, endDate);
    }

    @Override
    public void showAlbums(String data) {

    }

    @Override
    public void showData(String msg) {
        JSONObject jsonObject = JSONObject.parseObject(msg);
        // Each day's full date is used as a key into the reply. Only a value that is a string
        // starting with "[" is parsed as a Food list, so a missing key or a non-array value adds
        // nothing for that day. For example, if only the third day's key maps to an array, only
        // that date gets an entry.
        for (int i = 0; i < 7; i++) {
            if (jsonObject.getString(weekDays.get(i).getCom_day()) != null && jsonObject.getString(weekDays.get(i).getCom_day()).startsWith("[")) {
                List<Food> foods = JsonUtils.parseList(jsonObject.getString(weekDays.get(i).getCom_day()), Food.class);
                foodsByDay.put(weekDays.get(i).getCom_day(), foods);
            }
        }
        // After parsing, the list or the empty container is shown for the day at selectedIndex.
        // That is today after the first load, and index 0 after a week change.
        if (foodsByDay.get(weekDays.get(selectedIndex).getCom_day()) != null) {
            noneBabyFoodContainer.setVisibility(View.GONE);
            itemRecyclerView.setVisibility(View.VISIBLE);
            foodAdapter.setFoods(foodsByDay.get(weekDays.get(selectedIndex).getCom_day()));
        } else {
            noneBabyFoodContainer.setVisibility(View.VISIBLE);
            itemRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setLoadState(int code, boolean noNetworkMark) {

    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.food_back_btn, R.id.food_last_week, R.id.food_next_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_back_btn:
                finish();
                break;
            case R.id.food_last_week:
                showLastWeek();
                break;
            case R.id.food_next_week:
                showNextWeek();
                break;
        }
    }

    /**
     * Moves selectedDate back by val days, so a negative val moves it forward: -7 sets DATE to the
     * current day plus 7. A lenient Calendar rolls that over the end of the month. The returned
     * "yyyy-MM-dd" string is only logged by callers.
     */
    private String shiftSelectedDate(int val) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - val);
        selectedDate = calendar.getTime();
        Date newDate = null;
        try {
            newDate = fullDateFormat.parse(fullDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fullDateFormat.format(newDate);
    }

    /**
     * Refills the shared weekDays list in place and returns that same instance, so the adapter and
     * showData see one list. With Monday as the first day of the week, index starts at
     * Calendar.MONDAY and each pass sets DAY_OF_WEEK one step later, producing seven consecutive
     * entries. Weekday names are short Chinese-locale names.
     */
    private List<WeekDay> buildWeekDays() {
        weekDays.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int index = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, index + i);
            WeekDay weekDay = new WeekDay();
            weekDay.setWeek(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA));
            weekDay.setDay(shortDateFormat.format(calendar.getTime()));
            weekDay.setCom_day(fullDateFormat.format(calendar.getTime()));
            if (weekDay.getCom_day().equals(todayDate)) {
                weekDay.setToday(true);
                selectedIndex = i;
            } else
                weekDay.setToday(false);
            weekDays.add(weekDay);
        }
        return weekDays;
    }

    private void showNextWeek() {
        // Passing -7 to shiftSelectedDate moves selectedDate seven days forward.
        Log.v("next", shiftSelectedDate(-7) + "");
        DateUtils.getWeekRange(selectedDate);
        // Resetting selectedIndex to 0 after buildWeekDays overrides the today position that
        // buildWeekDays may have set. The highlighted first day and the day that the next showData
        // displays therefore agree.
        weekAdapter.setDays(buildWeekDays(), 0);
        selectedIndex = 0;
        String startDate = DateUtils.getWeekRange(selectedDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(selectedDate).split(",")[1];
        presenter.getRecipes(startDate, endDate);
    }

    private void showLastWeek() {
        // Passing 7 to shiftSelectedDate moves selectedDate seven days back. The rest of the steps
        // mirror showNextWeek.
        Log.v("last", shiftSelectedDate(7) + "");
        DateUtils.getWeekRange(selectedDate);
        weekAdapter.setDays(buildWeekDays(), 0);
        selectedIndex = 0;
        String startDate = DateUtils.getWeekRange(selectedDate).split(",")[0];
        String endDate = DateUtils.getWeekRange(selectedDate).split(",")[1];
        presenter.getRecipes(startDate, endDate);
    }



    /**
     * Reads only the lists already stored in foodsByDay and does not change selectedIndex. A later
     * showData therefore displays the day at selectedIndex, not the tapped one.
     */
    @Override
    public void onWeekClicked(int index) {
        if (foodsByDay.get(weekDays.get(index).getCom_day()) != null) {
            noneBabyFoodContainer.setVisibility(View.GONE);
            itemRecyclerView.setVisibility(View.VISIBLE);
            foodAdapter.setFoods(foodsByDay.get(weekDays.get(index).getCom_day()));
        } else {
            noneBabyFoodContainer.setVisibility(View.VISIBLE);
            itemRecyclerView.setVisibility(View.GONE);
        }
    }
}
