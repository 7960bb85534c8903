// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.ClientConfiguration (not
// served): the connection timeouts of a request.
package com.alibaba.oss.model;

public class ClientConfiguration {
    private final int connectTimeout = 30000;
    private final int socketTimeout = 30000;

    public static ClientConfiguration getDefaultConfiguration() {
        return new ClientConfiguration();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
