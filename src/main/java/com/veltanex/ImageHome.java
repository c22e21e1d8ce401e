/*
 * Shows a home screen that lists three fixed image categories, each row holding up to three
 * preview thumbnails from the local image database and linking to a grid or a pager screen.
 * onCreate loads a banner ad and stores a screen-size type in the default preferences while the
 * "count" preference is zero. When a connection exists, it also clears and refetches the
 * recommended images and the content before building the list. GalleryAdapter builds every row
 * again from the database on each getView, and the click handlers query the database again at
 * click time, copying image URIs into Constants.list and pagelist before starting
 * ImageGridActivity or ImagePagerActivity. Constants.list, Constants.cat_list and pagelist are
 * shared and overwritten by getView, the menu actions and the click handlers, so none of them can
 * rely on what another left there.
 */
package com.veltanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Activity whose layout supplies the adView banner, the category ListView listView1 and the menu
 * button btn1.
 */
public class ImageHome extends Activity {
	
	
	private Button btn1;
	private AdView adView;
	/**
	 * Action ids attached to the QuickAction menu items and matched against actionId in the menu's
	 * click listener.
	 */
	private static final int ID_EXIT = 9;
	private static final int ID_HOME = 1;
	private static final int ID_SMS = 2;
	private static final int ID_JOKES = 3;
	private static final int ID_RANDOM = 5;
	private static final int ID_SEARCH=6;
	private static final int ID_FAV=7;
	
	Typeface tf;
	
	Button saved;
	/**
	 * Image URIs passed on to the next grid or pager screen as a String array; callers clear and
	 * refill it just before building the Intent.
	 */
	List<String> pagelist;
	
	boolean save_count;
	int res_x;
	int res_y;
	/**
	 * Screen class written to the "type" preference: 12 for widths of at least 480 pixels, 11 for
	 * narrower screens.
	 */
	int type;
	
	AlertDialogManager alert = new AlertDialogManager();
	
