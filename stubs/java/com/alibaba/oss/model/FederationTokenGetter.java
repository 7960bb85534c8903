// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.FederationTokenGetter (not
// served): fetches a fresh STS token.
package com.alibaba.oss.model;

public abstract class FederationTokenGetter {
    public abstract FederationToken getFederationToken();
}
