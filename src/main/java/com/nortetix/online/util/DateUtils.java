/*
 * Date helpers built on Calendar in the device's default time zone. Formatting uses the given
 * pattern with the China locale and makes a new SimpleDateFormat on each call. The week range
 * walks back to Monday and then forward six days; month bounds are built from a year and a
 * zero-based month.
 */
package com.nortetix.online.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** The week (Monday to Sunday) that holds the date, as "yyyy-MM-dd,yyyy-MM-dd". */
    public static String getWeekRange(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 counts days since Monday:
        // Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6, which puts a Sunday at the end
        // of its week.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        String monday = formatDate(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return monday + "," + formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    public static Date getMonthFirstDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getFirstDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    public static Date getMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getLastDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    /** month from 0 */
    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is 00:00:00.000 on the first of the month.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getTime();
    }

    /** month from 0 */
    public static Date getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum uses the month just set, so February gives 29 in a leap year and 28
        // otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /** 7 as "07". */
    public static String formatTwoDigits(int value) {
        // Only values from 0 to 9 are padded; a negative value such as -3 gives "-3".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
