package com.veltanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: one entry per loc of Loading's ad-close switch, in loc order. A tap sets
 * Loading.loc and shows the interstitial when one is ready, whose close opens the screen;
 * otherwise the same screen opens at once.
 */
public class MainActivity extends Activity {

	/** Category ids for loc 7 to 44, paired with CAT_NAMES as in Loading's switch. */
	static final int[] CAT_IDS = { 16, 14, 13, 11, 23, 6, 12, 5, 19, 3, 2, 74, 72, 70, 26, 33,
			53, 27, 68, 69, 25, 22, 21, 15, 24, 17, 8, 18, 1, 10, 7, 4, 71, 73, 49, 34, 66, 32 };
	/**
	 * CAT_NAMES must keep the length and order of CAT_IDS, since both are read at loc - 7.
	 * Example: loc 31 gives index 24, so cat id 24 with the name j_5.
	 */
	static final int[] CAT_NAMES = { R.string.sms_cat1, R.string.sms_cat2, R.string.sms_cat3,
			R.string.sms_cat4, R.string.sms_cat5, R.string.sms_cat6, R.string.sms_cat7,
			R.string.sms_cat8, R.string.sms_cat9, R.string.sms_cat10, R.string.sms_cat11,
			R.string.sms_cat12, R.string.sms_cat13, R.string.sms_cat14, R.string.sms_cat15,
			R.string.sms_cat16, R.string.sms_cat17, R.string.sms_cat18, R.string.sms_cat19,
			R.string.sms_cat20, R.string.j_1, R.string.j_2, R.string.j_3, R.string.j_4,
			R.string.j_5, R.string.j_6, R.string.j_7, R.string.j_8, R.string.j_9, R.string.j_10,
			R.string.j_11, R.string.j_12, R.string.j_13, R.string.j_14, R.string.j_15,
			R.string.j_16, R.string.j_17, R.string.j_18 };
	/**
	 * Rows 0 to 5 are locs 1 to 6, so this order must match the cases of screenFor. With the 38
	 * categories the list holds 44 rows.
	 */
	static final String[] MAIN_ENTRIES = { "Jokes", "SMS", "Random", "Search", "Update",
			"Favourites" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main5);
		List<String> entries = new ArrayList<String>();
		for (String entry : MAIN_ENTRIES) {
			entries.add(entry);
		}
		for (int name : CAT_NAMES) {
			entries.add(getString(name));
		}
		ListView list = (ListView) findViewById(R.id.listview);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions start at 0 and locs at 1: row 0 is loc 1 (Jokes), and row 6 is
				// loc 7, the first category.
				Loading.loc = position + 1;
				// loc is set before the ad is shown, because the ad's close reads it to pick the
				// screen.
				if (Loading.isShowads()) {
					Loading.showAds();
				} else {
					startActivity(screenFor(Loading.loc));
				}
			}
		});
	}

	/**
	 * The screen and extras that Loading's ad-close switch opens for the same loc.
	 */
	private Intent screenFor(int loc) {
		// loc runs from 1 to 44. Anything from 7 up indexes the category arrays.
		switch (loc) {
			case 1:
			case 2:
				// The "type" extra is the loc itself: 1 for Jokes, 2 for SMS.
				return new Intent(this, CategoryList.class).putExtra("type", loc);
			case 3:
				return new Intent(this, ViewRandom.class);
			case 4:
				return new Intent(this, SearchInfo.class);
			case 5:
				return new Intent(this, UpdateApp.class);
			case 6:
				return new Intent(this, FAVList.class);
			default:
				return new Intent(this, SMSList.class)
						.putExtra("cat", CAT_IDS[loc - 7])
						.putExtra("catname", getString(CAT_NAMES[loc - 7]));
		}
	}
}
