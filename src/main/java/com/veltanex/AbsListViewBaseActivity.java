package com.veltanex;

import android.widget.AbsListView;

/**
 * Base for screens that show their images in a list or grid, which the subclass assigns.
 */
public abstract class AbsListViewBaseActivity extends BaseActivity {
	/**
	 * Stays null until the subclass assigns it; this class never sets it, so anything reading it
	 * first gets null.
	 */
	protected AbsListView listView;
}
