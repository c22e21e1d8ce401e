/*
 * Holds app-wide values in static fields: the database version, two database file names and a
 * directory path, four mutable lists, an int counter, a developer flag and two string keys grouped
 * under Extra.
 */
package com.veltanex;

import java.util.ArrayList;

public final class Constants {

	public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
	
	public static final int DATABASE_VERSION = 2;
	public static String SMSDB = "smsjokes.db";
	public static String IMAGEDB = "images.db";
	public static String DATABASE_PATH = "/data/data/com.veltanex/databases";
	/**
	 * These lists are static and mutable, so every reader and writer in the process shares the
	 * same instance; each starts empty.
	 */
	public static ArrayList<OnlineImages> list = new ArrayList<OnlineImages>();
	public static ArrayList<CategoryImages> cat_list = new ArrayList<CategoryImages>();
	public static ArrayList<String> delList = new ArrayList<String>();
	public static ArrayList<Favourites> fav_list = new ArrayList<Favourites>();
	public static int lastid = 312;

	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

}
