// Stand-in for the old Aliyun OSS Android SDK's checked exception (OSSException, not served; the
// code names it com.alibaba.oss.model.h): an upload the server refused or that could not be sent.
package com.alibaba.oss.model;

public class h extends Exception {
    public h(String message) {
        super(message);
    }

    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
