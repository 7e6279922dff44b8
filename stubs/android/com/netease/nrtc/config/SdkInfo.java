/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.config;

/** What the SDK knows of itself. */
public class SdkInfo {

    private final int compatId;

    public SdkInfo(int compatId) {
        this.compatId = compatId;
    }

    public int getCompatId() {
        return compatId;
    }
}
