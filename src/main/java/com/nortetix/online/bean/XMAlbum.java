/*
 * One audio album with a long id, a title, a long play count and a large cover URL. The long
 * counters are 0 and the strings null until set.
 */
package com.nortetix.online.bean;

/**
 * An audio album (media/albums).
 */
public class XMAlbum extends Entity {
    private long album_id;
    private String album_title;
    private long play_count;
    private String cover_url_large;

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public long getPlay_count() {
        return play_count;
    }

    public void setPlay_count(long play_count) {
        this.play_count = play_count;
    }

    public String getCover_url_large() {
        return cover_url_large;
    }

    public void setCover_url_large(String cover_url_large) {
        this.cover_url_large = cover_url_large;
    }
}
