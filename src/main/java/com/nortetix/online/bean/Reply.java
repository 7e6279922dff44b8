/*
 * Serializable holder for the text of one reply.
 */
package com.nortetix.online.bean;

/**
 * A reply to a feedback.
 */
public class Reply extends Entity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
