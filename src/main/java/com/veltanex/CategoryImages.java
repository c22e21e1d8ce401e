package com.veltanex;

/**
 * Plain holder for one picture category, or one of the fixed rows of the pictures home.
 */
public class CategoryImages {

	private int cat_id;
	private String cat_name;
	/**
	 * Written only; this class has no getter, so the value cannot be read back from it.
	 */
	private int lang_id;

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public void setLang_id(int lang_id) {
		this.lang_id = lang_id;
	}
}
