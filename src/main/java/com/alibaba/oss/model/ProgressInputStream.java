/*
 * Wraps an input stream to report each chunk read to a ProgressListener and to abort once a shared
 * cancel flag turns true. All read variants funnel into the three-argument read, where the flag is
 * checked and the running count advanced.
 */
package com.alibaba.oss.model;

import com.alibaba.oss.transfer.ProgressListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 为了添加进度
 * 
 */
public class ProgressInputStream extends FilterInputStream {

    private ProgressListener listener = null;
    private int bytesRead = 0;
    private int total = 0;
    /**
     * Starts as a private false flag; setSwitch replaces it so an outside owner can cancel, and
     * null disables the check.
     */
    private AtomicBoolean cancelSwitch = null;

    public ProgressInputStream(InputStream stream, ProgressListener listener,
	    int total) {
	super(stream);
	this.listener = listener;
	this.total = total;
	this.cancelSwitch = new AtomicBoolean(false);
    }

    /**
     * 设置控制开关，用于中断
     */
    public void setSwitch(AtomicBoolean switchBit) {
	this.cancelSwitch = switchBit;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.FilterInputStream#read()
     */
    @Override
    public int read() throws IOException {
	byte[] b = new byte[1];
	int read = read(b, 0, 1);
	if (-1 != read) {
	    // Masks to 0..255 so a byte of value -1 is not mistaken for end of stream.
	    return b[0] & 0xff;
	}
	return read;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.FilterInputStream#read(byte[])
     */
    @Override
    public int read(byte[] buffer) throws IOException {
	// FilterInputStream routes this to read(buffer, 0, length), so progress and cancellation still
	// apply.
	return super.read(buffer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.FilterInputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
	    throws IOException {
	if (cancelSwitch != null && cancelSwitch.get()) {
	    // The underlying stream is closed before throwing, so no further reads happen on it.
	    super.close();
	    throw new InterruptedIOException();
	}
	int read = super.read(buffer, byteOffset, byteCount);
	if (read != -1) {
	    bytesRead += read;
	    listener.onProgress(read, bytesRead, total);
	}
	return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
	if (cancelSwitch != null && cancelSwitch.get()) {
	    super.close();
	    throw new InterruptedIOException();
	}
	return super.skip(byteCount);
    }
}
