// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.AclType (not served).
package com.alibaba.oss.model;

public enum AclType {
    PRIVATE
}
