/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.utility;

/** Whether the SDK logs its features: the setting nrtc.features (a system property). */
public final class FeatureFlags {

    public static boolean isEnabled() {
        return Boolean.getBoolean("nrtc.features");
    }
}
