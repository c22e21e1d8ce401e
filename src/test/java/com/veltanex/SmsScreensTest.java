/*
 * Drives the SMS screens under Robolectric: category lists, the SMS list, reading, random reading,
 * search and favourites. Each test starts a screen with the extras it reads, then taps list items
 * or buttons. It checks the shown text, row markers, toasts, the clipboard or the Intent the
 * screen started. The data the tests start with holds 116 SMS, and category 16 "गुड नाईट" lists
 * SMS 3, 2 and 1 in that row order.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SmsScreensTest extends AppTest {

	/**
	 * Builds the extras ViewSMS reads: the SMS id, the category id, the category name and a fixed
	 * lang of 2.
	 */
	private static Intent viewSms(int qid, int cat, String catname) {
		return new Intent().putExtra("qid", qid).putExtra("cat", cat).putExtra("lang", 2)
				.putExtra("catname", catname);
	}

	/**
	 * Passes no view and uses the position as the id. The list's item click listener runs at once,
	 * and the Intent it started is returned, or null if it started none.
	 */
	private static Intent tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		list.performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a row with no view to recycle and returns the visibility of one of its marker views,
	 * View.VISIBLE or View.GONE.
	 */
	private static int marker(ListView list, int position, int markerId) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(position, null, list).findViewById(markerId).getVisibility();
	}

	@Test
	public void jokesCategoryListOpensACategory() {
		CategoryList screen = start(CategoryList.class, new Intent().putExtra("type", 1));
		assertEquals("Jokes", text(screen, R.id.textView1));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Type 1 lists 18 joke categories; tapping the first opens SMSList for category 73 with
		// its name.
		assertEquals(18, list.getCount());
		Intent opened = tap(screen, 0);
		assertEquals(SMSList.class.getName(), opened.getComponent().getClassName());
		assertEquals(73, opened.getIntExtra("cat", 0));
		assertEquals("रजनीकांत स्पेशल", opened.getStringExtra("catname"));
	}

	@Test
	public void smsListOpensAnSms() {
		SMSList screen = start(SMSList.class, new Intent().putExtra("cat", 16).putExtra("catname", "गुड नाईट"));
		assertEquals("गुड नाईट", text(screen, R.id.appname));
		assertEquals(3, ((ListView) screen.findViewById(R.id.listview)).getCount());
		// Row 0 of category 16 is SMS 3, so the list shows higher ids first.
		Intent opened = tap(screen, 0);
		assertEquals(ViewSMS.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, opened.getIntExtra("qid", 0));
		assertEquals(16, opened.getIntExtra("cat", 0));
		assertEquals(2, opened.getIntExtra("lang", 0));
		assertEquals("गुड नाईट", opened.getStringExtra("catname"));
	}

	@Test
	public void newMarkersFollowTheSavedIds() {
		Context context = RuntimeEnvironment.getApplication();
		SMSList sms = start(SMSList.class, new Intent().putExtra("cat", 16));
		ListView rows = (ListView) sms.findViewById(R.id.listview);
		assertEquals("no previndex: nothing new", View.GONE, marker(rows, 0, R.id.updimg));

		// commit writes synchronously, so the restarted list reads previndex 2. Row 0 holds SMS 3
		// and row 1 holds SMS 2, so only the id above 2 gets the marker.
		context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("previndex", 2).commit();
		sms = start(SMSList.class, new Intent().putExtra("cat", 16));
		rows = (ListView) sms.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, marker(rows, 0, R.id.updimg));
		assertEquals(View.GONE, marker(rows, 1, R.id.updimg));

		DataSource db = new DataSource(context);
		db.openDatabse();
		db.updateOnTop(5, 1);
		db.closeDatabse();
		ListView cats = (ListView) start(CategoryList.class, new Intent().putExtra("type", 2))
				.findViewById(R.id.listview);
		// Without "lastcat" ids above 14 count as new; cat 5 is on top; cat 14 is neither.
		assertEquals(5, ((Category) cats.getItemAtPosition(0)).getCat_id());
		assertEquals(View.VISIBLE, marker(cats, 0, R.id.upimg));
		assertEquals(View.VISIBLE, marker(cats, 1, R.id.upimg));
		// Finds category 14's row by scanning, since its position depends on the on-top and new
		// ordering.
		int cat14 = 0;
		while (((Category) cats.getItemAtPosition(cat14)).getCat_id() != 14) {
			cat14++;
		}
		assertEquals(View.GONE, marker(cats, cat14, R.id.upimg));
	}

	@Test
	public void readingStepsThroughTheCategoryAndStopsAtBothEnds() {
		ViewSMS screen = start(ViewSMS.class, viewSms(2, 16, "गुड नाईट"));
		assertEquals("गुड नाईट", text(screen, R.id.appname));
		assertEquals("हँसते रहो #2", text(screen, R.id.text));
		// ar_r moves to the next row, from SMS 2 to SMS 1. At SMS 1, the last row, a second tap
		// stays put and toasts "Last SMS".
		screen.findViewById(R.id.ar_r).performClick();
		assertEquals("खुश रहो #1", text(screen, R.id.text));
		screen.findViewById(R.id.ar_r).performClick();
		assertEquals("खुश रहो #1", text(screen, R.id.text));
		assertEquals("Last SMS", ShadowToast.getTextOfLatestToast());
		// Two steps back reach SMS 3, the first row, where a further ar_l stays put and toasts
		// "First SMS".
		screen.findViewById(R.id.ar_l).performClick();
		screen.findViewById(R.id.ar_l).performClick();
		assertEquals("सपने सच हों #3", text(screen, R.id.text));
		screen.findViewById(R.id.ar_l).performClick();
		assertEquals("सपने सच हों #3", text(screen, R.id.text));
		assertEquals("First SMS", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readingCopiesSendsAndShares() {
		ViewSMS screen = start(ViewSMS.class, viewSms(40, 70, "तकदीर"));
		String sms = "एक कप चाय हो जाए #40";
		screen.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(sms, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// smsbt starts an ACTION_SENDTO Intent that carries the text in sms_body.
		screen.findViewById(R.id.smsbt).performClick();
		Intent send = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		assertEquals(sms, send.getStringExtra("sms_body"));

		// share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND Intent with the text.
		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(sms, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void randomShowsEachSmsWithItsOwnCategory() {
		ViewRandom screen = start(ViewRandom.class, new Intent());
		// The random reader holds all 116 SMS, and current() is the one on screen.
		assertEquals(116, screen.list.size());
		String first = text(screen, R.id.text);
		SMS shown = screen.current();
		assertEquals(first, shown.getSms());
		DataSource db = new DataSource(screen);
		db.openDatabse();
		// The header shows the current SMS's own category name, looked up with getCat, and it
		// follows the SMS after each step.
		assertEquals(db.getCat(shown.getCat_id()), text(screen, R.id.appname));
		screen.findViewById(R.id.ar_r).performClick();
		assertNotEquals(first, text(screen, R.id.text));
		assertEquals(db.getCat(screen.current().getCat_id()), text(screen, R.id.appname));
		db.closeDatabse();
	}

	@Test
	public void searchMatchesTextOrCategoryName() {
		SearchInfo screen = start(SearchInfo.class, new Intent());
		EditText box = (EditText) screen.findViewById(R.id.searchbox);
		ListView list = (ListView) screen.findViewById(R.id.listview);

		box.setText("चाय");
		screen.findViewById(R.id.searchbutton).performClick();
		// Only SMS 40, in category 70, contains "चाय"; tapping the result opens it with its
		// category's id and name.
		assertEquals(1, list.getCount());
		Intent opened = tap(screen, 0);
		assertEquals(ViewSMS.class.getName(), opened.getComponent().getClassName());
		assertEquals(40, opened.getIntExtra("qid", 0));
		assertEquals(70, opened.getIntExtra("cat", 0));
		assertEquals("तकदीर", opened.getStringExtra("catname"));

		box.setText("दोस्ती");
		screen.findViewById(R.id.searchbutton).performClick();
		// "दोस्ती" gives three results, and the first comes from category 5.
		assertEquals(3, list.getCount());
		assertEquals(5, ((SMS) list.getItemAtPosition(0)).getCat_id());

		// An empty query matches every SMS, all 116.
		box.setText("");
		screen.findViewById(R.id.searchbutton).performClick();
		assertEquals(116, list.getCount());
	}

	@Test
	public void favouriteIsListedOpensAndDeletes() {
		ViewSMS reading = start(ViewSMS.class, viewSms(2, 16, "गुड नाईट"));
		reading.findViewById(R.id.favbt).performClick();
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

		FAVList favourites = start(FAVList.class, new Intent());
		ListView list = (ListView) favourites.findViewById(R.id.listview);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		TextView sms = (TextView) row.findViewById(R.id.item_id);
		assertEquals("हँसते रहो #2", sms.getText().toString());
		// Tapping the favourite's text opens it with the same id, category and name it was saved
		// with.
		sms.performClick();
		Intent opened = shadowOf(favourites).getNextStartedActivity();
		assertEquals(ViewSMS.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("qid", 0));
		assertEquals(16, opened.getIntExtra("cat", 0));
		assertEquals("गुड नाईट", opened.getStringExtra("catname"));

		// Delete restarts FAVList to refresh it, and a list started afterwards is empty.
		row.findViewById(R.id.delete).performClick();
		assertEquals(FAVList.class.getName(),
				shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, ((ListView) start(FAVList.class, new Intent()).findViewById(R.id.listview)).getCount());
	}
}
