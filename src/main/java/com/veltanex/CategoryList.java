/*
 * Shows the SMS or jokes categories for the "type" passed in the intent, read from DataSource, and
 * opens SMSList with the tapped category. A QuickAction popup behind btn1 jumps to other screens
 * (home, the two category lists, random, search, favourites, images) or exits the app. An AdView
 * banner is loaded in onCreate and paused, resumed and destroyed with the activity. The database
 * is opened once in onCreate and closed in onPause, onStop and onDestroy.
 */
package com.veltanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CategoryList extends Activity {

	/**
	 * Action ids for the popup items. The listener branches on these ids, not on the item
	 * position, so the order in which items are added does not change which screen opens.
	 */
	private static final int ID_HOME = 1;
	private static final int ID_SMS = 2;
	private static final int ID_JOKES=3;
	private static final int ID_IMAGES = 4;
	private static final int ID_RANDOM = 5;
	private static final int ID_SEARCH = 6;
	private static final int ID_FAV = 7;
	private static final int ID_EXIT = 9;
	ListView list;
	int cat_id;
	Button btn1;
	DisplayImageOptions options;
	private DataSource dbsource;
	DataSourceImages dbsource1;
	ArrayList<String> pagelist;

	private List<Category> val;
	Typeface tf;
	private int type;
	boolean page=false;
	private AdView adView;
	/**
	 * Suppresses the lint new-API warning for onCreate, which guards its StrictMode call with its
	 * own SDK check.
	 */
	@SuppressLint("NewApi")
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catlist);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
			adView.loadAd(adRequest); 
		tf = Typeface.createFromAsset(this.getAssets(),
				"font/MTCORSVA.TTF");
		
		// On SDK levels above 9 the thread policy permits everything, so disk work on the main
		// thread, such as the category query below, raises no StrictMode violation.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy =
		            new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		// getExtras() is null when the starting intent has no extras, so every caller must put
		// "type". A bundle without the key gives 0, which matches neither title below and leaves
		// the layout's default text.
		type = getIntent().getExtras().getInt("type");
		TextView txt = (TextView) findViewById(R.id.textView1);
		if (type == 2) {
			txt.setText("SMS");
		}
		if (type == 1) {
			txt.setText("Jokes");
		}
		
		txt.setTypeface(tf);
		// The data source gets the application context, not this activity. The open here is paired
		// with the closes in onPause, onStop and onDestroy.
		dbsource = new DataSource(getApplicationContext());
		dbsource.openDatabse();

		// Loads only the categories of the current type; the same list backs the adapter and is
		// read back through getItemAtPosition on tap.
		val = dbsource.getAllCategory(type);

		list = (ListView) findViewById(R.id.listview);
		ArrayAdapter<Category> adapter = new CategoryAdapter(this,val, type);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {

				// The adapter is built over Category objects, so the item at any position casts to
				// Category.
				Object o = list.getItemAtPosition(position);
				Category c = (Category) o;

				int str = c.getCat_id();
				String catn=c.getCategory();
				Intent catIntent = new Intent(getApplicationContext(),
						SMSList.class);
				// SMSList receives the type, the category id and the category name, for example
				// type 2 with the tapped row's id.
				catIntent.putExtra("type", type);
				catIntent.putExtra("cat", str);
				catIntent.putExtra("catname", catn);
				startActivityForResult(catIntent, 0);

				Toast.makeText(getApplicationContext(),
						"You have selected " +catn, Toast.LENGTH_SHORT).show();
			}
		});
		
		//////Action menu start
		
		// create Item objects
		ActionItem home = new ActionItem(ID_HOME, "Home");
		ActionItem eng = new ActionItem(ID_SMS, "SMS");
		ActionItem hing = new ActionItem(ID_JOKES, "JOKES");
		ActionItem hindi = new ActionItem(ID_IMAGES, "IMAGES");
		ActionItem random = new ActionItem(ID_RANDOM, "RANDOM");
		ActionItem search = new ActionItem(ID_SEARCH, "SEARCH");
		ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE");
		ActionItem exit = new ActionItem(ID_EXIT, "EXIT");

		// set sticky option
		home.setSticky(true);
		eng.setSticky(true);
		hing.setSticky(true);
		hindi.setSticky(true);
		random.setSticky(true);
		exit.setSticky(true);

		// instantiate quick action object
		final QuickAction quickAction = new QuickAction(this,
				1);

		// link action items to quick action
		quickAction.addActionItem(home);
		quickAction.addActionItem(eng);
		quickAction.addActionItem(hing);
		quickAction.addActionItem(hindi);
		quickAction.addActionItem(random);
		quickAction.addActionItem(search);
		quickAction.addActionItem(fav);
		quickAction.addActionItem(exit);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						quickAction.getActionItem(pos);

						if (actionId == ID_HOME) {

							Intent homeIntent = new Intent(getApplicationContext(),
									MainActivity.class);
							Toast.makeText(getApplicationContext(), "Home",
									Toast.LENGTH_SHORT).show();
							startActivityForResult(homeIntent, 0);

						} else if (actionId == ID_SMS){

							Intent loveIntent = new Intent(getApplicationContext(),
									CategoryList.class);
							// Reopens this same screen with type 2, matching the "SMS" title check
							// in onCreate; the JOKES branch below passes 1.
							loveIntent.putExtra("type", 2);
							Toast.makeText(getApplicationContext(),
									"You have selected SMS Category", Toast.LENGTH_SHORT).show();

							startActivityForResult(loveIntent, 0);
						}

						else if (actionId == ID_JOKES){

							Intent ehindiIntent = new Intent(getApplicationContext(),
									CategoryList.class);
							ehindiIntent.putExtra("type", 1);
							Toast.makeText(getApplicationContext(),
									"You have selected Jokes Category", Toast.LENGTH_SHORT).show();

							startActivityForResult(ehindiIntent, 0);
						}

						else if (actionId == ID_RANDOM){

							Intent favIntent = new Intent(getApplicationContext(),
									ViewRandom.class);
							Toast.makeText(getApplicationContext(),
									"You have selected Random", Toast.LENGTH_SHORT).show();

							startActivityForResult(favIntent, 0);
						}else

						if (actionId == ID_SEARCH) {

							Intent favIntent = new Intent(getApplicationContext(),
									SearchInfo.class);
							Toast.makeText(getApplicationContext(),
									"You have selected Search", Toast.LENGTH_SHORT).show();

							startActivityForResult(favIntent, 0);

						} else if (actionId == ID_FAV) {

							Intent favIntent = new Intent(getApplicationContext(),
									FAVList.class);
							Toast.makeText(getApplicationContext(),
									"Favourites", Toast.LENGTH_SHORT).show();
							startActivityForResult(favIntent, 0);

						} else if (actionId == ID_EXIT) {

							
							// Exit sends the user to the launcher home screen, finishes this
							// activity and then kills the app process, ending every activity still
							// in it.
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
						
						else if (actionId == ID_IMAGES){

							Intent i = new Intent(getApplicationContext(),
									ImageHome.class);
							// ImageHome is started with lang_id 2, using startActivity rather than
							// the startActivityForResult the other branches use.
							i.putExtra("lang_id", 2);
							 startActivity(i);
							Toast.makeText(getApplicationContext(), "Images",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

		// set listener on dismiss button
		btn1 = (Button) findViewById(R.id.btn1);
		// Dismissing the popup puts back the small menu icon that the click handler below swapped
		// out.
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				btn1.setBackgroundResource(R.drawable.menu_38x38);
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Anchors the popup to the tapped button and shows the larger icon while it is
				// open.
				quickAction.show(v);
				btn1.setBackgroundResource(R.drawable.menu02_52x52);
			}
		});
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}
		

		// closeDatabse runs here, in onStop and in onDestroy, so the single open from onCreate can
		// meet up to three closes during one teardown.
		dbsource.closeDatabse();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		

		dbsource.closeDatabse();

	}

	@Override
	protected void onStop() {
		super.onStop();
		

		dbsource.closeDatabse();
	}

	

}
