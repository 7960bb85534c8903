/*
 * Holds the string parameters of a payment request: app and partner ids, a prepay id, a nonce, a
 * timestamp, a signature, a package value, plus pay_info and pay_method. Every field is a String
 * that is stored and returned as is, with no validation or formatting, and the timestamp is kept
 * as text too.
 */
package com.zentaria.app.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayParams implements Serializable {
    private String appid;
    private String noncestr;
    /**
     * Named packages because package is a reserved word in Java; the JSONField annotations on its
     * accessors map it to the JSON key package.
     */
    private String packages;
    private String partnerid;
    private String payInfo;
    private String payMethod;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * Both the getter and the setter carry the annotation, so fastjson uses the key package when
     * writing and when reading; removing it from either side changes the key for that direction
     * only.
     */
    @JSONField(name = "package")
    public String getPackages() {
        return packages;
    }

    @JSONField(name = "package")
    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPay_info() {
        return payInfo;
    }

    public void setPay_info(String pay_info) {
        this.payInfo = pay_info;
    }

    public String getPay_method() {
        return payMethod;
    }

    public void setPay_method(String pay_method) {
        this.payMethod = pay_method;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
