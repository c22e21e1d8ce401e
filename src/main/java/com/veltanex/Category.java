/*
 * Carries the five columns of one category row through plain getters and setters, with no checks;
 * unset fields stay 0 or null.
 */
package com.veltanex;

/**
 * Plain holder for one row of category_table; type 1 is jokes and type 2 is SMS.
 */
public class Category {

	private int cat_id;
	private String category;
	private int lang_id;
	private int type;
	/**
	 * A flag per category; UpdateApp clears it to 0 on every flagged category before applying the
	 * server's top list.
	 */
	private int on_top;

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getLang_id() {
		return lang_id;
	}

	public void setLang_id(int lang_id) {
		this.lang_id = lang_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOn_top() {
		return on_top;
	}

	public void setOn_top(int on_top) {
		this.on_top = on_top;
	}
}
