// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.TokenGenerator (not served):
// makes the Authorization header of a request from its parts.
package com.alibaba.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders,
            String resource);
}
