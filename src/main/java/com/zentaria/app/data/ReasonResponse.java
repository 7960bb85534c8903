/*
 * Wraps a single int reason code, set at construction and changeable through the setter.
 */
package com.zentaria.app.data;

public class ReasonResponse {
    private int reason; // 状态码

    public ReasonResponse(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
