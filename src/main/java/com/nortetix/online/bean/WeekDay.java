package com.nortetix.online.bean;

/**
 * A day of the week bar: its weekday name, "MM-dd", "yyyy-MM-dd" and whether it is today.
 */
public class WeekDay {
    /**
     * Not an Entity, so not Serializable. day holds "MM-dd" and com_day holds "yyyy-MM-dd" for the
     * same date.
     */
    private String week;
    private String day;
    private String com_day;
    private boolean today;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCom_day() {
        return com_day;
    }

    public void setCom_day(String com_day) {
        this.com_day = com_day;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
