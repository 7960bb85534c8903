/*
 * Serializable pair of a contact's name and mobile string, stored and returned by plain accessors
 * with no validation; both stay null until set.
 */
package com.zentaria.app.model2;

import java.io.Serializable;

public class ContactPerson implements Serializable {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
