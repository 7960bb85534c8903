/*
 * Pairs an order id with an integer status code; no range is enforced, so any int is stored and an
 * unset status reads 0.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class OrderStatus implements Serializable {
    private String orderId;
    private int status;

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
