// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.FederationToken (not
// served): a temporary STS key pair with its security token and expiry (epoch seconds).
package com.alibaba.oss.model;

public class FederationToken {
    private final String tempAK;
    private final String tempSK;
    private final String securityToken;
    private final long expiration;

    public FederationToken(String tempAK, String tempSK, String securityToken, long expiration) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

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
