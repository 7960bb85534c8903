/*
 * Wraps one int status code fixed at construction, with no setter.
 */
package com.zentaria.app.data;

public class StatusResponse {
    private int status; // 状态码

    public int getStatus() {
        return status;
    }

    public StatusResponse(int status) {
        this.status = status;
    }
}
