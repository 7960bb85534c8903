// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.AuthType (not served):
// signing by the app's TokenGenerator, or with a temporary STS token.
package com.alibaba.oss.model;

public enum AuthType {
    ORIGIN_AKSK, FEDERATION_TOKEN
}
