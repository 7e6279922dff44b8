/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {

    /** The longest edge of a picture's thumbnail in a chat: half the screen's width. */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
