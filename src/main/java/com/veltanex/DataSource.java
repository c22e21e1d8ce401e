/*
 * Wraps the database from SQLHelper with queries over sms_table, category_table and fav_table.
 * openDatabse must run before any query, because the database field stays null until then, and
 * closeDatabse closes the helper. Insert methods build ContentValues, and the SMS and favourite
 * inserts read the new row back. List methods walk a cursor from first to last row and turn each
 * row into a model through the private cursorTo* mappers, which look columns up by name. Most
 * WHERE clauses are built by joining int ids into the SQL text; only getSearch binds its
 * arguments.
 */
package com.veltanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataSource {


	/**
	 * The helper owns the connection, so closeDatabse closes it through the helper rather than
	 * through the database field.
	 */
	private SQLHelper dbhelper;
	/**
	 * Null until openDatabse runs; every query method uses it, so opening must come first.
	 */
	private SQLiteDatabase database;

	/**
	 * Projection for reading back a freshly inserted favourite; it lists the columns
	 * cursorToFavourites reads.
	 */
	private String[] fav_cols = { "fav_lang", "fav_id", "fav_sms", "sms_id",
			"cat_id", "category" };
	/**
	 * Projection for reading back a new SMS; it holds the four columns cursorToSMS reads.
	 */
	private String[] sms_cols = { "lang_id", "sms_id", "sms", "cat_id" };
	private String[] cat_cols = { "lang_id", "cat_id", "category", "type" };

	public DataSource(Context context) {
		dbhelper = new SQLHelper(context);
	}

	public void openDatabse() throws SQLException {
		database = dbhelper.getWritableDatabase();
	}

	public void closeDatabse() throws SQLException {
		dbhelper.close();
	}

	public int getLastSMS() {

		// max() always returns exactly one row, so moveToFirst succeeds even on an empty table,
		// where the value is SQL NULL.
		Cursor cursor = database.rawQuery(
				"select max(sms_id) from sms_table", null);
		cursor.moveToFirst();
		int lindex = cursor.getInt(0);
		cursor.close();
		System.out.println(lindex);
		return lindex;
	}
	
	
	public int getLastCategory() {

		Cursor cursor = database.rawQuery(
				"select max(cat_id) from category_table", null);
		cursor.moveToFirst();
		int lindex = cursor.getInt(0);
		cursor.close();
		System.out.println(lindex);
		return lindex;
	}

	/**
	 * Deletes the category row first, then every SMS with that cat_id; any exception is printed
	 * and swallowed, so the caller gets no failure signal.
	 */
	public void removeCategory(int cat_id) {
		try {
			database.delete("category_table", "cat_id=" + cat_id, null);
			database.delete("sms_table", "cat_id=" + cat_id, null);
			System.out.println("Category " + cat_id + " deleted");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void removeSMS(int sms_id){
		try {
			database.delete("sms_table", "sms_id="+sms_id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches SMS whose text contains the query or whose category name contains it. For "love"
	 * both placeholders get "%love%"; a % or _ typed by the user also acts as a wildcard, and a
	 * null query becomes "%null%".
	 */
	public List<SMS> getSearch(String query) {
		List<SMS> searchlist = new ArrayList<SMS>();
		String sql = "select * from sms_table where sms like ?"
				+ " or cat_id in (select cat_id from category_table where category like ?)";
		String pattern = "%" + query + "%";
		Cursor cursor = database.rawQuery(sql, new String[] { pattern, pattern });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SMS quote = cursorToSMS(cursor);
			searchlist.add(quote);
			cursor.moveToNext();
		}
		cursor.close();

		return searchlist;
	}

	public Favourites addtoFavourites(String fav, int sms_id, int lang,
			int cat_id, String category) {
		ContentValues values = new ContentValues();
		values.put("fav_lang", lang);
		values.put("fav_sms", fav);
		values.put("sms_id", sms_id);
		values.put("cat_id", cat_id);
		values.put("category", category);
		// insert returns the new row ID, or -1 on failure; the lookup compares fav_id with that
		// ID, and an empty result makes the mapper read from a cursor with no row.
		long newid = database.insert("fav_table", null, values);
		Cursor cursor = database.query("fav_table", fav_cols, "fav_id="
				+ newid, null, null, null, null);
		cursor.moveToFirst();
		Favourites newfav = cursorToFavourites(cursor);
		cursor.close();
		System.out.println("Added to favourites !");
		return newfav;
	}

	public SMS addtoSMS(int lang_id, String sms, int cat_id, int sms_id) {
		ContentValues values = new ContentValues();
		values.put("lang_id", lang_id);
		values.put("cat_id", cat_id);
		values.put("sms", sms);
		values.put("sms_id", sms_id);
		long newid = database.insert("sms_table", null, values);
		// The lookup compares sms_id with the row ID returned by insert, not with the sms_id
		// argument that was stored.
		Cursor cursor = database.query("sms_table", sms_cols, "sms_id=" + newid,
				null, null, null, null);
		cursor.moveToFirst();
		SMS newfav = cursorToSMS(cursor);
		cursor.close();
		System.out.println("Added to SMS !");
		return newfav;
	}

	public void addtoCategory(int lang_id, String catname, int type, int cat_id,int on_top) {
		ContentValues values = new ContentValues();
		values.put("lang_id", lang_id);
		values.put("type", type);
		values.put("category", catname);
		values.put("cat_id", cat_id);
		values.put("on_top",on_top);
		// The row ID from insert is discarded, so a failed insert is silent.
		database.insert("category_table", null, values);
	}


	public List<Favourites> getAllFavourites() {
		List<Favourites> favlist = new ArrayList<Favourites>();
		Cursor cursor = database
				.rawQuery(
						"select fav_lang,fav_id,fav_sms,sms_id,cat_id,category from fav_table",
						null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Favourites fav = cursorToFavourites(cursor);
			favlist.add(fav);
			cursor.moveToNext();
		}
		cursor.close();

		return favlist;
	}


	public List<Category> getAllCategory(int type) {
		List<Category> catlist = new ArrayList<Category>();
		// Pinned categories come first, newest cat_id first within each group: rows (cat 5, on_top
		// 1) and (cat 9, on_top 0) come back as 5 then 9.
		Cursor cursor = database
				.rawQuery(
						"select cat_id,category,lang_id,type,on_top from category_table where type="
						+type +" ORDER BY on_top desc,cat_id desc",
								null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Category cat = cursorToCategory(cursor);
			catlist.add(cat);
			cursor.moveToNext();
		}
		cursor.close();
		return catlist;
	}

	public List<SMS> getAllSms(int cat_id) {
		List<SMS> smslist = new ArrayList<SMS>();
		// Newest SMS first within the category.
		Cursor cursor = database.rawQuery("select * from sms_table where cat_id="
				+ cat_id +" order by sms_id desc", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SMS sms = cursorToSMS(cursor);
			smslist.add(sms);
			cursor.moveToNext();
		}
		cursor.close();
		return smslist;
	}

	public List<SMS> getAllSms() {

		List<SMS> smslist = new ArrayList<SMS>();
		// With no ORDER BY, row order is whatever SQLite returns.
		Cursor cursor = database.rawQuery("select * from sms_table", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SMS sms = cursorToSMS(cursor);
			smslist.add(sms);
			cursor.moveToNext();
		}
		cursor.close();
		return smslist;
	}

	public String getCat(int cat_id) {
		// If no category has this id, the cursor is empty and getString throws.
		Cursor cursor = database.rawQuery(
				"select category from category_table where cat_id="
						+ cat_id, null);
		cursor.moveToFirst();
		String catname = cursor.getString(0);
		cursor.close();
		return catname;
	}

	/**
	 * Returns the number of rows changed: 0 when no category matches or the update throws.
	 */
	public long updateOnTop(int cat_id, int on_top) {
		ContentValues values=new ContentValues();
		values.put("on_top", on_top);
		long l=0;
		try {
			l=	database.update("category_table", values, "cat_id="+cat_id, null);
			System.out.println("Category "+cat_id +" updated");
		} catch (Exception e) {
			System.out.println("Cannot update category table");

		}
		return l;
		
	}

	public List<Integer> getTopCat() {
		List<Integer> l1=new ArrayList<Integer>();
		try {
			
		// Only rows whose on_top equals exactly 1 are listed; other non-zero values are left out.
		// Errors are printed and yield whatever was collected so far.
		String q="select cat_id from category_table where on_top=1";
		Cursor cur=database.rawQuery(q,null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			int olid=cur.getInt(0);
			l1.add(olid);
			cur.moveToNext();
		}
		cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l1;
	}

	private SMS cursorToSMS(Cursor cursor) {
		SMS sms = new SMS();
		sms.setSms_id(cursor.getInt(cursor.getColumnIndex("sms_id")));
		sms.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		sms.setLang_id(cursor.getInt(cursor.getColumnIndex("lang_id")));
		sms.setSms(cursor.getString(cursor.getColumnIndex("sms")));
		return sms;
	}
	
	/**
	 * Needs the on_top column, which getAllCategory selects explicitly.
	 */
	private Category cursorToCategory(Cursor cursor) {
		Category cat = new Category();
		cat.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		cat.setCategory(cursor.getString(cursor.getColumnIndex("category")));
		cat.setLang_id(cursor.getInt(cursor.getColumnIndex("lang_id")));
		cat.setType(cursor.getInt(cursor.getColumnIndex("type")));
		cat.setOn_top(cursor.getInt(cursor.getColumnIndex("on_top")));
		return cat;
	}
	
	private Favourites cursorToFavourites(Cursor cursor) {
		Favourites fav = new Favourites();
		fav.setLang(cursor.getInt(cursor.getColumnIndex("fav_lang")));
		fav.setFav_id(cursor.getInt(cursor.getColumnIndex("fav_id")));
		fav.setFav_sms(cursor.getString(cursor.getColumnIndex("fav_sms")));
		fav.setSms_id(cursor.getInt(cursor.getColumnIndex("sms_id")));
		fav.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		fav.setCategory(cursor.getString(cursor.getColumnIndex("category")));
		return fav;
	}


	/**
	 * Returns true whether or not a row matched; database errors propagate.
	 */
	public boolean deleteFavourite(Integer index) {
		database.delete("fav_table", "fav_id=" + index, null);
		return true;
	}


	/**
	 * Same effect as removeCategory, but errors propagate and the result is always true.
	 */
	public boolean deleteCategory(Integer index) {
		database.delete("category_table", "cat_id=" + index, null);
		database.delete("sms_table","cat_id="+index,null);
		return true;
	}

	
	
}
