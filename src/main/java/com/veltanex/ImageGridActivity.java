/*
 * Shows a grid of image URLs passed in the launching intent, loads each cell through Universal
 * Image Loader with a progress bar, and shows a banner ad. A popup menu opened from btn1 moves to
 * other screens, reloads favourites from the database, or lists images saved on external storage.
 * The "cat_id" extra sets the mode: positive for a category, 0 for recommendations, -1 for
 * favourites (each cell gets a delete button), and -2 for the saved-folder gallery. Tapping a cell
 * refills the shared Constants.list and pagelist according to cat_id, hands the URLs and position
 * to ImagePagerActivity, and finishes this activity. Menu paths that change the grid start a fresh
 * instance with new extras instead of updating the adapter in place.
 */
package com.veltanex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends AbsListViewBaseActivity {
	private AdView adView;
	private String[] imageUrls;
	DataSourceImages dbsource;
	ArrayList<String> pagelist;
	int cat_id;
	/**
	 * Read from the "page" extra only when cat_id is -2, and passed on unchanged to
	 * ImagePagerActivity.
	 */
	boolean page = false;
	DisplayImageOptions options;
	Button btn1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);

		// The ad is paused, resumed and destroyed in the matching lifecycle callbacks further
		// down.
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();  
		adView.loadAd(adRequest);
		
		ActionItem home = new ActionItem(ID_HOME, "Home");
		ActionItem eng = new ActionItem(ID_SMS, "SMS");
		ActionItem hing = new ActionItem(ID_JOKES, "JOKES");
		ActionItem random = new ActionItem(ID_RANDOM, "GALLERY");
		ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE PICTURES");
		ActionItem exit = new ActionItem(ID_EXIT, "EXIT");

		// Each ActionItem carries one of the ID constants declared at the end of the class, and
		// the click listener below branches on that id rather than on the item's position.
		final QuickAction quickAction = new QuickAction(this, 1);

		quickAction.addActionItem(home);
		quickAction.addActionItem(eng);
		quickAction.addActionItem(hing);
		quickAction.addActionItem(random);
		quickAction.addActionItem(fav);
		quickAction.addActionItem(exit);

		// Set listener for action item clicked
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// Here we can do different actions
						// according to the current item id that is clicked
						quickAction.getActionItem(pos);
						if (actionId == ID_HOME) {
							Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);							
							Toast.makeText(getApplicationContext(),"Home", Toast.LENGTH_SHORT).show();
							
							// This activity is not finished here, so it stays in the back stack
							// under the started screen.
							startActivityForResult(homeIntent, 0);
						}

						else if (actionId == ID_SMS) {
							Intent loveIntent = new Intent(getApplicationContext(), CategoryList.class);
							
	
							loveIntent
									.putExtra("type", 2);
							Toast.makeText(
									getApplicationContext(),
									"You have selected SMS Category",
									Toast.LENGTH_SHORT).show();
							startActivityForResult(loveIntent, 0);
						} else if (actionId == ID_JOKES) {
							Intent ehindiIntent = new Intent(getApplicationContext(), CategoryList.class);
							ehindiIntent
									.putExtra("type",1);
							Toast.makeText(
									getApplicationContext(),
									"You have selected Jokes Category",
									Toast.LENGTH_SHORT).show();
							startActivityForResult(ehindiIntent, 0);
						} else if (actionId == ID_RANDOM) {
							listFolder();
							Toast.makeText(
									getApplicationContext(),
									"You have selected Gallery",
									Toast.LENGTH_SHORT).show();
							 
						} 
						else if (actionId == ID_SEARCH) {
							Intent favIntent = new Intent(
									getApplicationContext(), SearchInfo.class);							
							Toast.makeText(getApplicationContext(),"You have selected Search", Toast.LENGTH_SHORT).show();
							startActivityForResult(favIntent, 0);
						}
						else if (actionId == ID_FAV) {
							// finish() only marks the activity for closing, so the code after it
							// still runs: favourites are loaded into the shared Constants.list,
							// and their image URLs are relaunched into a new instance with cat_id
							// -1, which turns on the delete buttons.
							finish();
							Constants.list.clear();
							pagelist.clear();
							int cat_id = -1;
							dbsource.openDatabse();
							Constants.list = dbsource.getFav();
							dbsource.closeDatabse();
							for (OnlineImages img : Constants.list) {
								pagelist.add(img.getImage());
							}

							Intent catIntent = new Intent(
									getApplicationContext(),
									ImageGridActivity.class);
							catIntent.putExtra("cat_id", cat_id);
							catIntent.putExtra(
									Constants.Extra.IMAGES,
									pagelist.toArray(new String[pagelist.size()]));
							startActivity(catIntent);
							
						} 
						else if (actionId == ID_EXIT) {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							// After sending the user to the home screen, the process is killed, so
							// no static state such as Constants.list survives.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});

		btn1 = (Button) findViewById(R.id.btn1);

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores the small menu icon that the click handler below swaps out while the
				// popup is open.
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

		
		// Must be created before any menu action or grid tap, since all of them clear and refill
		// it.
		pagelist = new ArrayList<String>();
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		// The launching intent must carry the IMAGES extra, because the length check below reads
		// the array directly.
		String[] imageUrls = bundle.getStringArray(Constants.Extra.IMAGES);

		if (imageUrls.length == 0)
			System.out.println("Empty array");
			
		dbsource = new DataSourceImages(getApplicationContext());
		// Each new instance of this activity reaches this point, so the loader is configured only
		// on the first pass.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		// getInt yields 0 when the extra is absent, which startImagePagerActivity treats as the
		// recommendations mode.
		cat_id = bundle.getInt("cat_id");
		if (cat_id == -2) {
			page = getIntent().getExtras().getBoolean("page");
		}

		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
		// memory. Placeholders are shown while loading, for an empty URI, and on failure.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.smsjokeskhazana)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.handleSlowNetwork(true);
		// to delete file
		if (!Constants.delList.isEmpty()) {
			
			// Each queued path is shown in a toast and then deleted, and the result of delete() is
			// ignored. Clearing the list afterwards keeps the next instance from trying the same
			// paths again.
			for (String string : Constants.delList) {
				File delf = new File(string);
				Toast.makeText(getApplicationContext(), string,Toast.LENGTH_LONG).show();
				delf.delete();
			}
			Constants.delList.clear();
		}

		listView = (GridView) findViewById(R.id.gridview);
		listView.setAdapter(new ImageAdapter(imageUrls));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startImagePagerActivity(position);
			}
		});
	}

	/**
	 * For cat_id > 0 the list is loaded from the category, and for 0 from recommendations. For
	 * negative ids (-1 favourites, -2 folder), Constants.list is left as the menu action filled
	 * it. For example, with cat_id -2 and three files listed, pagelist receives those three file
	 * URIs, and the pager opens at the tapped index.
	 */
	private void startImagePagerActivity(int position) {
		Intent pager = new Intent(this, ImagePagerActivity.class);
		// Clearing is skipped for negative ids, because no database query below refills the list
		// in those modes.
		if (cat_id >= 0)
			Constants.list.clear();
		pagelist.clear();
		dbsource.openDatabse();
		if (cat_id > 0) {
			Constants.list = dbsource.getImages(cat_id);
		} else if (cat_id == 0) 
		{		
			Constants.list = dbsource.getReccommend();
		}		
		dbsource.closeDatabse();
		for (OnlineImages i : Constants.list)
			pagelist.add(i.getImage());
		pager.putExtra(Constants.Extra.IMAGES, pagelist.toArray(new String[pagelist.size()]));
		pager.putExtra(Constants.Extra.IMAGE_POSITION, position);
		pager.putExtra("page", page);
		pager.putExtra("cat_id", cat_id);
		startActivity(pager);
		finish();
	}

	/**
	 * Called after a favourite is deleted. It reuses the current intent so other extras carry
	 * over, overwrites IMAGES and cat_id, and restarts the grid. It fills pagelist with preview
	 * URLs rather than image URLs.
	 */
	private void refersh() {
		Intent intent = getIntent();
		finish();
		Constants.list.clear();
		pagelist.clear();
		dbsource.openDatabse();
		Constants.list = dbsource.getFav();
		dbsource.closeDatabse();
		for (OnlineImages images : Constants.list) {
			pagelist.add(images.getPreview());
		}
		intent.putExtra(Constants.Extra.IMAGES,
				pagelist.toArray(new String[pagelist.size()]));
		intent.putExtra("cat_id", -1);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Has one cell per URL. getItem returns null, so callers work by position only.
	 */
	public class ImageAdapter extends BaseAdapter {

		String[] images;

	

		public ImageAdapter(String[] images) {
			this.images = images;
			
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is not reused. The holder lives
			// only in this call and is captured by the listener closures below.
			View view = getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
			final ViewHolder holder = new ViewHolder();
			assert view != null;
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
			holder.delete = (ImageButton) view.findViewById(R.id.delete);
			imageLoader.displayImage(images[position],holder.imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					holder.progressBar.setProgress(0);
					holder.progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					holder.progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					holder.progressBar.setVisibility(View.GONE);
					holder.imageView.setImageBitmap(loadedImage);
				}
			}, new ImageLoadingProgressListener() {
				@Override
				public void onProgressUpdate(String imageUri, View view,int current, int total) {
					// Converts bytes to a percentage. For example, 512 of 2048 gives
					// 100.0f*512/2048 = 25.
					holder.progressBar.setProgress(Math.round(100.0f * current/ total));
				}
			});
			// Favourites mode only. The position indexes Constants.list, so the grid order must
			// match the order of the list that getFav returned.
			if (cat_id == -1) {
				holder.delete.setVisibility(View.VISIBLE);
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The server id of this row's favourite is the key used to remove it from
						// the database.
						int server_id = Constants.list.get(position)
								.getServer_id();
						dbsource.openDatabse();
						dbsource.deteleFav(server_id);
						dbsource.closeDatabse();
						Toast.makeText(getApplicationContext(),
								"Deleted Successfully ", Toast.LENGTH_SHORT)
								.show();
						refersh();
					}
				});
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startImagePagerActivity(position);
					}
				});
			}
			return view;
		}

		class ViewHolder {
			ImageButton delete;
			ImageView imageView;
			ProgressBar progressBar;
		}
	}

	/**
	 * finish() runs first, so this activity closes even when no files are found. If the external
	 * storage state starts with MEDIA_MOUNTED (which also matches the read-only state), the app
	 * folder at the storage root is used; otherwise the folder under the public Pictures directory
	 * is used.
	 */
	private void listFolder() {
		finish();
		File mediaStorageDir = null;
		String state = Environment.getExternalStorageState();
		if (state.startsWith(Environment.MEDIA_MOUNTED)) {
			mediaStorageDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)+"/"+ getString(R.string.app_name)+ " Images");
		} else {
			mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"
							+ getString(R.string.app_name) + "/" + getString(R.string.app_name) + " Images");			
		}
		Constants.list.clear();
		// listFiles returns null if the path is missing, not a directory or cannot be read.
		File[] files = mediaStorageDir.listFiles();
		// listFiles returns null for a missing or unreadable folder. An empty folder gives an
		// empty array, and that still starts a grid with no cells.
		if(files != null)
		{
		for (final File f : files) {
			OnlineImages img = new OnlineImages();
			String fname = "file://"+f.getPath();			
			System.out.println("Path "+fname);
			
			img.setPreview(fname);
			img.setImage(fname);
			img.setUni_image(fname);			
			Constants.list.add(img);			
		}
		
		pagelist.clear();
			for (OnlineImages img : Constants.list) 
			{
				pagelist.add(img.getImage());
			}

			Intent catIntent = new Intent(getApplicationContext(),ImageGridActivity.class);			
			// The -2 mode makes the new instance read the "page" extra, and it keeps this freshly
			// built Constants.list when a cell is tapped.
			catIntent.putExtra("cat_id", -2);
			catIntent.putExtra(Constants.Extra.IMAGES,pagelist.toArray(new String[pagelist.size()]));
			catIntent.putExtra("page", true);
			startActivity(catIntent);	
		
		}
		else
		{
			Toast.makeText(getApplicationContext(),"No files saved", Toast.LENGTH_SHORT).show();	
		}
	}
	
	@Override
	public void onResume() {	
		super.onResume();
		if (adView != null) {
			adView.resume();
		}	
		// The IMAGES and cat_id fields are re-read from the current intent on each resume, so they
		// follow whatever extras the activity was started with.
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		imageUrls = bundle
				.getStringArray(Constants.Extra.IMAGES);
		cat_id = bundle.getInt("cat_id");	
	}
	
	/**
	 * These values are the action ids given to the menu items and compared against actionId in the
	 * click listener.
	 */
	private static final int ID_HOME		= 1;
	private static final int ID_SMS		= 2;
	private static final int ID_JOKES		= 3;
	private static final int ID_RANDOM		= 5;
	private static final int ID_FAV    = 7;
	private static final int ID_SAVEDIMAGE    = 8;
	private static final int ID_EXIT    = 9;
	private static final int ID_SEARCH    = 6;

}
