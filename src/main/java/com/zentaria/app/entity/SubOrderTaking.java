package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * 
 * 取车子订单的信息
 *
 */
public class SubOrderTaking implements Serializable{
	/**
	 * Taking leg of an order. It has the same fields and snake_case accessors as SubOrderParking
	 * but is a separate type, so a field added or renamed in one class has to be repeated in the
	 * other to keep the two shapes equal. subOrderId is a long and driverId is an int. Times and
	 * driverRate are raw strings. isEvaluated and evaluatedResult default to 0 when unset.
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
