/*
 * Holds a single day value as a string.
 */
package com.nortetix.online.bean;

public class MonthDay {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
