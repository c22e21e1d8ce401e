/*
 * Opens the database for the screen's lifetime, loads the list through loadList, finds the SMS
 * whose id equals the "qid" extra and shows it with a title from categoryOf. The arrows move index
 * through step, which stops at the list's ends; copy, send, share and favourite each act on
 * current(). Subclasses change which SMS are listed and how each is titled by overriding loadList
 * and categoryOf, as ViewRandom does.
 */
package com.veltanex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Shows one SMS of a category, started with "qid", "cat", "lang" and "catname". Previous and next
 * step through the category; the buttons copy, send, share or keep the SMS shown.
 */
public class ViewSMS extends Activity {

	DataSource dbsource;
	List<SMS> list;
	int index = 0;
	String catname;
	TextView text, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewsms2);
		text = (TextView) findViewById(R.id.text);
		title = (TextView) findViewById(R.id.appname);
		catname = getIntent().getStringExtra("catname");
		dbsource = new DataSource(getApplicationContext());
		dbsource.openDatabse();
		list = loadList();
		int qid = getIntent().getIntExtra("qid", 0);
		// With no match, or no qid extra, index stays 0; if ids repeated, the last match would
		// win.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSms_id() == qid) {
				index = i;
			}
		}
		show();

		findViewById(R.id.ar_l).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(-1);
			}
		});
		findViewById(R.id.ar_r).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(1);
			}
		});
		findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("sms", current().getSms()));
				Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.smsbt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty smsto: address leaves the recipient to the messaging app, and sms_body
				// fills in the text.
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				sms.putExtra("sms_body", current().getSms());
				startActivity(sms);
			}
		});
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, current().getSms());
				startActivity(Intent.createChooser(share, "Share via"));
			}
		});
		findViewById(R.id.favbt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SMS s = current();
				// categoryOf rather than catname, so a favourite saved from ViewRandom keeps each
				// SMS's own category.
				dbsource.addtoFavourites(s.getSms(), s.getSms_id(), s.getLang_id(),
						s.getCat_id(), categoryOf(s));
				Toast.makeText(getApplicationContext(), "Added to favourites", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The SMS this screen steps through, newest first. */
	protected List<SMS> loadList() {
		// A missing cat extra asks for category 0.
		return dbsource.getAllSms(getIntent().getIntExtra("cat", 0));
	}

	/** The category name shown with an SMS. */
	protected String categoryOf(SMS sms) {
		return catname;
	}

	/**
	 * step keeps index within 0 to size minus 1, so this holds while the list is not empty.
	 */
	SMS current() {
		return list.get(index);
	}

	/** Moves by one SMS; at either end the SMS stays and the user is told. */
	void step(int by) {
		// Example: with 5 SMS at index 4, step(1) gives 5, which is out of range, so "Last SMS"
		// shows and index stays 4.
		int next = index + by;
		if (next < 0 || next >= list.size()) {
			Toast.makeText(getApplicationContext(), by < 0 ? "First SMS" : "Last SMS",
					Toast.LENGTH_SHORT).show();
			return;
		}
		index = next;
		show();
	}

	void show() {
		text.setText(current().getSms());
		title.setText(categoryOf(current()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the open in onCreate; the favourite button writes through this same connection.
		dbsource.closeDatabse();
	}
}
