/*
 * Serializable bag of one user's profile values: car brand, color and number, a shared coupon
 * code, small and large avatar strings, a token, a mobile number, a user name and two int values.
 * Each field sits just below its own getter and setter, which copy values in and out without
 * checks. Accessor names keep the field's underscores, so getCar_brand pairs with car_brand.
 */
package com.zentaria.app.model2;

import java.io.Serializable;

public class UserInfo implements Serializable {

    // 车品牌
    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    private String car_brand;

    // 车颜色
    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    private String car_color;

    // 车牌号
    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    private String car_num;

    // 分享的优惠码
    public String getShare_coupon_code() {
        return share_coupon_code;
    }

    public void setShare_coupon_code(String share_coupon_code) {
        this.share_coupon_code = share_coupon_code;
    }

    private String share_coupon_code;

    // 头像小
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The small and large avatars are separate strings, so setting one leaves the other unchanged.
     */
    private String avatar;

    // 头像大
    public String getAvatar_bigl() {
        return avatar_bigl;
    }

    public void setAvatar_bigl(String avatar_bigl) {
        this.avatar_bigl = avatar_bigl;
    }

    private String avatar_bigl;

    /**
     * Int fields start at 0 until a setter runs, and this class gives the value no range or
     * meaning beyond storing it.
     */
    public int getIs_takepass_setted() {
        return is_takepass_setted;
    }

    public void setIs_takepass_setted(int is_takepass_setted) {
        this.is_takepass_setted = is_takepass_setted;
    }

    private int is_takepass_setted;

    // 性别
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int sex;

    // 令牌
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds the token string exactly as given; nothing in this class checks it or clears it.
     */
    private String token;

    // 手机号
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

    // 用户名
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String user_name;
}
