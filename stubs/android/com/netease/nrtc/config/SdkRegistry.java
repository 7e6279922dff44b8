/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.config;

/** Holds the SdkInfo the SDK registers when it starts; null before. */
public final class SdkRegistry {

    private static SdkInfo info;

    public static void register(SdkInfo sdkInfo) {
        info = sdkInfo;
    }

    public static SdkInfo getInfo() {
        return info;
    }
}
