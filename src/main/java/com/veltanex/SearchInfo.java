/*
 * Lets the user search messages by text and open a result in ViewSMS. onCreate builds the pop-up
 * menu, opens DataSource and wires the search box, search button and list. The button hides the
 * keyboard, passes the box text to getSearch, keeps the returned rows in smslist and calls getList
 * to bind them through a new SMSListAdapter. For a tapped row, the category name is looked up by
 * cat_id, and the message id, category, language id and name go to ViewSMS; onDestroy closes the
 * database.
 */
package com.veltanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SearchInfo extends Activity {
	DataSource dbsource;
	DataSourceImages dbsource1;
	ListView list;
	int cat_id;
	private static final int ID_HOME=1;
	 private static final int ID_SMS=2;
	 private static final int ID_JOKES=3;
	 private static final int ID_EXIT=9;
	 private static final int ID_RANDOM = 5;
	 private static final int ID_SEARCH = 6;
	 private static final int ID_FAV = 7;
	 private InterstitialAd interstitial;
	Button btn1=null;
	 String AD_UNIT = "YOUR_AD_UNIT_ID" ;
	ArrayList<String> pagelist;
	boolean page = false;
	DisplayImageOptions options;
	/**
	 * Holds the latest search results; each search replaces the list rather than adding to it.
	 */
	List<SMS> smslist;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlayout);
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
		
		  // The menu matches the one on the category list screen; dispatch below is on actionId,
		  // so the order of the items does not matter.
		  final QuickAction quickAction = new QuickAction(this, 1);
		  quickAction.addActionItem(home);
		  quickAction.addActionItem(eng);
		  quickAction.addActionItem(hing);
			quickAction.addActionItem(random);
			quickAction.addActionItem(search);
			quickAction.addActionItem(fav);
		  quickAction.addActionItem(exit);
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
		    	// Choosing search here starts a new SearchInfo on top of this one instead of
		    	// reusing the current screen.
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
		    	
		    	// Exit shows the home screen, finishes this activity and kills the process, ending
		    	// the app's other activities with it.
		    	Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
		    }
		    }
		  });
		  
		  btn1 = (Button)findViewById(R.id.btn1);
				  
				
		  // The menu button shows the larger drawable while the menu is open and goes back to the
		  // small one on dismiss.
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
	
			new AdRequest.Builder().build();
			// smslist starts empty so it is non-null before the first search fills it.
			smslist = new ArrayList<SMS>();
			// The database is opened here and stays open until onDestroy closes it.
			dbsource = new DataSource(getApplicationContext());
			dbsource.openDatabse();
			list = (ListView) findViewById(R.id.listview);
			
			final EditText sText = (EditText)findViewById(R.id.searchbox);
			// Touching the box hides the keyboard of whatever view has focus and returns false, so
			// the EditText still receives the touch.
			sText.setOnTouchListener(new View.OnTouchListener() {

		        @Override
		        public boolean onTouch(View view, MotionEvent event) {
		            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            View focus = SearchInfo.this.getCurrentFocus();
		            // getCurrentFocus returns null when no view has focus, so the keyboard is
		            // hidden only when a focused view can supply a window token.
		            if (focus != null)
		                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		            return false;
		        }
		    });
			ImageButton srchButton = (ImageButton)findViewById(R.id.searchbutton);
			srchButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Focus is cleared before the keyboard is hidden; the window token then comes
					// from whichever view holds focus, if any.
					sText.clearFocus();
		            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            View focus = SearchInfo.this.getCurrentFocus();
		            if (focus != null)
		                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// The text goes to getSearch as typed, with no trimming or length check in
					// this method.
					String srchString = sText.getText().toString();
					smslist = dbsource.getSearch(srchString);
					// getList installs a new adapter each time, so the previous results leave the
					// list.
					getList();
					
				}
			});
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Object o = list.getItemAtPosition(position);
					SMS s = (SMS) o;
					int smsId = s.getSms_id();
					System.out.println(smsId);
					int langId = s.getLang_id();
			
					// Results can come from any category, so the category name is looked up from
					// the row's own cat_id, whereas the category list screen gets it from its
					// intent.
					int cat_id = s.getCat_id();
					System.out.println("Category id in Search " +cat_id);
					String catn = dbsource.getCat(cat_id);
					Intent myIntent = new Intent(getApplicationContext(),ViewSMS.class);
					myIntent.putExtra("qid", smsId);
					myIntent.putExtra("cat", cat_id);
					myIntent.putExtra("lang", langId);
					myIntent.putExtra("catname", catn);
					startActivityForResult(myIntent, 0);
				}

			});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbsource.closeDatabse();
	}

	/**
	 * Built with the activity as context, while the category list screen passes the application
	 * context.
	 */
	private void getList() {
		ArrayAdapter<SMS> adapter = new SMSListAdapter(this, smslist);
		list.setAdapter(adapter);
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
		interstitial.show();
		}
		}

}
