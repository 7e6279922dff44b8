/*
 * Entity grouping moments under one day string; moments can only be appended to, through
 * addMoments, since there is no setter.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

public class Grow extends Entity {
    /**
     * moments数组
     */
    private List<Moment> moments = new ArrayList<>();

    public List<Moment> getMoments() {
        return moments;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    private String day;

    /**
     * Appends in call order, and duplicate entries are kept.
     */
    public void addMoments(Moment mm) {
        moments.add(mm);
    }
}
