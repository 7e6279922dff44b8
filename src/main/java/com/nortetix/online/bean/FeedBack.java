/*
 * A single feedback entry, with an int type, its text, a creation time kept as a string, and a
 * list of Reply objects.
 */
package com.nortetix.online.bean;

import java.util.List;

/**
 * A feedback of the account with its replies (feedback/list).
 */
public class FeedBack extends Entity {
    private int type;
    private String content;
    private String created_at;
    /**
     * The replies are held under the field named replay, and the list is null, not empty, until
     * setReplay is called.
     */
    private List<Reply> replay;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<Reply> getReplay() {
        return replay;
    }

    public void setReplay(List<Reply> replay) {
        this.replay = replay;
    }
}
