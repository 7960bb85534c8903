package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * The accessor names such as order_id, sub_order_parking and sub_order_taking decide the mapped
 * keys. price and the times are strings, so no arithmetic or date parsing happens here.
 * isCommentOk is a plain int with no values defined here.
 */
public class Order implements Serializable {

	private long orderId;
	private String orderNo;
	private String createTime;
	private String parkingTime;
	private String price;
	private String serviceArea;
	private int isCommentOk;
	/**
	 * Each sub-order stays null until set, so readers must handle an order with either leg or
	 * neither.
	 */
	private SubOrderParking subOrderParking;
	private SubOrderTaking subOrderTaking;
	
	/**
	 * @return the order_id
	 */
	public long getOrder_id() {
		return orderId;
	}
	/**
	 * @param order_id the order_id to set
	 */
	public void setOrder_id(long order_id) {
		this.orderId = order_id;
	}
	/**
	 * @return the order_no
	 */
	public String getOrder_no() {
		return orderNo;
	}
	/**
	 * @param order_no the order_no to set
	 */
	public void setOrder_no(String order_no) {
		this.orderNo = order_no;
	}
	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return createTime;
	}
	/**
	 * @param create_time the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.createTime = create_time;
	}
	/**
	 * @return the parking_time
	 */
	public String getParking_time() {
		return parkingTime;
	}
	/**
	 * @param parking_time the parking_time to set
	 */
	public void setParking_time(String parking_time) {
		this.parkingTime = parking_time;
	}
	
	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return the service_area
	 */
	public String getService_area() {
		return serviceArea;
	}
	/**
	 * @param service_area the service_area to set
	 */
	public void setService_area(String service_area) {
		this.serviceArea = service_area;
	}
	/**
	 * @return the is_comment_ok
	 */
	public int getIs_comment_ok() {
		return isCommentOk;
	}
	/**
	 * @param is_comment_ok the is_comment_ok to set
	 */
	public void setIs_comment_ok(int is_comment_ok) {
		this.isCommentOk = is_comment_ok;
	}
	/**
	 * @return the sub_order_parking
	 */
	public SubOrderParking getSub_order_parking() {
		return subOrderParking;
	}
	/**
	 * @param sub_order_parking the sub_order_parking to set
	 */
	public void setSub_order_parking(SubOrderParking sub_order_parking) {
		this.subOrderParking = sub_order_parking;
	}
	/**
	 * @return the sub_order_taking
	 */
	public SubOrderTaking getSub_order_taking() {
		return subOrderTaking;
	}
	/**
	 * @param sub_order_taking the sub_order_taking to set
	 */
	public void setSub_order_taking(SubOrderTaking sub_order_taking) {
		this.subOrderTaking = sub_order_taking;
	}
	
	
}
