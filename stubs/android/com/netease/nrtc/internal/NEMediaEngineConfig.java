/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.internal;

import java.util.List;

/** The media servers a call uses. */
public class NEMediaEngineConfig {

    private final List<String> turnIp;
    private final List<String> proxyIp;

    public NEMediaEngineConfig(List<String> turnIp, List<String> proxyIp) {
        this.turnIp = turnIp;
        this.proxyIp = proxyIp;
    }

    public List<String> getTurnIp() {
        return turnIp;
    }

    public List<String> getProxyIp() {
        return proxyIp;
    }
}
