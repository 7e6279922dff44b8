/*
 * Entity pairing a class time id with its display name.
 */
package com.nortetix.online.bean;

public class ClassTime extends Entity {
    private int class_time_id;
    private String class_time_name;

    public int getClass_time_id() {
        return class_time_id;
    }

    public void setClass_time_id(int class_time_id) {
        this.class_time_id = class_time_id;
    }

    public String getClass_time_name() {
        return class_time_name;
    }

    public void setClass_time_name(String class_time_name) {
        this.class_time_name = class_time_name;
    }
}
