/*
 * Abstract activity base handing subclasses the shared ImageLoader singleton as a protected field.
 */
package com.veltanex;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
