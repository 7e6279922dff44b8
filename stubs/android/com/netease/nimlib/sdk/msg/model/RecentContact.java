/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk.msg.model;

/** A session with its latest message. */
public interface RecentContact {
    String getContactId();

    String getRecentMessageId();

    String getContent();

    long getTime();

    int getUnreadCount();
}
