package com.nortetix.online.widget;

/**
 * HeadlineTab under the name the headline pages implement.
 */
public interface Reloadable extends HeadlineTab {
}
