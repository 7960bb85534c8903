package com.zentaria.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The accessors are snake_case, so bean-based JSON mapping sees current_page and coupon_list even
 * though the fields are camelCase. Renaming a getter or setter changes the key.
 */
public class CouponList implements Serializable {

	/**
	 * 0 until set.
	 */
	private int currentPage;
	private List<Coupon> couponList;
	/**
	 * @return the current_page
	 */
	public int getCurrent_page() {
		return currentPage;
	}
	/**
	 * @param current_page the current_page to set
	 */
	public void setCurrent_page(int current_page) {
		this.currentPage = current_page;
	}
	/**
	 * @return the coupon_list
	 */
	public List<Coupon> getCoupon_list() {
		return couponList;
	}
	/**
	 * @param coupon_list the coupon_list to set
	 */
	public void setCoupon_list(List<Coupon> coupon_list) {
		this.couponList = coupon_list;
	}
	
	
}