	DetectConnection connection; 
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	ProgressDialog dialog;
	int count =0;
	/**
	 * Row count from dbsource.getCount; zero together with no connection triggers the alert that
	 * finishes the activity.
	 */
	int img_count =0;
	int rec_count =0;
	/**
	 * Preview URIs of the row that getView is currently building; reassigned for every row.
	 */
	ArrayList <String> imgs = new ArrayList <String>();
	boolean set = false;
	DisplayImageOptions options;
	DataSourceImages dbsource;
	GalleryAdapter adapter=null;
	Runnable runnable;
	Handler handler;
	Timer timer;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagehome);
		
		this.adView = (AdView)this.findViewById(R.id.adView);       
        
         //Initiate a generic request to load it with an ad
          AdRequest adRequest = new AdRequest.Builder()
          .build();

        adView.loadAd(adRequest);
        Toast t = Toast.makeText(getApplicationContext(), "Please wait....", Toast.LENGTH_LONG);
        t.show();
		
		connection=new DetectConnection(this);
		pagelist  = new ArrayList <String>();
		
		preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		count = preferences.getInt("count", 0);
		
		dbsource = new DataSourceImages(getApplicationContext());
		// Clears the shared lists so that categories or images from an earlier visit cannot leak
		// into this screen.
		ImageHome.this.pagelist.clear();
		Constants.cat_list.clear();
		Constants.list.clear();
		save_count = preferences.getBoolean("saved", false);
		
		// The "count" preference defaults to 0 when absent, so on a fresh install the screen width
		// is measured here.
		if(count == 0){
			
			DisplayMetrics displayMetrics =new DisplayMetrics();
	    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    	res_x=displayMetrics.widthPixels;
			res_y=displayMetrics.heightPixels;
			System.out.println("Res_x "+res_x);
			System.out.println("Res_y "+res_y);
			
			// Example: a 720-pixel-wide display gives type 12 and a 320-pixel-wide one gives 11;
			// the else-if is the exact complement, so type is set on every path.
			if(res_x>=480){
				type=12;
				
			}else if(res_x <480){
				type=11;
			}
			
			editor.putInt("type", type);
			// commit writes synchronously, so the "type" value is stored before any later screen
			// reads it.
			editor.commit();
			
			 
		}
		
		dbsource.openDatabse();
		img_count = dbsource.getCount();
		dbsource.closeDatabse();
		// Only when offline and the local database is empty; the alert's OK button finishes the
		// activity, so the user never reaches a home screen with nothing to show.
		if(!connection.isConnected() && img_count == 0){
			showAlert(ImageHome.this, "Connection Unavailable", "Please connect to internet to load images", false);
		}
			
	
		// Shared by every thumbnail call: a placeholder while loading, ic_empty for a null URI
		// (used for missing second or third previews), ic_error on failure, disc caching, and
		// RGB_565 bitmaps, which use 2 bytes per pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.smsjokeskhazana)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		ImageLoader.getInstance().handleSlowNetwork(true);
		
		if(connection.isConnected()){
			
			// The recommended table is cleared before the rating URL is loaded, so old
			// recommendations are not mixed with the new ones.
			dbsource.openDatabse();
			ImageHome.this.dbsource.clearReccommend();
			new LoadRecommend(ImageHome.this).loadImages(getString(R.string.rating));
			
			new LoadContent(getApplicationContext()).loadImages(getString(R.string.url2));
			dbsource.closeDatabse();
		}
		
		// Final so that the delayed Runnable below can reach the list.
		final ListView list=(ListView)findViewById(R.id.listView1);
		Constants.cat_list.clear();
		
		// Fixed categories: position 0 reads the recommended table, and ids 1 and 2 are passed to
		// getPreview and langPreview for the other two rows.
		CategoryImages home1 = new CategoryImages();
		home1.setCat_id(0);
		home1.setCat_name("Recommended");
		
		CategoryImages home2 = new CategoryImages();
		home2.setCat_id(1);
		home2.setCat_name("Picture SMS");
		
		CategoryImages home3 = new CategoryImages();
		home3.setCat_id(2);
		home3.setCat_name("Picture Jokes");
		
		Constants.cat_list.add(home1);
		Constants.cat_list.add(home2);
		Constants.cat_list.add(home3);
		
		

		
		adapter = new GalleryAdapter();
		list.setAdapter(adapter);
		
		// Redraw the list after a delay so images loaded in the background show up
		final Handler handler = new Handler();
		// Fires once, 5000 ms after onCreate. The Handler is created on the main thread, so
		// runOnUiThread runs the inner Runnable at once, and invalidateViews makes the list call
		// getView again, which queries the database afresh.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				ImageHome.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						 list.invalidate();
						 list.invalidateViews();
						
					}
				});
				
			}
		}, 5000);
		
		
		
		
		ActionItem home = new ActionItem(ID_HOME, "Home");
        ActionItem eng = new ActionItem(ID_SMS, "SMS");
        ActionItem hing = new ActionItem(ID_JOKES, "JOKES");
        ActionItem random = new ActionItem(ID_RANDOM, "GALLERY");
        ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE PICTURES");
        ActionItem exit = new ActionItem(ID_EXIT, "EXIT");
        
        // Items appear in the order they are added; each item's id is what onItemClick receives as
        // actionId.
        final QuickAction quickAction = new QuickAction(this, 1);
        quickAction.addActionItem(home);
        quickAction.addActionItem(eng);
        quickAction.addActionItem(hing);
        quickAction.addActionItem(random);
        quickAction.addActionItem(fav);
        quickAction.addActionItem(exit);
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				quickAction.getActionItem(pos);
				
				// here we can filter which action item was clicked with pos or actionId parameter
				if (actionId == ID_HOME) {
					Intent homeIntent = new Intent(getApplicationContext(),MainActivity.class);
					Toast.makeText(ImageHome.this.getApplicationContext(), "Home", Toast.LENGTH_SHORT).show();
					startActivityForResult(homeIntent, 0);
				}
				
				else if (actionId == ID_SMS) {
					Intent loveIntent=new Intent(getApplicationContext() , CategoryList.class);
					// CategoryList is told which section to show through the "type" extra: 2 for
					// SMS and 1 for jokes.
					loveIntent.putExtra("type",2);
					Toast.makeText(ImageHome.this.getApplicationContext(), "You have selected SMS Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(loveIntent, 0);
				}
				 else if (actionId == ID_JOKES) {
					Intent ehindiIntent=new Intent(getApplicationContext() , CategoryList.class);
					ehindiIntent.putExtra("type", 1);
					Toast.makeText(ImageHome.this.getApplicationContext(), "You have selected Jokes Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(ehindiIntent, 0);
				}
				
				
				else if (actionId == ID_RANDOM) {
					listFolder();
					Toast.makeText(ImageHome.this.getApplicationContext(), "You have selected Gallery", Toast.LENGTH_SHORT).show();
				}
				else if(actionId==ID_SEARCH){
					Intent favIntent=new Intent(getApplicationContext() , SearchInfo.class);
					Toast.makeText(ImageHome.this.getApplicationContext(), "You have selected Search", Toast.LENGTH_SHORT).show();
					startActivityForResult(favIntent, 0);
				}
				else if(actionId == ID_FAV){
					// Favourites open the grid with cat_id -1 and the URIs returned by
					// dbsource.getFav, read at click time.
					Constants.list.clear();
					pagelist.clear();
					int cat_id = -1;
					
					dbsource.openDatabse();
					Constants.list = dbsource.getFav();
					dbsource.closeDatabse();
					
					for(OnlineImages img:Constants.list){
						pagelist.add(img.getImage());
					}
					
					final Intent catIntent = new Intent(getApplicationContext(), ImageGridActivity.class);
					catIntent.putExtra("cat_id", cat_id);
					catIntent.putExtra(Constants.Extra.IMAGES, ImageHome.this.pagelist.toArray(new String[pagelist.size()]));
										
					startActivity(catIntent);									
					
				}
				
				else if(actionId==ID_EXIT){
					// Exit brings up the device home screen, finishes this activity and then kills
					// the app's own process.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
			
			
			
		});

        
    	btn1 = (Button) findViewById(R.id.btn1);
    	
    	// Restores the normal menu icon when the popup closes; the click listener below switches
    	// the icon while the popup is open.
    	quickAction.setOnDismissListener(new QuickAction.OnDismissListener(){
			
			@Override
			public void onDismiss() {
				btn1.setBackgroundResource(R.drawable.menu_38x38);	
			}
		});
    	
    		btn1.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				quickAction.show(v);
    				btn1.setBackgroundResource(R.drawable.menu02_52x52);
    			}
    		});
    	
		}
	
	
	private void listFolder(){
		
		File folder = null;
		if(Environment.getExternalStorageState().startsWith(Environment.MEDIA_MOUNTED)){
			folder = new File(Environment.getExternalStorageDirectory(),getString(R.string.app_name)+"/"+getString(R.string.app_name)+" Images");
		}else{
			folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/"+getString(R.string.app_name)+"/"+getString(R.string.app_name)+" Images");	
		}
		
		Constants.list.clear();
		
		// If the folder is missing or cannot be listed the user only sees a toast and no grid
		// opens; an existing but empty folder opens an empty grid.
		File[] files = folder.listFiles();
		if(files != null){
			
			for(File f:files){
				OnlineImages img = new OnlineImages();
				String fname ="file://"+f.getPath();
				System.out.println("Path "+fname);
				img.setPreview(fname);
				img.setImage(fname);
				img.setUni_image(fname);
				Constants.list.add(img);
			}

			ImageHome.this.pagelist.clear();

			for(OnlineImages img: Constants.list){

				ImageHome.this.pagelist.add(img.getImage());

			}
			
			Intent catIntent = new Intent(getApplicationContext(), ImageGridActivity.class);
			catIntent.putExtra("cat_id", -2);
			catIntent.putExtra(Constants.Extra.IMAGES, ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
			catIntent.putExtra("page", true);
			startActivity(catIntent);
		}else{
			Toast.makeText(getApplicationContext(), "No files saved", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override 
	protected void onPause(){
		super.onPause();
		// The AdView is paused, resumed and destroyed together with the activity, and the null
		// check skips this when the layout has no banner.
		if(this.adView!=null){
			this.adView.pause();
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		if(this.adView!=null){
			this.adView.resume();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.adView!=null){
			this.adView.destroy();
		}
	}
	
	
	 /**
	  * The OK button dismisses the dialog and finishes the activity. The dialog stays cancelable
	  * by default, so the back key closes it without finishing.
	  */
	 private void showAlert(Context context, String title, String message, boolean status) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			
        // Setting Dialog Title
        alertDialog.setTitle(title);
 
        // Setting Dialog Message
        alertDialog.setMessage(message);
        
 
                // Setting icon and OK Button
        alertDialog.setIcon(R.drawable.error);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                }
        });
 
        // Showing Alert Message
        alertDialog.show();
}
	
	/**
	 * One row per Constants.cat_list entry; getItem and getItemId both return the position itself.
	 */
	class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Constants.cat_list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is ignored and a fresh row is inflated on every call, so each scroll or
			// invalidate runs the database queries again and binds the listeners again.
			ViewHolder holder = new ViewHolder();
			
			// This open covers the whole row build; the else branch's getPreview and langPreview
			// run against it, and the close before the return ends it.
			dbsource.openDatabse();
			View view = getLayoutInflater().inflate(R.layout.gallaryview2, parent, false);
			final Intent pager = new Intent(ImageHome.this,ImagePagerActivity.class);
			
			System.out.println("Img count in view "+img_count);
				// Clears the shared lists, so any screen reading Constants.list after a row is
				// drawn sees data from the last row built.
				imgs.clear();
				Constants.list.clear();
				pagelist.clear();
				final int cat_id = Constants.cat_list.get(position).getCat_id();
				holder.catTitle = (TextView) view.findViewById(R.id.textView1);
				holder.catTitle.setText(Constants.cat_list.get(position).getCat_name());

				holder.seeMore = (TextView) view.findViewById(R.id.textView2);
				holder.seeMore.setText("See More....");
				
				
				holder.imgView1 = (ImageView) view.findViewById(R.id.imageView1);
				holder.imgView2 = (ImageView) view.findViewById(R.id.imageView2);
				holder.imgView3 = (ImageView) view.findViewById(R.id.imageView3);
			

			if(position == 0){
				
				dbsource.openDatabse();
				imgs =(ArrayList<String>) dbsource.getReccPreview();
				dbsource.closeDatabse();
				
				if(imgs.size() != 0){
					ImageLoader.getInstance().displayImage(imgs.get(0), holder.imgView1, options);
					// Example: with two previews, the third view gets a null URI and shows
					// ic_empty; with none, no displayImage call is made and the views keep their
					// layout images.
					ImageLoader.getInstance().displayImage(imgs.size() > 1 ? imgs.get(1) : null, holder.imgView2, options);
					ImageLoader.getInstance().displayImage(imgs.size() > 2 ? imgs.get(2) : null, holder.imgView3, options);
				}
				
				
				
			// Fetches the full recommended list at click time and opens the grid with cat_id 0.
			holder.seeMore.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						Constants.list.clear();
						ImageHome.this.pagelist.clear();
						ImageHome.this.dbsource.openDatabse();
						Constants.list = dbsource.getReccommend();
						dbsource.closeDatabse();
						
						for(OnlineImages img:Constants.list){
							ImageHome.this.pagelist.add(img.getImage());
						}
						
						final Intent catIntent = new Intent(getApplicationContext(), ImageGridActivity.class);
						catIntent.putExtra("cat_id", 0);
						catIntent.putExtra(Constants.Extra.IMAGES, ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
											
						startActivity(catIntent);						
					}
					
				});
			
			// The three recommended thumbnails reuse the row's single pager Intent. Each click
			// overwrites its extras and opens the pager at index 0, 1 or 2 of the full recommended
			// list.
			holder.imgView1.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Constants.list.clear();
					ImageHome.this.pagelist.clear();
					ImageHome.this.dbsource.openDatabse();
					Constants.list = dbsource.getReccommend();
					dbsource.closeDatabse();
					
					for(OnlineImages img:Constants.list){
						ImageHome.this.pagelist.add(img.getImage());
					}
					
					
					pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION,0);
					startActivity(pager);
				}
								
			});
				
			holder.imgView2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					Constants.list.clear();
					ImageHome.this.pagelist.clear();
					ImageHome.this.dbsource.openDatabse();
					Constants.list = dbsource.getReccommend();
					dbsource.closeDatabse();
					
					for(OnlineImages img:Constants.list){
						ImageHome.this.pagelist.add(img.getImage());
					}
					
					
					pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION,1);
					startActivity(pager);
				}
							
			});
			
			holder.imgView3.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					Constants.list.clear();
					ImageHome.this.pagelist.clear();
					ImageHome.this.dbsource.openDatabse();
					Constants.list = dbsource.getReccommend();
					dbsource.closeDatabse();
					
					for(OnlineImages img:Constants.list){
						ImageHome.this.pagelist.add(img.getImage());
					}
								
					pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION,2);
					startActivity(pager);
				}
							
			});
			
			
			
			}else{
				
				imgs.clear();
				Constants.list.clear();
				pagelist.clear();
				System.out.println(" Lang _ id "+cat_id);
				// Runs on the connection opened at the start of getView; this branch opens no
				// connection of its own.
				imgs = dbsource.getPreview(cat_id );
				if(imgs.size() != 0){
					ImageLoader.getInstance().displayImage(imgs.get(0), holder.imgView1, options);
					ImageLoader.getInstance().displayImage(imgs.size() > 1 ? imgs.get(1) : null, holder.imgView2, options);
					ImageLoader.getInstance().displayImage(imgs.size() > 2 ? imgs.get(2) : null, holder.imgView3, options);
				}
				// Fills pagelist while the row is built, so pagelist ends up holding the URIs of
				// the last non-recommended row drawn.
				Constants.list =(ArrayList<OnlineImages>) dbsource.langPreview(cat_id);
				
				for(OnlineImages i: Constants.list){
					
					pagelist.add(i.getImage());
					
				}
				

				// Passes the row position as "lang_id"; for this fixed list, positions 1 and 2
				// equal cat ids 1 and 2.
				holder.seeMore.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						Intent catIntent=new Intent(getApplicationContext() , CategoryView.class);
						catIntent.putExtra("lang_id", position);
						startActivity(catIntent);
					}
					
				});
				
				// Each thumbnail queries langPreview(cat_id) again on click and opens the pager at
				// its own index, 0, 1 or 2.
				holder.imgView1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Constants.list.clear();
						pagelist.clear();
						dbsource.openDatabse();
						Constants.list =(ArrayList<OnlineImages>) dbsource.langPreview(cat_id);
						dbsource.closeDatabse();
						
						for(OnlineImages i:Constants.list){
							
							pagelist.add(i.getImage());
							
						}
						
						pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
						pager.putExtra(Constants.Extra.IMAGE_POSITION,0);
						startActivity(pager);
					}
									
				});
					
				holder.imgView2.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Constants.list.clear();
						pagelist.clear();
						dbsource.openDatabse();
						Constants.list =(ArrayList<OnlineImages>) dbsource.langPreview(cat_id);
						dbsource.closeDatabse();
						
						for(OnlineImages i:Constants.list){
							
							pagelist.add(i.getImage());
							
						}
						
						
						pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
						pager.putExtra(Constants.Extra.IMAGE_POSITION,1);
						startActivity(pager);
					}
								
				});
				
				holder.imgView3.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Constants.list.clear();
						pagelist.clear();
						dbsource.openDatabse();
						Constants.list =(ArrayList<OnlineImages>) dbsource.langPreview(cat_id);
						dbsource.closeDatabse();
						
						for(OnlineImages i:Constants.list){
							
							pagelist.add(i.getImage());
							
						}
									
						pager.putExtra(Constants.Extra.IMAGES,ImageHome.this.pagelist.toArray(new String[ImageHome.this.pagelist.size()]));
						pager.putExtra(Constants.Extra.IMAGE_POSITION,2);
						startActivity(pager);
					}
								
				});
				
				
			}
			
			assert view != null;
			view.setTag(holder);
			// Closes the connection opened at the start of getView.
			dbsource.closeDatabse();
			return view;
		}
		
		/**
		 * Holds a row's five views while getView binds text, images and listeners.
		 */
		class ViewHolder {
			TextView catTitle;
			TextView seeMore;
			ImageView imgView1;
			ImageView imgView2;
			ImageView imgView3;
		}
		
	}
	
}
