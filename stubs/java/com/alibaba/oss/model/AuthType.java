// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.AuthType (not served):
// the default signing, the one GlobalConfig names.
package com.alibaba.oss.model;

public enum AuthType {
    ORIGIN_AKSK
}
