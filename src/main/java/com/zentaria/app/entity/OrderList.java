package com.zentaria.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Same paging shape as CouponList. The snake_case accessors make the keys current_page and
 * order_list. Renaming one changes the key.
 */
public class OrderList implements Serializable {

	private int currentPage;
	private List<Order> orderList;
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
	 * @return the order_list
	 */
	public List<Order> getOrder_list() {
		return orderList;
	}
	/**
	 * @param order_list the order_list to set
	 */
	public void setOrder_list(List<Order> order_list) {
		this.orderList = order_list;
	}
	
}
