/*
 * Runs UpdateApp against the server and checks the SMS database and the "pref" preferences
 * afterwards. update() waits for the screen to finish itself and returns its last toast, which
 * carries the result. db() returns an open DataSource that the caller must close. Before any
 * update the newest SMS id is 116.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class UpdateTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private String update() throws Exception {
		final UpdateApp screen = start(UpdateApp.class, new Intent());
		// Waiting for the screen to finish makes sure the toast read next is the one the update
		// ended with.
		waitFor(screen::isFinishing);
		return ShadowToast.getTextOfLatestToast();
	}

	private DataSource db() {
		DataSource db = new DataSource(context);
		db.openDatabse();
		return db;
	}

	@Test
	public void updateStoresWhatIsNewAndMarksIt() throws Exception {
		// The newest id moves from 116 to 121 and the toast counts five. previndex keeps the old
		// 116, so only ids above it are marked new, and lastcat is set to 74.
		assertEquals("5 new SMS added", update());
		SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		assertEquals(116, prefs.getInt("previndex", 0));
		assertEquals(74, prefs.getInt("lastcat", 0));

		CategoryList sms = start(CategoryList.class, new Intent().putExtra("type", 2));
		ListView cats = (ListView) sms.findViewById(R.id.listview);
		Category first = (Category) cats.getItemAtPosition(0);
		assertEquals("नया साल", first.getCategory());
		assertEquals(View.VISIBLE, cats.getAdapter().getView(0, null, cats).findViewById(R.id.upimg).getVisibility());

		SMSList night = start(SMSList.class, new Intent().putExtra("cat", 16));
		ListView rows = (ListView) night.findViewById(R.id.listview);
		// SMS 121 now heads category 16 with the new marker; row 1 holds an SMS at or below 116
		// and has none.
		assertEquals(121, ((SMS) rows.getItemAtPosition(0)).getSms_id());
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.updimg).getVisibility());
		assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.updimg).getVisibility());
	}

	@Test
	public void updateAppliesRemovalsAndOnTopFlagsAndBringsNothingTwice() throws Exception {
		DataSource db = db();
		// Category 5 is put on top first, so the update can be seen replacing the flags:
		// afterwards only 25 and 75 are on top.
		db.updateOnTop(5, 1);
		db.closeDatabse();

		update();
		db = db();
		assertEquals(121, db.getLastSMS());
		// Category 9 loses all its SMS, and category 16's last row becomes SMS 2, which shows the
		// server's removals were applied.
		assertEquals(0, db.getAllSms(9).size());
		assertEquals(2, db.getAllSms(16).get(db.getAllSms(16).size() - 1).getSms_id());
		assertEquals(Arrays.asList(25, 75), db.getTopCat());
		assertEquals(25, db.getAllCategory(1).get(0).getCat_id());
		assertEquals(76, db.getAllCategory(1).get(1).getCat_id());
		int count = db.getAllSms().size();
		db.closeDatabse();

		// A second update finds nothing newer than 121 and leaves the SMS count unchanged.
		assertEquals("0 new SMS added", update());
		db = db();
		assertEquals(count, db.getAllSms().size());
		db.closeDatabse();
	}

	@Test
	public void updateWithTheServerDownSaysSoAndChangesNothing() throws Exception {
		server.stop();
		server = null;
		// With the server down the toast reports failure; the newest id stays 116, no category is
		// on top and previndex is never written.
		assertEquals("Update failed", update());
		DataSource db = db();
		assertEquals(116, db.getLastSMS());
		assertTrue(db.getTopCat().isEmpty());
		db.closeDatabse();
		assertFalse(context.getSharedPreferences("pref", Context.MODE_PRIVATE).contains("previndex"));
	}
}
