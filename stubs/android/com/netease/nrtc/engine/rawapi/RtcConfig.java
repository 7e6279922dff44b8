/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.engine.rawapi;

import java.util.List;

/** A call's settings: who, which channel, and the addresses to probe when it times out. */
public class RtcConfig {
    public long userId;
    public long channel;
    public List<String> detect;
}
