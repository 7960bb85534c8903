// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.FederationToken (not
// served): a temporary STS key pair with its security token and expiry (epoch seconds).
package com.alibaba.oss.model;

public class FederationToken {
    private String tempAK;
    private String tempSK;
    private String securityToken;
    private long expiration;

    public String getTempAK() {
        return tempAK;
    }

    public String getTempSK() {
        return tempSK;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
