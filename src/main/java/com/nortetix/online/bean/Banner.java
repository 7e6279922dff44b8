package com.nortetix.online.bean;

/**
 * Banner entity: id, link, title, image, an int type and an int sequence, each a plain field with
 * a getter and a setter.
 */
public class Banner extends Entity {
    private int banner_id;
    private String banner_link;
    private String banner_title;
    private String banner_image;
    private int type;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Declared after its accessors but behaves like the other fields, and stays 0 when never set.
     */
    private int sequence;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }
}
