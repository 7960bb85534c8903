// Stand-in for the Aliyun SDK core's com.alibaba.core.Checks (not served).
package com.alibaba.core;

public final class Checks {
    private Checks() {
    }

    public static void checkHost(String host) {
        if (host == null || host.trim().isEmpty()) {
            throw new IllegalArgumentException("host must not be empty");
        }
    }
}
