/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls: a date picker dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A date picker: year, month and day wheels with 取消 and 确定 buttons, shown in a dialog. */
public class TimePickerView {

    private final LinearLayout container;
    private final DatePicker picker;
    private final Dialog dialog;

    public TimePickerView(final Context context, final OnTimeSelectListener selectListener, final OnTimeSelectChangeListener changeListener,
             final View.OnClickListener cancelListener, boolean asDialog) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        final Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttons);
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        Calendar now = Calendar.getInstance();
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (changeListener != null) {
                            changeListener.onTimeSelectChanged(date());
                        }
                    }
                });
        container.addView(picker);
        dialog = asDialog ? new Dialog(context) : null;
        if (dialog != null) {
            dialog.setContentView(container);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onTimeSelect(date(), v);
                dismiss();
            }
        });
    }

    private java.util.Date date() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the picker. */
    public void show() {
        // Does nothing when the picker is not a dialog, unlike Android-PickerView, which then
        // attaches the picker to the activity's decor view and shows it at the bottom of the
        // screen.
        if (dialog != null) {
            dialog.show();
        }
    }

    /** The dialog, or null when the picker isn't one. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The layout that holds the picker inside its dialog. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
