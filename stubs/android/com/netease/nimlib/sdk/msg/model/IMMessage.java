/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk.msg.model;

import java.util.Map;

/** One chat message. */
public interface IMMessage {
    String getUuid();

    String getFromAccount();

    /** The other side of the session. */
    String getSessionId();

    String getContent();

    long getTime();

    /** Extra fields set by the sender. */
    Map<String, Object> getRemoteExtension();
}
