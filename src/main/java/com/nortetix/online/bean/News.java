/*
 * One article entry with a long id, its title, a release date kept as a string, an int view count
 * and a cover URL. Articles holds a list of these. The numeric fields are 0 and the strings null
 * until set.
 */
package com.nortetix.online.bean;

/**
 * An article of the headlines and news.
 */
public class News extends Entity {
    private long article_id;
    private String article_title;
    private String release_date;
    private int view_count;
    private String cover_url;

    public long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
