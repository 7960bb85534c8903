package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * 
 * 停车子订单的信息
 *
 */
public class SubOrderParking implements Serializable{
	/**
	 * Parking leg of an order. The snake_case accessors set the property names, for example
	 * sub_order_id and address_detail, not the camelCase fields. subOrderId is a long, while
	 * driverId is an int. Times and driverRate stay as raw strings and are never parsed.
	 * isEvaluated and evaluatedResult are plain ints that default to 0 when unset. Fields kept in
	 * the same shape as SubOrderTaking must be changed in both classes.
	 */
	private long subOrderId;
	private String acceptTime;
	private String address;
	private String addressDetail;
	private String completeTime;
	private int driverId;
	private String driverName;
	private String driverAvatar;
	private String driverRate;
	private int isEvaluated;
	private int evaluatedResult;
	private String evaluatedContent;
	/**
	 * @return the sub_order_id
	 */
	public long getSub_order_id() {
		return subOrderId;
	}
	/**
	 * @param sub_order_id the sub_order_id to set
	 */
	public void setSub_order_id(long sub_order_id) {
		this.subOrderId = sub_order_id;
	}
	/**
	 * @return the accept_time
	 */
	public String getAccept_time() {
		return acceptTime;
	}
	/**
	 * @param accept_time the accept_time to set
	 */
	public void setAccept_time(String accept_time) {
		this.acceptTime = accept_time;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the address_detail
	 */
	public String getAddress_detail() {
		return addressDetail;
	}
	/**
	 * @param address_detail the address_detail to set
	 */
	public void setAddress_detail(String address_detail) {
		this.addressDetail = address_detail;
	}
	/**
	 * @return the complete_time
	 */
	public String getComplete_time() {
		return completeTime;
	}
	/**
	 * @param complete_time the complete_time to set
	 */
	public void setComplete_time(String complete_time) {
		this.completeTime = complete_time;
	}
	/**
	 * @return the driver_id
	 */
	public int getDriver_id() {
		return driverId;
	}
	/**
	 * @param driver_id the driver_id to set
	 */
	public void setDriver_id(int driver_id) {
		this.driverId = driver_id;
	}
	/**
	 * @return the driver_name
	 */
	public String getDriver_name() {
		return driverName;
	}
	/**
	 * @param driver_name the driver_name to set
	 */
	public void setDriver_name(String driver_name) {
		this.driverName = driver_name;
	}
	/**
	 * @return the driver_avatar
	 */
	public String getDriver_avatar() {
		return driverAvatar;
	}
	/**
	 * @param driver_avatar the driver_avatar to set
	 */
	public void setDriver_avatar(String driver_avatar) {
		this.driverAvatar = driver_avatar;
	}
	/**
	 * @return the driver_rate
	 */
	public String getDriver_rate() {
		return driverRate;
	}
	/**
	 * @param driver_rate the driver_rate to set
	 */
	public void setDriver_rate(String driver_rate) {
		this.driverRate = driver_rate;
	}
	/**
	 * @return the is_evaluated
	 */
	public int getIs_evaluated() {
		return isEvaluated;
	}
	/**
	 * @param is_evaluated the is_evaluated to set
	 */
	public void setIs_evaluated(int is_evaluated) {
		this.isEvaluated = is_evaluated;
	}
	/**
	 * @return the evaluated_result
	 */
	public int getEvaluated_result() {
		return evaluatedResult;
	}
	/**
	 * @param evaluated_result the evaluated_result to set
	 */
	public void setEvaluated_result(int evaluated_result) {
		this.evaluatedResult = evaluated_result;
	}
	/**
	 * @return the evaluated_content
	 */
	public String getEvaluated_content() {
		return evaluatedContent;
	}
	/**
	 * @param evaluated_content the evaluated_content to set
	 */
	public void setEvaluated_content(String evaluated_content) {
		this.evaluatedContent = evaluated_content;
	}
	
	
	
}
