/*
 * Carries a numeric status code and a message string; the no-argument constructor leaves status at
 * 0 and msg null until the setters fill them.
 */
package com.zentaria.app.data;

public class MessageResponse {
    private String msg; // 状态描述
    private int status; // 状态码

    public MessageResponse() {
    }

    /**
     * Arguments come in status-then-message order, the reverse of the field order.
     */
    public MessageResponse(int status, String msg) {
        this.msg = msg;
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
