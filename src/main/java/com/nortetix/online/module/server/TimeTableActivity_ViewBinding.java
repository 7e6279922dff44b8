/*
 * Connects the activity's views to its fields and sends clicks on the three buttons to its
 * onClick, then undoes all of this in unbind. The constructor looks up each view by id in source,
 * casts it, stores it on the target, and keeps the three button views so their listeners can be
 * removed later. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class TimeTableActivity_ViewBinding<T extends TimeTableActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listeners it set.
     */
    private View beforeMonthBtnView;
    private View afterMonthBtnView;
    private View backBtnView;

    @UiThread
    public TimeTableActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookup fails if the id is not present in source, and the quoted text names
        // the field in that error.
        target.monthNameTv = Utils.findRequiredViewAsType(source, R.id.mine_picked_month_name_tv, "field 'monthNameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mine_picked_before_month_btn, "field 'beforMonBtn' and method 'onClick'");
        target.beforMonBtn = Utils.castView(view, R.id.mine_picked_before_month_btn, "field 'beforMonBtn'", Button.class);
        beforeMonthBtnView = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives while a click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_picked_after_month_btn, "field 'afterMonBtn' and method 'onClick'");
        target.afterMonBtn = Utils.castView(view, R.id.mine_picked_after_month_btn, "field 'afterMonBtn'", Button.class);
        afterMonthBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.mine_picked_calendar_layout, "field 'calendarLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.timetable_back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.timetable_back_btn, "field 'backBtn'", Button.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.mine_picked_schedule_layout, "field 'scheduleLayout'", LinearLayout.class);
        target.noneSchedule = Utils.findRequiredViewAsType(source, R.id.none_schedule_container, "field 'noneSchedule'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.monthNameTv = null;
        target.beforMonBtn = null;
        target.afterMonBtn = null;
        target.calendarLayout = null;
        target.backBtn = null;
        target.scheduleLayout = null;
        target.noneSchedule = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // listeners that capture it.
        beforeMonthBtnView.setOnClickListener(null);
        beforeMonthBtnView = null;
        afterMonthBtnView.setOnClickListener(null);
        afterMonthBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        this.target = null;
    }
}
