/*
 * Tag with an int id and a name, set only by the constructor; there are no setters, so both stay
 * as constructed.
 */
package com.nortetix.online.bean;

/**
 * An album tag of the early-education screen.
 */
public class Tag extends Entity {
    private int tag_id;
    private String tag_name;

    public Tag(int tag_id, String tag_name) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
