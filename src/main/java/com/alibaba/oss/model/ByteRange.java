package com.alibaba.oss.model;

/**
 * Holds a byte range where -1 marks an open end and renders it as a bytes=begin-end string.
 */
public class ByteRange {

    public static final int UNSET = -1;

    private int begin = UNSET;

    private int end = UNSET;

    public ByteRange(int begin, int end) {
	super();
	this.begin = begin;
	this.end = end;
    }

    public int getEnd() {
	return end;
    }

    public void setEnd(int end) {
	this.end = end;
    }

    public int getBegin() {
	return begin;
    }

    public void setBegin(int begin) {
	this.begin = begin;
    }

    public boolean isValid() {
	// Rejects values below -1 and a set begin past a set end; e.g. (5,3) fails while (5,-1)
	// passes.
	return !(begin < UNSET || end < UNSET || (begin >= 0 && end >= 0 && begin > end));
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("bytes=");
	// For example (-1,99) renders bytes=-99 and (10,-1) renders bytes=10-.
	sb.append((begin == UNSET) ? "" : String.valueOf(begin));
	sb.append("-");
	sb.append((end == UNSET) ? "" : String.valueOf(end));
	return sb.toString();
    }
}
