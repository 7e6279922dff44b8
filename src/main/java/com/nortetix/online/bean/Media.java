package com.nortetix.online.bean;

/**
 * Media entity: ids for the media and its content, title, subtitle, cover, three int counters, a
 * media string and an int type.
 */
public class Media extends Entity {

    /**
     * Both ids are long, but only media_content_id has a setter that takes a long.
     */
    private long media_id, media_content_id;
    private String title;
    private String sub_title;
    private String cover;
    /**
     * Three separate counters for clicks, view plays and plays; none of them is derived from
     * another here.
     */
    private int view_click_count;
    private int view_play_count;
    private int play_count;
    private String media;
    private int type;


    public long getMedia_id() {
        return media_id;
    }

    /**
     * Takes an int, which Java widens into the long field.
     */
    public void setMedia_id(int media_id) {
        this.media_id = media_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getView_click_count() {
        return view_click_count;
    }

    public void setView_click_count(int view_click_count) {
        this.view_click_count = view_click_count;
    }

    public int getView_play_count() {
        return view_play_count;
    }

    public void setView_play_count(int view_play_count) {
        this.view_play_count = view_play_count;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }


    public long getMedia_content_id() {
        return media_content_id;
    }

    public void setMedia_content_id(long media_content_id) {
        this.media_content_id = media_content_id;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
