// Stand-in for the Aliyun SDK core's com.alibaba.core.EndpointManager (not served): the host of
// requests; the upload here takes its host from GlobalConfig.
package com.alibaba.core;

public final class EndpointManager {
    private static final EndpointManager INSTANCE = new EndpointManager();
    private EndpointManager() {
    }

    public static EndpointManager getInstance() {
        return INSTANCE;
    }

    public void updateHost(String host) {
    }
}
