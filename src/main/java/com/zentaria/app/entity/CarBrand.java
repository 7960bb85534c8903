package com.zentaria.app.entity;

import java.io.Serializable;

/**
 * One brand with its sortWord. The no-arg constructor lets bean-style parsers create it.
 */
public class CarBrand implements Serializable {

	private String brand;
	private String sortWord;
	
	
	public CarBrand(){}
	
	public CarBrand(String brand,String sortWord){
		this.brand = brand;
		this.sortWord = sortWord;
	}
	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}
	/**
	 * @param brand the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}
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
	
	
}
