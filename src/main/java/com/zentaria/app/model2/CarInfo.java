/*
 * Serializable holder for one car's color, number and type plus a quid string, each a plain String
 * stored and returned by its own setter and getter.
 */
package com.zentaria.app.model2;

import java.io.Serializable;

public class CarInfo implements Serializable {

    /**
     * Every field stays null until its setter runs, and the accessors store and return values
     * without checks or defaults.
     */
    private String car_color;
    private String car_no;
    private String car_type;
    private String quid;

    public String getCarColor() {
        return car_color;
    }

    public void setCarColor(String car_color) {
        this.car_color = car_color;
    }

    public String getCarNo() {
        return car_no;
    }

    public void setCarNo(String car_no) {
        this.car_no = car_no;
    }

    public String getCarType() {
        return car_type;
    }

    public void setCarType(String car_type) {
        this.car_type = car_type;
    }

    public String getQuid() {
        return quid;
    }

    public void setQuid(String quid) {
        this.quid = quid;
    }
}
