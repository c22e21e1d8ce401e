/*
 * Opens the app's main SQLite database, which ships prebuilt as an asset of the same name. When no
 * file exists yet, the constructor copies the asset to the database path and opens it once through
 * getWritableDatabase, letting SQLiteOpenHelper run onCreate or onUpgrade on the copied file;
 * onCreate is empty because the tables come with the copy. onUpgrade adds the on_top column to
 * category_table when it is missing.
 */
package com.veltanex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLHelper extends SQLiteOpenHelper {
	private Context context;
	/**
	 * The package's usual database folder; the copy goes to context.getDatabasePath, where
	 * SQLiteOpenHelper opens the file. The file name must match the asset name.
	 */
	private static final String DATABASE_PATH = "/data/data/com.veltanex/databases";
	private static final String DATABASE_NAME = "smsjokes.db";
	private static final int DATABASE_VERSION = 2;
	public static final String SMS_ID = "sms_id";
	public static final String FAVOURITE_TABLE = "fav_table";
	public static final String FAV_ID = "fav_id";
	public static final String FAV_SMS = "fav_sms";
	public static final String FAV_LANG = "fav_lang";
	public static final String FAV_CLASS = "fav_class";
	File dbfile;
	boolean status = false;
	private boolean isTop = false;

	public SQLHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		dbfile = context.getDatabasePath(DATABASE_NAME);
		// status is false only when no file is at the path SQLiteOpenHelper will open, and only
		// then is the asset copied.
		status = dbfile.exists();
		System.out.println(status);
		try {
			if (!status) {
				// copy the bundled database from assets on first run
				this.close();
				File dirfile = dbfile.getParentFile();
				// mkdir creates just the last folder, so the parent of the databases folder must
				// already exist.
				dirfile.mkdir();
				String outFileName = dbfile.getPath();
				try (InputStream myInput = context.getAssets().open(DATABASE_NAME);
						OutputStream myOutput = new FileOutputStream(outFileName)) {
					byte[] buffer = new byte[1024];
					int length;
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}
					myOutput.flush();
				}
				this.getWritableDatabase().close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A partial copy is removed, so the next start copies the asset again.
			dbfile.delete();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase aDatabase) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String tableName = "category_table";
		String field1 = "on_top";
		try {
			// Each result row describes one column, with its name at index 1; a missing table
			// gives no rows and leaves isTop false.
			Cursor c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					System.out.println("Row name " + c.getString(1));
					if (field1.equals(c.getString(1)))
						isTop = true;
					c.moveToNext();
				}
				c.close();
			}
			if(!isTop)
			{
				// ADD COLUMN without a default leaves NULL in existing rows, so every row is then
				// set to 0.
				db.execSQL("ALTER TABLE category_table ADD COLUMN on_top INTEGER;");
				db.execSQL("update category_table set on_top=0");
			}
			} 
			catch (Exception e)
			{
			
				e.printStackTrace();
			}
	}
}
