/*
 * Serializable grade option: an int param_id, which is 0 until set, and its display name
 * param_name.
 */
package com.nortetix.online.bean;

/**
 * A grade the student can be in (basic_param/grade).
 */
public class Grade extends Entity {
    private int param_id;
    private String param_name;

    public int getParam_id() {
        return param_id;
    }

    public void setParam_id(int param_id) {
        this.param_id = param_id;
    }

    public String getParam_name() {
        return param_name;
    }

    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }
}
