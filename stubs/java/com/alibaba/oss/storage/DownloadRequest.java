// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.storage.DownloadRequest (not
// served): nothing downloads, so it only names the object.
package com.alibaba.oss.storage;

public class DownloadRequest extends ObjectRequest {
    public DownloadRequest(Bucket bucket, String objectKey) {
        super(bucket, objectKey);
    }
}
