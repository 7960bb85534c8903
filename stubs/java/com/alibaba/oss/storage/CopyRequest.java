// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.storage.CopyRequest (not served):
// nothing copies, so it only names the object.
package com.alibaba.oss.storage;

public class CopyRequest extends ObjectRequest {
    public CopyRequest(Bucket bucket, String objectKey) {
        super(bucket, objectKey);
    }
}
