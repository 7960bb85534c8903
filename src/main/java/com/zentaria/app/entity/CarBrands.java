package com.zentaria.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Groups several brand names under one sortWord. Unlike CarBrand, brand here is a list of names.
 * toString prints that list as is.
 */
public class CarBrands implements Serializable {

	private String sortWord;
	private List<String> brand;
	
	/**
	 * @return the sortWord
	 */
	public String getSortWord() {
		return sortWord;
	}
	/**
	 * @param sortWord the sortWord to set
	 */
	public void setSortWord(String sortWord) {
		this.sortWord = sortWord;
	}
	/**
	 * @return the brand
	 */
	public List<String> getBrand() {
		return brand;
	}
	/**
	 * @param brand the brand to set
	 */
	public void setBrand(List<String> brand) {
		this.brand = brand;
	}

	@Override
	public String toString() {
		return "CarBrands{" +
				"brand=" + brand +
				", sortWord='" + sortWord + '\'' +
				'}';
	}
}
