/*
 * Wraps the database from SQLHelperImages with queries over the image, images, category,
 * recommended and favourites tables. openDatabse must run before any query, since database stays
 * null until then. The context is kept for Toast messages shown by addFav and deteleFav. Readers
 * walk a cursor row by row and build OnlineImages or CategoryImages through private mappers, one
 * per row shape, because recommended and favourites rows carry no cat_id. Filters are joined into
 * the SQL text from int arguments, and the getLast* and count queries read a single aggregate
 * value.
 */
package com.veltanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DataSourceImages {

	/**
	 * Owns the connection; closeDatabse closes through it.
	 */
	SQLHelperImages dbhelper;
	SQLiteDatabase database;
	/**
	 * Used only to show Toast messages.
	 */
	Context context;
	
	private String[] img_cols = { "cat_id", "cat_name", "img_path",
			"priority", "img_id" };

	public DataSourceImages(Context context) {
		dbhelper = new SQLHelperImages(context);
		this.context =context;
	}

	public void openDatabse() throws SQLException {
		database = dbhelper.getWritableDatabase();
	}
	
	public void closeDatabse() throws SQLException {
		dbhelper.close();
	}

	public ArrayList<OnlineImages> getImages(int cat_id) {
		ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
		// Every image in one category, highest img_id first.
		String query = "select * from image where cat_id=" + cat_id
				+ " order by img_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages image = cursorImages(cursor);
			list.add(image);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public ArrayList<OnlineImages> getAllImages() {
		ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
		// Reads the images table, not image: only rows with priority above 0, grouped by ascending
		// cat_id and highest priority first within each, so (cat 1, p 2), (cat 1, p 5), (cat 2, p
		// 9) come back as p 5, p 2, p 9.
		String query = "select * from images where priority >0 order by cat_id,priority desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages image = cursorImages(cursor);
			list.add(image);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	public void addImage(int img_id, int cat_id, String preview,
			String img_path, String uni_path, int server_id, int type) {
		ContentValues values = new ContentValues();
		values.put("img_id", img_id);
		values.put("cat_id", cat_id);
		values.put("pre_path", preview);
		values.put("img_path", img_path);
		values.put("uni_path", uni_path);
		values.put("server_id", server_id);
		values.put("type", type);
		// insert reports failure by returning -1 rather than throwing, and that result is dropped.
		database.insert("image", null, values);
	}

	public void addCategory(int cat_id, String cat_name, int lang_id, int type) {
		ContentValues values = new ContentValues();
		values.put("cat_id", cat_id);
		values.put("cat_name", cat_name);
		values.put("lang_id", lang_id);
		values.put("type", type);
		database.insert("category", null, values);
	}

	public int getLastCat() {
		// Highest cat_id among type 1 categories; max() always yields one row, whose value is SQL
		// NULL when none match.
		String query = "select max(cat_id) from category where type=1";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		int cat_id = cursor.getInt(0);
		cursor.close();
		return cat_id;
	}

	public int getLastImage() {
		// Same as getLastCat but over images of type 1.
		String query = "select max(img_id) from image where type=1";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		int img_id = cursor.getInt(0);
		cursor.close();
		return img_id;
	}

	public int getLastJokeImage() {
		// The type 2 counterpart of getLastImage.
		String query = "select max(img_id) from image where type=2";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		int img_id = cursor.getInt(0);
		cursor.close();
		return img_id;
	}

	public int getLastJokeCat() {
		// The type 2 counterpart of getLastCat.
		String query = "select max(cat_id) from category where type=2";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		int cat_id = cursor.getInt(0);
		cursor.close();
		return cat_id;
	}

	public int getCount() {
		int i;
		String query = "select count(img_id) from image";
		// Any exception, such as a missing table, makes the count 0 instead of propagating.
		try {
			Cursor cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			i = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			i = 0;
		}
		return i;
	}

	
	
	public ArrayList<CategoryImages> getCategory(int lang_id) {
		ArrayList<CategoryImages> catlist = new ArrayList<CategoryImages>();
		// The argument is compared with the type column, not with lang_id; rows come back with the
		// highest cat_id first.
		String query = "select * from category where type="
				+ lang_id+" order by cat_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CategoryImages cat = cursorCategory(cursor);
			catlist.add(cat);
			cursor.moveToNext();
		}
		cursor.close();
		return catlist;
	}

	/**
	 * Throws when no category matches.
	 */
	public String getCategoryName(int cat_id) {
		String sql = "select cat_name from category where cat_id="
				+ cat_id;
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		String cat_name = cursor.getString(0);
		cursor.close();
		return cat_name;
	}

	
	public ArrayList<String> getCatPreview(int cat_id) {
		ArrayList<String> list = new ArrayList<String>();
		// Returns only preview paths, for every image of the category, highest img_id first.
		String query = "select pre_path from image where cat_id=" + cat_id
				+ " order by img_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String pre = cursor.getString(0);
			list.add(pre);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	
	public ArrayList<String> getPreview(int lang_id) {
		ArrayList<String> list = new ArrayList<String>();
		// At most the three newest preview paths for images of the given type.
		String query = "select pre_path from image where type=" + lang_id
				+ " order by img_id desc limit 3";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String img = cursor.getString(0);
			list.add(img);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	
	public List<OnlineImages> langPreview(int lang_id){
		List<OnlineImages> list=new ArrayList<OnlineImages>();
		// Unlike getPreview, this returns whole image rows with no limit.
		String query = "select * from image where type=" + lang_id
				+ " order by img_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages img=cursorImages(cursor);
			list.add(img);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	
	
	public ArrayList<OnlineImages> getCatImages(int cat_id) {
		// At most the three newest images of one category; moveToNext runs before add, which is
		// harmless because the object is already built.
		String query = "select * from image where cat_id=" + cat_id
				+ " order by img_id desc limit 3";
		ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages images = cursorImages(cursor);
			cursor.moveToNext();
			list.add(images);
		}
		cursor.close();
		return list;
	}
	
	public void addReccommendImages(int img_id, int server_id, String pre_path,
			String img_path, String uni_path) {
		ContentValues values = new ContentValues();
		values.put("img_id", img_id);
		values.put("server_id", server_id);
		values.put("img_path", img_path);
		values.put("pre_path", pre_path);
		values.put("uni_path", uni_path);
		// The row ID from insert is discarded; the print runs even when the insert fails.
		database.insert("recommended", null, values);
		System.out.println("Server id " + server_id + " added to recc");
	}

	public ArrayList<OnlineImages> getReccommend() {
		ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
		// Mapped with cursorReccommendImage, so cat_id is left unset on each result.
		String query = "select * from recommended order by img_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages image = cursorReccommendImage(cursor);
			list.add(image);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	
	public List<String> getReccPreview() {
		List<String> list = new ArrayList<String>();
		String query = "select pre_path from recommended order by img_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String img = cursor.getString(0);
			list.add(img);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	
	public int getReccomendedCount() {
		int i;
		// Returns 0 if the query throws.
		String sql = "select count(img_id) from recommended";
		try {
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			i = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			i = 0;
		}
		return i;
	}
	
	public int clearReccommend() {
		int flag;
		// A null where clause deletes every row; the result is the number of rows removed.
		flag = database.delete("recommended", null, null);
		System.out.println("Recommended clear");
		return flag;
	}
	
	public long addFav(int server_id, int img_id, String pre_path,
			String img_path, String uni_path) {
		ContentValues values = new ContentValues();
		values.put("server_id", server_id);
		values.put("img_id", img_id);
		values.put("pre_path", pre_path);
		values.put("img_path", img_path);
		values.put("uni_path", uni_path);
		long flag;
		try {
			// Returns the new row ID, or -1 when insert reports failure; only an exception thrown
			// from insert reaches the catch, which shows the toast and returns 0.
			flag = database.insert("favourites", null, values);
		} catch (Exception e) {
			Toast.makeText(context, "Already in favourite", Toast.LENGTH_SHORT)
					.show();
			flag = 0;
		}
		return flag;
	}

	public ArrayList<OnlineImages> getFav() {
		ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
		// Favourites are ordered by server_id, highest first, not by img_id.
		String query = "select * from favourites order by server_id desc";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OnlineImages image = cursorFav(cursor);
			list.add(image);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	public void deteleFav(int server_id) {
		// The toast is shown even when no row matched the server_id.
		database.delete("favourites", "server_id=" + server_id, null);
		Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG)
				.show();
	}
	
	
	 /**
	  * Writes the imgon_top column of the category table; errors are printed and not reported to
	  * the caller.
	  */
	 public void updateOnTop(int cat_id,int on_top){
	    	try {
	    		ContentValues values=new ContentValues();
				values.put("imgon_top", on_top);
				database.update("category", values, "cat_id="+cat_id, null);

			} catch (Exception e) {
				e.printStackTrace();
			}

	    }

	private OnlineImages cursorImages(Cursor cursor) {
		OnlineImages image = new OnlineImages();
		// Only img_id uses getColumnIndexOrThrow, so a row without that column throws here instead
		// of reading an index of -1.
		image.setImg_id(cursor.getInt(cursor.getColumnIndexOrThrow("img_id")));
		image.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		image.setImage(cursor.getString(cursor.getColumnIndex("img_path")));
		image.setPreview(cursor.getString(cursor.getColumnIndex("pre_path")));
		image.setUni_image(cursor.getString(cursor.getColumnIndex("uni_path")));
		image.setServer_id(cursor.getInt(cursor.getColumnIndex("server_id")));
		return image;
	}

	/**
	 * Maps only cat_id, cat_name and lang_id; the type column is not copied.
	 */
	private CategoryImages cursorCategory(Cursor cursor) {
		CategoryImages category = new CategoryImages();
		category.setCat_id(cursor.getInt(cursor
				.getColumnIndex("cat_id")));
		category.setCat_name(cursor.getString(cursor
				.getColumnIndex("cat_name")));
		category.setLang_id(cursor.getInt(cursor
				.getColumnIndex("lang_id")));
		return category;
	}

	/**
	 * Recommended and favourite rows share this shape and carry no cat_id, so neither mapper sets
	 * it.
	 */
	private OnlineImages cursorReccommendImage(Cursor cursor) {
		OnlineImages image = new OnlineImages();
		image.setImg_id(cursor.getInt(cursor.getColumnIndex("img_id")));
		image.setServer_id(cursor.getInt(cursor.getColumnIndex("server_id")));
		image.setPreview(cursor.getString(cursor.getColumnIndex("pre_path")));
		image.setImage(cursor.getString(cursor.getColumnIndex("img_path")));
		image.setUni_image(cursor.getString(cursor.getColumnIndex("uni_path")));
		return image;
	}

	private OnlineImages cursorFav(Cursor cursor) {
		OnlineImages image = new OnlineImages();
		image.setImg_id(cursor.getInt(cursor.getColumnIndex("img_id")));
		image.setServer_id(cursor.getInt(cursor.getColumnIndex("server_id")));
		image.setPreview(cursor.getString(cursor.getColumnIndex("pre_path")));
		image.setImage(cursor.getString(cursor.getColumnIndex("img_path")));
		image.setUni_image(cursor.getString(cursor.getColumnIndex("uni_path")));
		return image;
	}

	
}
