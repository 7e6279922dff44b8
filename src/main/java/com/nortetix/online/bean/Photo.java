/*
 * Serializable holder for one photo's URL string.
 */
package com.nortetix.online.bean;

/**
 * One photo of a moment.
 */
public class Photo extends Entity {
    private String photo_url;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
