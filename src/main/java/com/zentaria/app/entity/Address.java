package com.zentaria.app.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Only addressDetail is renamed, to address_detail. The other JSON keys follow the bean property
 * names.
 */
public class Address implements Serializable {

	private String id;
	private String address;
	private String addressDetail;
	/**
	 * lat and lng are 0.0 until set.
	 */
	private double lat;
	private double lng;
	
	public Address(){}
	
	/**
	 * Leaves id null.
	 */
	public Address(String address,String addressDetail,double lat,double lng){
		this.address = address;
		this.addressDetail = addressDetail;
		this.lat = lat;
		this.lng = lng;
	}
	
	public Address(String id,String address,String addressDetail,double lat,double lng){
		this.id = id;
		this.address = address;
		this.addressDetail = addressDetail;
		this.lat = lat;
		this.lng = lng;
	}
	
	/**
	 * @return the lat
	 */
	public double getLat() {
		return lat;
	}

	/**
	 * @param lat the lat to set
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * @return the lng
	 */
	public double getLng() {
		return lng;
	}

	/**
	 * @param lng the lng to set
	 */
	public void setLng(double lng) {
		this.lng = lng;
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
	 * @return the addressDetail
	 */
	@JSONField(name="address_detail")
	public String getAddressDetail() {
		return addressDetail;
	}
	/**
	 * @param addressDetail the addressDetail to set
	 */
	@JSONField(name="address_detail")
	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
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

	@Override
	public String toString() {
		return "Address{" +
				"address='" + address + '\'' +
				", id='" + id + '\'' +
				", addressDetail='" + addressDetail + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				'}';
	}
}
