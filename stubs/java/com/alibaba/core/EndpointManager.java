// Stand-in for the Aliyun SDK core's com.alibaba.core.EndpointManager (not served): keeps the host
// that requests go to.
package com.alibaba.core;

public final class EndpointManager {
    private static final EndpointManager INSTANCE = new EndpointManager();
    private volatile String host;

    private EndpointManager() {
    }

    public static EndpointManager getInstance() {
        return INSTANCE;
    }

    public void updateHost(String host) {
        this.host = host;
    }
}
