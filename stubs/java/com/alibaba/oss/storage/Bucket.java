// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.storage.Bucket (not served).
package com.alibaba.oss.storage;

public class Bucket {
    private final String bucketName;

    public Bucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
