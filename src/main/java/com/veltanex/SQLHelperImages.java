package com.veltanex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLHelperImages extends SQLiteOpenHelper {
	
	private int OLDER_DATABASE;
	boolean status=false;
	Context context;
	/**
	 * This starting path is replaced in the constructor by getDatabasePath, the file
	 * SQLiteOpenHelper actually opens.
	 */
	File dbfile=new File(Constants.DATABASE_PATH+"/"+Constants.IMAGEDB);
	private boolean isTop = false;
	public SQLHelperImages(Context context) {
	// onUpgrade runs only for files last opened at an older version than DATABASE_VERSION.
	super(context,Constants.IMAGEDB,null, Constants.DATABASE_VERSION);
	dbfile = context.getDatabasePath(Constants.IMAGEDB);
	status= dbfile.exists();
	try {
	if(!status)
	{
	this.close();
	File dirfile =dbfile.getParentFile();
	dirfile.mkdir();
	String outFileName = dbfile.getPath();
	try (InputStream myInput = context.getAssets().open(Constants.IMAGEDB);
	OutputStream myOutput = new FileOutputStream(outFileName)) {
	byte[] buffer = new byte[1024];
	int length;
	while ((length = myInput.read(buffer))>0){
	myOutput.write(buffer, 0, length);
	}
	myOutput.flush();
	}
	this.getWritableDatabase().close();
	}
	} 
	catch (Exception ex) {
	ex.printStackTrace();
	// A partial copy is removed, so the next start copies the asset again.
	dbfile.delete();
	}}
	
	@Override
	public void onCreate(SQLiteDatabase db) {}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	System.out.println("On upgrade called ");
	System.out.println("Newer Version : "+newVersion);
	System.out.println("Older Version : "+oldVersion);
	OLDER_DATABASE =oldVersion; 
	copyDatabase();
	String tableName = "category";
	String field1 = "imgon_top";
	
	try {
		Cursor c = db.rawQuery("PRAGMA table_info("+tableName+")", null);
		if (c.moveToFirst()) {
	    	
	    	while (!c.isAfterLast()) {
	    		System.out.println("Row name "+c.getString(1));
	    		if (field1.equals(c.getString(1)))
	    			isTop=true;
	    	c.moveToNext();
        }
	    	c.close();
	    	}
	if(!isTop)
	{
	db.execSQL("ALTER TABLE category ADD COLUMN imgon_top INTEGER;");
	db.execSQL("update category set imgon_top=0");
	System.out.println("imgon_top added");
	}
	else
	System.out.println("imgon_top already present ");
	// This update runs on every upgrade, whether the column was just added or already there.
	db.execSQL("update images set lang_id=2 where cat_id=94");
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	/**
	 * Writes the asset in 1024-byte chunks to the path built from Constants.DATABASE_PATH and then
	 * opens the helper once; every exception is printed and swallowed, so the caller gets no sign
	 * of failure.
	 */
	void copyDatabase() {
		try {
			this.close();
			// mkdir makes only this last folder and does nothing when the folder already exists.
			File dirfile =new File(Constants.DATABASE_PATH);
			dirfile.mkdir();
			InputStream myInput = context.getAssets().open(Constants.IMAGEDB);
			String outFileName = Constants.DATABASE_PATH + "/" +Constants.IMAGEDB;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
				}
			myOutput.flush();
			myOutput.close();
			myInput.close(); 
			
		this.getWritableDatabase().close();
		}
			catch (Exception ex) {
			ex.printStackTrace();
			}
			
	}
}
