// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.storage.ObjectRequest (not
// served): an object of a bucket.
package com.alibaba.oss.storage;

public class ObjectRequest {
    protected final Bucket bucket;
    protected final String objectKey;

    public ObjectRequest(Bucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }
}
