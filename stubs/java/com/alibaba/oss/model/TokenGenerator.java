// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.model.TokenGenerator (not served):
// the signer of requests, which the app hands to GlobalConfig (the uploads here go unsigned).
package com.alibaba.oss.model;

public interface TokenGenerator {
}
