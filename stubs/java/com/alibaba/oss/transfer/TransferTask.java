// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.transfer.TransferTask (not
// served): the base of the vendored DataSink.
package com.alibaba.oss.transfer;

public abstract class TransferTask {
}
