package com.veltanex;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Configures the shared ImageLoader once at start, before any screen displays an image.
 */
public class SmsJokesApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Default settings. This must run before the first image request anywhere in the app.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
