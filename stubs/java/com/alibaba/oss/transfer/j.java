// Stand-in for the old Aliyun OSS Android SDK's upload callback (SaveCallback, not served; the code
// names it com.alibaba.oss.transfer.j): a(key, sent, total) = progress, a(key) = success,
// a(key, h) = failure. Called on the upload's own thread.
package com.alibaba.oss.transfer;

import com.alibaba.oss.model.h;

public abstract class j {
    public abstract void a(String objectKey, int byteCount, int totalSize);

    public abstract void a(String objectKey);

    public abstract void a(String objectKey, h e);
}
