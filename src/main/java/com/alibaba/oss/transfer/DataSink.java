/*
 * Transfer task that receives byte chunks tagged with a bucket name.
 */
package com.alibaba.oss.transfer;

public abstract class DataSink extends TransferTask {

    public abstract void write(String bucketName, byte[] partialBytes);
}
