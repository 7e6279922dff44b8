/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.base;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class StringUtils {

    /** The items joined by the separator; "" for none. */
    public static String join(Collection<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(item);
            }
        }
        return joined.toString();
    }

    public static <T> Set<T> asSet(T[] items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
