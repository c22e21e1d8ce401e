/*
 * Shows the messages of one category as a list and lets the user open one or move to another
 * screen through a pop-up menu. onCreate reads the category number, type and name from the
 * launching intent, loads that category's rows through DataSource and binds them to the list with
 * SMSListAdapter. Tapping a row starts ViewSMS with the row's message and language ids plus the
 * same category number and name. A menu button shows a QuickAction whose items start other screens
 * or end the process, and the lifecycle methods pause, resume and destroy the banner ad and close
 * the database.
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

public class SMSList extends Activity {

	boolean page = false;
	private DataSource dbsource;
	DataSourceImages dbsource1;
	private List<SMS> val;
	Button btn1=null;
	private AdView adView;
	 /**
	  * Action ids given to the menu items; the click listener compares actionId with these values
	  * to choose the screen, so each item's id must stay unique.
	  */
	 private static final int ID_HOME=1;
	 private static final int ID_SMS=2;
	 private static final int ID_JOKES=3;
	 private static final int ID_EXIT=9;

	 private static final int ID_RANDOM = 5;
	 private static final int ID_SEARCH = 6;
	 private static final int ID_FAV = 7;
	ListView list;
	int cat;
	Typeface tf;
	TextView txtview;
	int cat_id, type;
	String catn;
	ArrayList<String> pagelist;
	DisplayImageOptions options;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The launching intent must carry extras; a missing int key reads as 0, and a missing
		// catname comes back as null and is then passed to the title.
		Bundle extras = getIntent().getExtras();
		cat = extras.getInt("cat");
		type = extras.getInt("type");
		catn = extras.getString("catname");
		tf = Typeface.createFromAsset(getAssets(), "font/IMPRISHA.TTF");
		super.onCreate(savedInstanceState);
		// Above API level 9 the thread policy is replaced with one that permits everything, so
		// StrictMode does not report the database reads this method does on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		{
			// The layout is set first because every findViewById call below looks up views in
			// R.layout.smslist.
			setContentView(R.layout.smslist);
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			txtview = (TextView) findViewById(R.id.appname);
			txtview.setTypeface(tf);
			txtview.setText(catn);
			dbsource = new DataSource(getApplicationContext());
			dbsource.openDatabse();
			// The adapter shows val in list order, so a row's position in the list is its index in
			// val.
			val = dbsource.getAllSms(cat);
			list = (ListView) findViewById(R.id.listview);
			System.out.println("Size of val" + val.size());
			ArrayAdapter<SMS> adapter = new SMSListAdapter(
					getApplicationContext(), val);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The item is an SMS because the adapter was built from val; cat and catname
					// are forwarded unchanged so the detail screen keeps this category.
					Object o = list.getItemAtPosition(position);
					SMS s = (SMS) o;
					int smsId = s.getSms_id();
					System.out.println(smsId);
					int langId = s.getLang_id();
					Intent myIntent = new Intent(getApplicationContext(),
							ViewSMS.class);
					myIntent.putExtra("qid", smsId);
					myIntent.putExtra("cat", cat);
					myIntent.putExtra("lang", langId);
					myIntent.putExtra("catname", catn);
					startActivityForResult(myIntent, 0);
					return;
				}

			});
			
			// Every entry pairs an action id with its label; search and favourite are the only
			// entries not marked sticky.
			final ActionItem   home = new ActionItem(ID_HOME, "Home");
			  final ActionItem   eng = new ActionItem(ID_SMS, "SMS");
			  final ActionItem   hing=new ActionItem(ID_JOKES, "JOKES");
			  final ActionItem   random = new ActionItem(ID_RANDOM, "RANDOM");
			   final ActionItem search = new ActionItem(ID_SEARCH, "SEARCH");
			  final ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE");
			  final ActionItem   exit = new ActionItem(ID_EXIT, "EXIT");
			  
			  home.setSticky(true);
			  eng.setSticky(true);
			  hing.setSticky(true);
			random.setSticky(true);
			 
			  exit.setSticky(true);
			  
			  final QuickAction quickAction = new QuickAction(this, 1);
			  quickAction.addActionItem(home);
			  quickAction.addActionItem(eng);
			  quickAction.addActionItem(hing);
				quickAction.addActionItem(random);
				quickAction.addActionItem(search);
				quickAction.addActionItem(fav);
			  quickAction.addActionItem(exit);
			  // Dispatch is on actionId, not on pos, so changing the order of the addActionItem
			  // calls does not change which screen an item opens.
			  quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() 
			  {       
			   public void onItemClick(QuickAction source, int pos, int actionId) 
			   {               
			    quickAction.getActionItem(pos);  
	
			    if (actionId == ID_HOME) 
			    {
					Intent myIntent = new Intent(
							getApplicationContext(), MainActivity.class);
					Toast.makeText(getApplicationContext(), "Home", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }
			    else if (actionId == ID_SMS) 
			    {
			    	Intent myIntent = new Intent(getApplicationContext(), CategoryList.class);
					// CategoryList receives type 2 for the SMS entry and type 1 for the jokes
					// entry below, matching the toast each one shows.
					myIntent.putExtra("type", 2);
			    	Toast.makeText(getApplicationContext(), "You have selected SMS Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }
			    else if (actionId == ID_JOKES) 
			    {
			    	Intent myIntent = new Intent(getApplicationContext(), CategoryList.class);
					myIntent.putExtra("type", 1);
					Toast.makeText(getApplicationContext(), "You have selected Jokes Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }
			    else if (actionId == ID_RANDOM) 
			    {
			    	Intent myIntent = new Intent(getApplicationContext(), ViewRandom.class);
			    	Toast.makeText(getApplicationContext(), "You have selected Random", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }
			    else if (actionId == ID_SEARCH) 
			    {
			    	Intent myIntent = new Intent(getApplicationContext(), SearchInfo.class);
			    	Toast.makeText(getApplicationContext(), "You have selected Search", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }
			    else if (actionId == ID_FAV) 
			    {
			    	Intent myIntent = new Intent(getApplicationContext(), FAVList.class);
			    	Toast.makeText(getApplicationContext(), "Favourites", Toast.LENGTH_SHORT).show();
					startActivityForResult(myIntent, 0);
			    }

			    else if (actionId == ID_EXIT) {	 
			    	
			    	// Exit brings the home screen forward, finishes this activity and then kills
			    	// the process, which ends every activity of the app at once.
			    	Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
			    }
			    }
			  });
			  
			  // btn1 is found before either listener is attached; both anonymous classes read the
			  // field only when they run.
			  btn1 = (Button)findViewById(R.id.btn1);
					  
					
			  // The button shows the larger drawable only while the menu is open: onClick sets it
			  // when showing the menu, and this listener restores the small one on dismiss.
			  quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {        
			  @Override
			  public void onDismiss() {
			  btn1.setBackgroundResource(R.drawable.menu_38x38);       
			  }
			  });
					  
			  btn1.setOnClickListener(new View.OnClickListener() {
			  @Override
			public void onClick(View v) {
			  quickAction.show(v);
			  btn1.setBackgroundResource(R.drawable.menu02_52x52);    
			  }
			  });
				
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	/**
	 * closeDatabse is also called in onStop and onDestroy, so a full teardown reaches it three
	 * times on the same DataSource.
	 */
	protected void onPause() {
		super.onPause();
		if (adView != null)
			adView.pause();
		dbsource.closeDatabse();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		dbsource.closeDatabse();
	}

	protected void onStop() {
		super.onStop();
		dbsource.closeDatabse();
	}
}
