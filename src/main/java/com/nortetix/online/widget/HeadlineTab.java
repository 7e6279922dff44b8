package com.nortetix.online.widget;

/**
 * A headline page that loads its first page again.
 */
public interface HeadlineTab {
    void reload();
}
