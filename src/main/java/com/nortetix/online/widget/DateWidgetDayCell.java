/*
 * Draws one day of a month grid. setData stores the date, whether it is today and whether it falls
 * in the month on show, and onDraw paints from those flags and the view's selected state. The cell
 * only reports taps to its listener; selecting cells and checking isCellClickable are up to that
 * listener.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * A day of the month calendar: its number, today and the chosen day marked, days of other months
 * greyed and not clickable.
 */
public class DateWidgetDayCell extends View {

    public interface OnItemClickListener {
        void onItemClick(DateWidgetDayCell cell);
    }

    /**
     * Holds only the day set by setData; clear first drops the time fields and any earlier value.
     */
    private final Calendar date = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int type;
    private OnItemClickListener listener;
    private boolean today;
    private boolean inMonth;

    /** type 1 is a cell of the last row. */
    public DateWidgetDayCell(Context context, int width, int height, int type) {
        super(context);
        this.type = type;
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is a third of the cell height, e.g. a 90 px cell gets 30 px text.
        paint.setTextSize(height / 3f);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(DateWidgetDayCell.this);
                }
            }
        });
    }

    public void setItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The day (month from 0) and the month on show. */
    public void setData(int year, int month, int day, boolean isToday, int displayMonth) {
        date.clear();
        date.set(year, month, day);
        today = isToday;
        // Days from the neighbouring months have a month other than the one on show, so they are
        // drawn grey and report themselves as not clickable.
        inMonth = month == displayMonth;
    }

    public boolean isCellClickable() {
        return inMonth;
    }

    public Calendar getDate() {
        return date;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            paint.setColor(Color.parseColor("#E65100"));
            // The selection disc's radius is the shorter side divided by 2.5, e.g. a 100x80 cell
            // gets radius 32, leaving a margin inside the cell.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2.5f, paint);
        }
        // Colour order: a selected day is white on the disc, then an out-of-month day is grey,
        // then today is in the accent colour, and any other day is black.
        paint.setColor(isSelected() ? Color.WHITE : !inMonth ? Color.LTGRAY : today ? Color.parseColor("#E65100") : Color.BLACK);
        canvas.drawText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), getWidth() / 2f,
                getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        // Every row but the last gets a light line along its bottom edge, which separates the
        // rows.
        if (type != 1) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
        }
    }
}
