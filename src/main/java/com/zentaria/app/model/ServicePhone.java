/*
 * Wraps one phone number string under the bean property service_phone; it is stored unchanged and
 * is null until set.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class ServicePhone implements Serializable {
    private String servicePhone;

    public String getService_phone() {
        return servicePhone;
    }

    public void setService_phone(String service_phone) {
        this.servicePhone = service_phone;
    }
}
