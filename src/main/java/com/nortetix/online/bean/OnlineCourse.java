/*
 * A course in the shop list with its name; the price is kept as a String, not a number, so nothing
 * here does arithmetic on it.
 */
package com.nortetix.online.bean;

/**
 * A course of the online shop's list (online/course/list).
 */
public class OnlineCourse extends Entity {
    private String course_name;
    private String price;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
