/*
 * Wraps a single order id, exposed as bean property order_id; null until set.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class OrderRef implements Serializable {
    private String orderId;

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }
}
