/*
 * Drives MainActivity's list as a user would: tap clicks the row at loc minus one, since positions
 * start at 0 and locs at 1, and returns the next intent the screen started. The tests check the
 * row count and order, the ad path, where the Loading screen is started and idled first so an ad
 * is ready, and the direct path taken when none is.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	private Intent tap(MainActivity home, int loc) {
		ListView list = (ListView) home.findViewById(R.id.listview);
		// A null view is enough; the click listener only reads the position.
		list.performItemClick(null, loc - 1, loc - 1);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void listsTheEntriesInLocOrder() {
		MainActivity home = start(MainActivity.class, new Intent());
		ListView list = (ListView) home.findViewById(R.id.listview);
		// Six fixed entries plus 38 categories.
		assertEquals(44, list.getCount());
		assertEquals("Jokes", list.getItemAtPosition(0));
		assertEquals("Favourites", list.getItemAtPosition(5));
		assertEquals(home.getString(R.string.sms_cat1), list.getItemAtPosition(6));
		assertEquals(home.getString(R.string.j_18), list.getItemAtPosition(43));
	}

	@Test
	public void withAnAdReadyTheAdCloseOpensTheScreen() {
		start(Loading.class, new Intent());
		// Idling the main looper lets the Loading screen finish its ad work before the home screen
		// is built.
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity home = start(MainActivity.class, new Intent());

		Intent opened = tap(home, 2);
		assertEquals(2, Loading.loc);
		assertFalse("the ad was shown", Loading.admobads.isLoaded());
		assertEquals("SMS Click", ShadowToast.getTextOfLatestToast());
		assertEquals(CategoryList.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("type", 0));
	}

	@Test
	public void withoutAnAdTheScreenOpensAtOnce() {
		MainActivity home = start(MainActivity.class, new Intent());

		Intent jokes = tap(home, 1);
		assertEquals(CategoryList.class.getName(), jokes.getComponent().getClassName());
		assertEquals(1, jokes.getIntExtra("type", 0));

		// Loc 31 maps to index 31 - 7 = 24, where CAT_IDS holds 24 and CAT_NAMES holds j_5.
		Intent category = tap(home, 31);
		assertEquals(31, Loading.loc);
		assertEquals(SMSList.class.getName(), category.getComponent().getClassName());
		assertEquals(24, category.getIntExtra("cat", 0));
		assertEquals("पोलिटिकल जोक्स ", category.getStringExtra("catname"));

		assertEquals(UpdateApp.class.getName(), tap(home, 5).getComponent().getClassName());
		assertEquals(FAVList.class.getName(), tap(home, 6).getComponent().getClassName());
	}
}
