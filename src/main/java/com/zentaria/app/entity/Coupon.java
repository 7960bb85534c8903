package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * expire is kept as the raw string and never parsed. couponPrice is a double. couponType is a
 * plain int with no mapping here.
 */
public class Coupon implements Serializable {

	private String id;
	private String couponTitle;
	private String expire;
	private double couponPrice;
	private int couponType;
	private String couponImg;
	/**
	 * @return the couponImg
	 */
	public String getCouponImg() {
		return couponImg;
	}
	/**
	 * @param couponImg the couponImg to set
	 */
	public void setCouponImg(String couponImg) {
		this.couponImg = couponImg;
	}
	/**
	 * @return the couponPrice
	 */
	public double getCouponPrice() {
		return couponPrice;
	}
	/**
	 * @param couponPrice the couponPrice to set
	 */
	public void setCouponPrice(double couponPrice) {
		this.couponPrice = couponPrice;
	}
	/**
	 * @return the couponTitle
	 */
	public String getCouponTitle() {
		return couponTitle;
	}
	/**
	 * @param couponTitle the couponTitle to set
	 */
	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}
	/**
	 * @return the couponType
	 */
	public int getCouponType() {
		return couponType;
	}
	/**
	 * @param couponType the couponType to set
	 */
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	/**
	 * @return the expire
	 */
	public String getExpire() {
		return expire;
	}
	/**
	 * @param expire the expire to set
	 */
	public void setExpire(String expire) {
		this.expire = expire;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	
}
