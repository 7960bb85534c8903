package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * The accessors use snake_case names, such as user_name and car_num, and these become the bean
 * property names. The fields' camelCase names are not used by bean mapping.
 */
public class UserInfo implements Serializable {

	private String userName;
	/**
	 * sex is a plain int. No values are defined here.
	 */
	private int sex;
	private String mobile;
	private String carNum;
	private String carBrand;
	private String carColor;
	private String avatarBig;
	private String avatar;

	public String getUser_name() {
		return userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUser_name(String user_name) {
		this.userName = user_name;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * @return the car_num
	 */
	public String getCar_num() {
		return carNum;
	}
	/**
	 * @param car_num the car_num to set
	 */
	public void setCar_num(String car_num) {
		this.carNum = car_num;
	}
	/**
	 * @return the car_brand
	 */
	public String getCar_brand() {
		return carBrand;
	}
	/**
	 * @param car_brand the car_brand to set
	 */
	public void setCar_brand(String car_brand) {
		this.carBrand = car_brand;
	}
	/**
	 * @return the car_color
	 */
	public String getCar_color() {
		return carColor;
	}
	/**
	 * @param car_color the car_color to set
	 */
	public void setCar_color(String car_color) {
		this.carColor = car_color;
	}
	
	/**
	 * @return the avatar_big
	 */
	public String getAvatar_big() {
		return avatarBig;
	}
	/**
	 * @param avatar_big the avatar_big to set
	 */
	public void setAvatar_big(String avatar_big) {
		this.avatarBig = avatar_big;
	}
	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}
	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * toString leaves out mobile and both avatars, labels sex as user_sex and prints the class as
	 * GetSettingUserInfo.
	 */
	@Override
	public String toString() {
		return "GetSettingUserInfo{" + "user_name='" + userName + '\''
				+ ", user_sex='" + sex + '\'' + ", car_num='" + carNum + '\''
				+ ", car_brand='" + carBrand + '\'' + ", car_color='"
				+ carColor + '\'' + '}';
	}
}
