/*
 * Holds one page of articles as a list of News; the list starts empty, so getNewsList returns a
 * list unless setNewsList was given null.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of articles (api/v1/articles).
 */
public class Articles extends Entity {
    private List<News> newsList = new ArrayList<>();

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
