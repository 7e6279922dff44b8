/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {

    /** The tip that stands in place of a withdrawn message. */
    public static String getRevokeTipContent(IMMessage message, String revokeAccount) {
        String from = revokeAccount != null ? revokeAccount : message.getFromAccount();
        return from + " 撤回了一条消息";
    }
}
