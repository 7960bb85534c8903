package com.alibaba.oss.model;

import java.io.Serializable;

/**
 * Serializable resume point for a transfer: the break point reached, paired with a last-modified
 * time string.
 */
public class CheckpointRecord implements Serializable {
    /**
     * Fixed so records serialized earlier still deserialize as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 201503161032L;
    // 文件最后修改时间
    private String lastModifiedTime = null;
    // 断点记录
    private int breakPoint = 0;

    public CheckpointRecord(int breakPoint, String lastModifiedTime) {
	this.lastModifiedTime = lastModifiedTime;
	this.breakPoint = breakPoint;
    }

    public void reset() {
	// Returns both fields to their defaults, zero and null.
	this.breakPoint = 0;
	this.lastModifiedTime = null;
    }

    public String getLastModifiedTime() {
	return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
	this.lastModifiedTime = lastModifiedTime;
    }

    public int getBreakPoint() {
	return breakPoint;
    }

    public void setBreakPoint(int breakPoint) {
	this.breakPoint = breakPoint;
    }
}
