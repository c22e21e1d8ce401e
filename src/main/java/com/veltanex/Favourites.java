/*
 * Holds one favourite entry as plain get/set fields with no checks, so unset ints stay 0 and unset
 * strings stay null; FAVList receives a list of these from DataSource.getAllFavourites and passes
 * it to FavListAdapter.
 */
package com.veltanex;

public class Favourites {
	
	private int fav_id;
	private String fav_sms;
	private int cat_id;
	private int sms_id;
	private String category;
	private int lang;
	
	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getFav_id() {
		return fav_id;
	}

	public void setFav_id(int fav_id) {
		this.fav_id = fav_id;
	}

	public String getFav_sms() {
		return fav_sms;
	}

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public int getSms_id() {
		return sms_id;
	}

	public void setSms_id(int sms_id) {
		this.sms_id = sms_id;
	}

	public void setFav_sms(String fav_sms) {
		this.fav_sms = fav_sms;
	}
	
	
}
