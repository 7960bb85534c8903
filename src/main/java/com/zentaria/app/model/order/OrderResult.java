/*
 * Wraps an OrderDetail with three int fields, status, type and is_changed, which the class stores
 * without interpreting; unset ints read 0 and an unset order is null, so callers should check
 * order before reading through it.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class OrderResult implements Serializable {
    private OrderDetail order;
    private int status;
    private int type;
    private int isChanged;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_changed() {
        return isChanged;
    }

    public void setIs_changed(int is_changed) {
        this.isChanged = is_changed;
    }

    public OrderDetail getOrder() {
        return order;
    }

    public void setOrder(OrderDetail order) {
        this.order = order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
