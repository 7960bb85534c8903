// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.transfer.ProgressListener (not
// served): told each chunk read, the bytes read so far and the total.
package com.alibaba.oss.transfer;

public interface ProgressListener {
    void onProgress(int byteCount, int bytesSoFar, int total);
}
