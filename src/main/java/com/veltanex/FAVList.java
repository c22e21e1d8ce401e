/*
 * Shows the user's saved favourites in a list and offers a pop-up quick-action menu for moving to
 * other screens. onCreate opens a DataSource, loads every favourite into a FavListAdapter bound to
 * the ListView, then builds the menu from ActionItems whose ids the click listener dispatches on
 * to start the matching activity. The menu button changes its background while the menu is open.
 * The DataSource opened in onCreate is shared with the lifecycle callbacks, which close it on
 * pause, stop and destroy.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class FAVList extends Activity {

	private DataSource dbsource;
	
	DataSourceImages dbsource1;
	ListView list;
	private List<Favourites> val;
	DisplayImageOptions options;
	String AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	ArrayList<String> pagelist;
	
	boolean page = false;
	

	private static final int ID_HOME = 1;

	
	Button btn1;
	private static final int ID_SMS = 2;
	private static final int ID_JOKES = 3;
	private static final int ID_RANDOM = 5;
	private static final int ID_SEARCH = 6;
	private static final int ID_FAV = 7;
	private static final int ID_EXIT = 9;
	TextView txtview;
	int type, cat_id, cat;
	String catn;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Relaxes the thread policy so disk or network work on the main thread, such as the
		// database read below, does not trip StrictMode; the version check keeps the call off
		// platform levels at or below 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		setContentView(R.layout.favlist);
		
		
		//***************AD***************//
		
				AdRequest adRequester = new AdRequest.Builder().build();
				 
				
				  
				  
				  Typeface face = Typeface.createFromAsset(getAssets(), "font/MTCORSVA.TTF");
				 
				  
				  txtview = (TextView) findViewById(R.id.textView1);
				  
					
					
					 dbsource = new DataSource(getApplicationContext());
					 // openDatabse must run before getAllFavourites; it is called only here, while
					 // onPause, onStop and onDestroy each close the database, so the list is read
					 // once per activity creation and is not reloaded on resume.
					 dbsource.openDatabse();
					 val = dbsource.getAllFavourites();
					
                      list = (ListView) findViewById(R.id.listview);
					   System.out.println("Size of val"+val.size());
					   
					  
                        ArrayAdapter<Favourites> adapter =new FavListAdapter(this, val);
					
					 list.setAdapter(adapter);
                    

				

				// *********** QUICK ACTION ***********//

				// Construction of Quickactions
				ActionItem addItem1 = new ActionItem(ID_HOME, "Home");
			
				
				ActionItem addItem2 = new ActionItem(ID_SMS, "SMS");
				ActionItem addItem3 = new ActionItem(ID_JOKES, "JOKES");
				ActionItem addItem5 = new ActionItem(ID_RANDOM, "RANDOM");
				ActionItem addItem6 = new ActionItem(ID_SEARCH, "SEARCH");
				ActionItem addItem7 = new ActionItem(ID_FAV, "FAVOURITE");
				ActionItem addItem9 = new ActionItem(ID_EXIT, "EXIT");
				
				// Items 6 and 7 (search and favourite) are the ones left non-sticky.
				addItem1.setSticky(true);
				
				
				addItem2.setSticky(true);
				addItem3.setSticky(true);
				addItem5.setSticky(true);
				addItem9.setSticky(true);
				
				// Add items to quickaction object
				final QuickAction quickAction = new QuickAction( this, 1);
				quickAction.addActionItem(addItem1);
			
			
				quickAction.addActionItem(addItem2);
				quickAction.addActionItem(addItem3);
				quickAction.addActionItem(addItem5);
				quickAction.addActionItem(addItem6);
				quickAction.addActionItem(addItem7);
				quickAction.addActionItem(addItem9);
			
				
				// Dispatches on actionId, not pos; each branch shows a toast and starts its screen
				// for a result with request code 0, and SMS and JOKES both open CategoryList, told
				// apart by the type extra (2 and 1).
				quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						
						ActionItem actionItem = quickAction.getActionItem(pos);
				
						if (actionId == ID_HOME)
						{
							
							Intent i = new Intent(getApplicationContext(),MainActivity.class);
							Toast.makeText(getApplicationContext(), "Home", Toast.LENGTH_SHORT).show();
							startActivityForResult(i, 0);
							
						} 
						
						else if (actionId == ID_SMS) {
											
							Intent r = new Intent(getApplicationContext(),CategoryList.class);
							r.putExtra("type",2);
							Toast.makeText(getApplicationContext(), "You have selected SMS Category", Toast.LENGTH_SHORT).show();
							
								startActivityForResult(r, 0);
							
						}
						else if (actionId == ID_JOKES) {
							Intent e = new Intent(getApplicationContext(),CategoryList.class);
							e.putExtra("type",1);
							Toast.makeText(getApplicationContext(), "You have selected Jokes Category", Toast.LENGTH_SHORT).show();
							
								startActivityForResult(e, 0);
							
						}
						
						else if (actionId == ID_RANDOM) {

							Intent f = new Intent(getApplicationContext(),ViewRandom.class);
							Toast.makeText(getApplicationContext(), "You have selected Random", Toast.LENGTH_SHORT).show();   //ViewRandom
							
							startActivityForResult(f, 0);

						} 
						
						else if(actionId == ID_SEARCH)
						{
							
							Intent g = new Intent(getApplicationContext(),SearchInfo.class);
							Toast.makeText(getApplicationContext(), "You have selected Search", Toast.LENGTH_SHORT).show();   //Search screen
							
							    startActivityForResult(g, 0);
							
							
						}
						else if(actionId == ID_FAV)
						{
							
							 // Starts a new FAVList on top of this one rather than staying put, so
							 // each pick stacks another instance.
							 Intent h = new Intent(getApplicationContext(),FAVList.class);
							 Toast.makeText(getApplicationContext(), "Favourites", Toast.LENGTH_SHORT).show(); // favorites
							
							  startActivityForResult(h, 0);
						}
						
						else if (actionId == ID_EXIT){
							// Exit sends the user to the home screen, finishes this activity and
							// then kills the app's process, ending every activity it holds.
							Intent startMain = new Intent(Intent.ACTION_MAIN);
							startMain.addCategory(Intent.CATEGORY_HOME);
							startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(startMain);
							 FAVList.this.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					
					}
					});

				btn1 = (Button) findViewById(R.id.btn1);

				

				// Pairs with the click handler below: the button shows menu02_52x52 while the menu
				// is up and goes back to menu_38x38 when it is dismissed.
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

				quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {

					@Override
					public void onDismiss() {

					}
				});

				final Button btn1 = (Button) findViewById(R.id.btn1);

				// A View keeps one click listener, so this one replaces the earlier handler: taps
				// show the menu but leave the button's background as it is.
				btn1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						quickAction.show(v);

					}
				});
	}

	
	

	
	
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	/**
	 * Closes the database opened in onCreate; onStop and onDestroy close it again, so closeDatabse
	 * may run several times on one instance.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		dbsource.closeDatabse();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbsource.closeDatabse();
	}

	@Override
	protected void onStop() {
		super.onStop();
		dbsource.closeDatabse();
	}
	
	
}
