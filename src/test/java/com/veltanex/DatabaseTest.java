/*
 * Checks the bundled databases on a fresh app: the first open creates smsjokes.db with 116 as the
 * newest SMS and 18 joke categories, the picture database starts empty, and setting on_top moves a
 * category ahead of the newest-first order.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DatabaseTest extends AppTest {

	@Test
	public void firstRunCopiesTheBundledDatabases() {
		Context context = RuntimeEnvironment.getApplication();
		// No file yet, so the open below is the first run.
		assertFalse(context.getDatabasePath("smsjokes.db").exists());
		DataSource sms = new DataSource(context);
		sms.openDatabse();
		assertEquals(116, sms.getLastSMS());
		assertEquals(18, sms.getAllCategory(1).size());
		sms.closeDatabse();

		DataSourceImages images = new DataSourceImages(context);
		images.openDatabse();
		assertTrue(context.getDatabasePath("images.db").exists());
		assertEquals(0, images.getCount());
		images.closeDatabse();
	}

	@Test
	public void categoriesComeOnTopFirstThenNewest() {
		DataSource db = new DataSource(RuntimeEnvironment.getApplication());
		db.openDatabse();
		// Expects exactly one changed row for category 5.
		assertEquals(1, db.updateOnTop(5, 1));
		List<Category> list = db.getAllCategory(2);
		assertEquals(5, list.get(0).getCat_id());
		// Unflagged categories follow by descending cat_id: 74, then 72, ending with 2.
		assertEquals(74, list.get(1).getCat_id());
		assertEquals(72, list.get(2).getCat_id());
		assertEquals(2, list.get(list.size() - 1).getCat_id());
		db.closeDatabse();
	}
}
