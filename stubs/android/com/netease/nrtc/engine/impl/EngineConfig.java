/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.engine.impl;

/** The engine's settings. */
public final class EngineConfig {
    /** The app key the engine was started with. */
    public static String appKey;
}
