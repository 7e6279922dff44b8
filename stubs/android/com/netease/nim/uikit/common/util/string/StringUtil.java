/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
