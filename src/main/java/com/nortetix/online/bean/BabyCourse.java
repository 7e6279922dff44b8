/*
 * Entity for one course period: content, a begin day, an end time and a period name, all kept as
 * strings exactly as given, with no parsing.
 */
package com.nortetix.online.bean;

public class BabyCourse extends Entity {
    private String content;
    private String begin_day;
    private String end_time;
    private String period_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(String begin_day) {
        this.begin_day = begin_day;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }
}
