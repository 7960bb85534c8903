/*
 * Describes the car on an order: the car number, key and garage numbers, and two picture
 * references, all kept as strings. Accessors use snake_case names such as car_num and
 * car_dash_pic, which become the bean property names; each value is null until set.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class CarInfo implements Serializable{
    /**
     * Picture fields hold whatever string is set; nothing here loads or checks it.
     */
    private String carDashPic;
    private String carGarageNum;
    private String carHeadPic;
    private String carKeyNum;
    private String carNum;

    public String getCar_dash_pic() {
        return carDashPic;
    }

    public void setCar_dash_pic(String car_dash_pic) {
        this.carDashPic = car_dash_pic;
    }

    public String getCar_garage_num() {
        return carGarageNum;
    }

    public void setCar_garage_num(String car_garage_num) {
        this.carGarageNum = car_garage_num;
    }

    public String getCar_head_pic() {
        return carHeadPic;
    }

    public void setCar_head_pic(String car_head_pic) {
        this.carHeadPic = car_head_pic;
    }

    public String getCar_key_num() {
        return carKeyNum;
    }

    public void setCar_key_num(String car_key_num) {
        this.carKeyNum = car_key_num;
    }

    public String getCar_num() {
        return carNum;
    }

    public void setCar_num(String car_num) {
        this.carNum = car_num;
    }
}
