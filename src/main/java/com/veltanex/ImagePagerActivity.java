/*
 * Shows a full-screen, swipeable set of images whose URLs come from the intent, and lets the user
 * mark one as a favourite, save it, set it as wallpaper or share it. Each action reads
 * pager.getCurrentItem() as an index into imagelist. It takes the high-resolution URL when a
 * connection is detected and the preview URL otherwise, loads the bitmap synchronously inside an
 * AsyncTask, and passes it on through saveToSD, storeImage and getFile. These steps share the
 * fields uri, filename, saveBitmap, server_id, deleteFile and del, so uri and filename must be set
 * before getFile runs. A share writes a temporary copy that onResume deletes when the user comes
 * back. A quick-action menu opens other screens and, for the favourites and saved-images views,
 * replaces Constants.list before opening the grid.
 */
package com.veltanex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Full-screen pager over a list of image URLs. The pager's page index is also used as an index
 * into its copy of Constants.list, taken at creation, so the URL array passed in and
 * Constants.list must line up entry for entry then; screens opened later may replace the shared
 * list.
 */
public class ImagePagerActivity extends BaseActivity {

	/**
	 * Bundle key for the current page. onSaveInstanceState writes it, and onCreate reads it back
	 * in place of the position extra.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	/**
	 * Action ids given to the quick-action items and matched by actionId in onItemClick. Each
	 * value only has to differ from the others.
	 */
	private static final int ID_HOME = 1;
	private static final int ID_SMS = 2;
	private static final int ID_JOKES = 3;
	private static final int ID_RANDOM = 5;
	private static final int ID_SEARCH = 6;
	private static final int ID_FAV = 7;
	private static final int ID_SAVEDIMAGE = 8;
	private static final int ID_EXIT = 9;
	ViewPager pager;

	/**
	 * Bitmap from the most recent save, share or wallpaper task. It is written on worker threads
	 * and read by saveToSD and by saveImg.onPostExecute, where null means the load produced
	 * nothing.
	 */
	Bitmap saveBitmap;

	/**
	 * Last image view assigned by the adapter or by a fallback lookup. The fallbacks recover the
	 * current page's bitmap through it.
	 */
	ImageView imageHolder;
	DisplayImageOptions options;
	/**
	 * Value of the "page" extra. When true, storeImage skips the download count for JPEG saves.
	 */
	boolean page = false;
	/**
	 * Server id of the current record. The favourite, save and share paths set it before
	 * storeImage passes it to Stats.increamentDownloads.
	 */
	int server_id = 0;
	SharedPreferences preferences;
	/**
	 * Scratch list of image URLs that the favourites and saved-images paths fill to build the
	 * grid's IMAGES extra.
	 */
	ArrayList<String> pagelist;
	/**
	 * Records behind the pages, copied from Constants.list in onCreate and always indexed by the
	 * pager's current item.
	 */
	ArrayList<OnlineImages> imagelist;
	/**
	 * Opened and closed around each use rather than held open for the activity's lifetime.
	 */
	DataSourceImages dbsource;
	Button btn1;
	Context context;
	int datepostion = 0;
	private AdView adView;
	SharedPreferences.Editor edit;
	String uri;
	/**
	 * Set by the share tasks when they wrote a temporary copy. onResume then deletes deleteFile
	 * and clears the flag.
	 */
	boolean del = false;
	int cat_id;
	/**
	 * Temporary file from the latest share write, recorded by getFile so that onResume can remove
	 * it.
	 */
	File deleteFile;
	String cat_name;
	String filename;
	/**
	 * Progress dialog shared by all tasks. Each onPreExecute creates and shows a new one, and the
	 * matching onPostExecute dismisses it.
	 */
	ProgressDialog pDialog;
	DetectConnection connection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		
		context = this;
		adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
	    adView.loadAd(adRequest);
		
		// Initialises the loader with the default configuration only when none has been set, so an
		// existing configuration is kept.
		if (!imageLoader.isInited()) {
		
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		edit = preferences.edit();
		pagelist = new ArrayList<String>();
		// The copy keeps this pager's records fixed when the menu later replaces Constants.list
		// for the favourites or saved-images views.
		imagelist = new ArrayList<OnlineImages>(Constants.list);
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		// imageUrls drives the adapter, so its length is the page count. The start position
		// defaults to page 0 when the extra is missing.
		String[] imageUrls = bundle.getStringArray(Constants.Extra.IMAGES);
		int pagerPosition = bundle.getInt(Constants.Extra.IMAGE_POSITION, 0);
		page = getIntent().getExtras().getBoolean("page", false);
		// getInt returns 0 when the extra is absent. Values of 1 and above name a category from
		// the database, while 0, -1 and -2 all fall through to "Saved Image".
		cat_id = getIntent().getExtras().getInt("cat_id");
		System.out.println("Category " + cat_name);
		System.out.println("List size " + Constants.list.size());
	
		dbsource = new DataSourceImages(getApplicationContext());
		dbsource.openDatabse();
		if (cat_id >= 1) {
			cat_name = dbsource.getCategoryName(cat_id);
		} else {
			cat_name = "Saved Image";
		}
		dbsource.closeDatabse();

		// On recreation, for example after rotation, the saved page wins over the position extra.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		connection = new DetectConnection(getApplicationContext());
		// Empty URIs show ic_empty and failed loads show ic_error. Images are cached on disc and
		// decoded as RGB_565, two bytes per pixel instead of four for ARGB_8888, then fade in over
		// 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(imageUrls));
		// Must follow setAdapter, because ViewPager drops a position requested while it has no
		// adapter.
		pager.setCurrentItem(pagerPosition);

		ActionItem home = new ActionItem(ID_HOME, "Home");
		ActionItem eng = new ActionItem(ID_SMS, "SMS");
		ActionItem hing = new ActionItem(ID_JOKES, "JOKES");
		ActionItem random = new ActionItem(ID_RANDOM, "GALLERY");
		
		ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE PICTURES");
		ActionItem exit = new ActionItem(ID_EXIT, "EXIT");

		// Items appear in the menu in the order they are added below.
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
				// The item lookup result is not used; dispatch below goes by actionId only.
				quickAction.getActionItem(pos);

				// here we can filter which action item was clicked

				if (actionId == ID_HOME) {

					// Home, SMS and Jokes each open another screen. SMS and Jokes both open
					// CategoryList and differ only in the type extra, 2 versus 1.
					Intent indent = new Intent(getApplicationContext(), MainActivity.class);
					Toast.makeText(getApplicationContext(), "Home", Toast.LENGTH_SHORT).show();
					startActivityForResult(indent, 0);

				} else if (actionId == ID_SMS) {

					Intent indent = new Intent(getApplicationContext(), CategoryList.class);
					indent.putExtra("type", 2);
					Toast.makeText(getApplicationContext(),	"You have selected SMS Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(indent, 0);

				} else if (actionId == ID_JOKES) {

					Intent indent = new Intent(getApplicationContext(), CategoryList.class);
					indent.putExtra("type", 1);
					Toast.makeText(getApplicationContext(),	"You have selected Jokes Category", Toast.LENGTH_SHORT).show();
					startActivityForResult(indent, 0);
				} else if (actionId == ID_RANDOM) {

					listFolder();
					Toast.makeText(getApplicationContext(),	"You have selected Gallery", Toast.LENGTH_SHORT).show();

				} else if (actionId == ID_SEARCH) {

					Intent indent = new Intent(getApplicationContext(), SearchInfo.class);
					Toast.makeText(getApplicationContext(), "You have selected Search", Toast.LENGTH_SHORT).show();
					startActivityForResult(indent, 0);
				}

				else if (actionId == ID_FAV) {

					// Replaces the shared list with the favourites from the database and sends
					// their image URLs in the same order. This keeps the list and the URL array
					// aligned entry for entry, as the pager requires; cat_id -1 marks the
					// favourites view.
					Constants.list.clear();
					pagelist.clear();
					dbsource.openDatabse();
					Constants.list = dbsource.getFav();
					dbsource.closeDatabse();

					for (OnlineImages img : Constants.list) {

						pagelist.add(img.getImage());
					
					}
					Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
					intent.putExtra("cat_id",-1);
					// fill the String[] of urlArray
					intent.putExtra(Constants.Extra.IMAGES, pagelist
							.toArray(new String[pagelist.size()]));
					startActivity(intent);
				}

				else if (actionId == ID_EXIT) {
					
					// Brings up the home screen, finishes this activity and then kills the app's
					// process.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();

					android.os.Process.killProcess(android.os.Process
							.myPid());
				}

			}
		});

		// The menu button shows the larger icon while the menu is open, and the dismiss listener
		// restores the small one.
		btn1 = (Button) findViewById(R.id.btn1);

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
		ImageButton adfav = (ImageButton) findViewById(R.id.adfav);
		adfav.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Reads every field from the record at the current page. Any exception, such as an
				// index past the end of imagelist, ends in the "Could not add" toast.
				try
				{
					// The current page index selects the record in this pager's list.
					uri = imagelist.get(pager
							.getCurrentItem()).getUni_image();
					server_id = imagelist.get(pager
							.getCurrentItem()).getServer_id();
					int img_id = imagelist.get(pager
							.getCurrentItem()).getImg_id();
					String pre_path = imagelist.get(pager
							.getCurrentItem()).getPreview();
					String img_path = imagelist.get(pager
							.getCurrentItem()).getImage();
					dbsource.openDatabse();
					long f = dbsource.addFav(server_id, img_id,pre_path,img_path, uri);
					dbsource.closeDatabse();
					System.out.println("Favourite value= " + f);
					// A result of -1 is reported as a duplicate favourite; any other value counts
					// as a new entry.
					if (f != -1) {
						Toast.makeText(ImagePagerActivity.this,
								"Added to Favourite", Toast.LENGTH_LONG)
						.show();
					} else {
						Toast.makeText(ImagePagerActivity.this,
								" Already added to Favourite",
								Toast.LENGTH_LONG).show();
					}
				}
				catch(Exception e)
				{
					Toast.makeText(ImagePagerActivity.this,
							"Could not add to Favourite",
							Toast.LENGTH_SHORT).show();
				}
			
				

			}

		});

		ImageButton save = (ImageButton) findViewById(R.id.save);

		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Picks the high-resolution URL when connected and the preview otherwise. The name
				// dialog then collects filename, and OK starts saveImg with this uri.
				if (connection.isConnected()) {
					uri = imagelist.get(pager
							.getCurrentItem()).getUni_image();
				} else {
					Toast.makeText(
							getApplicationContext(),
									"Please connect to internet to save a high resolution image else the preview image will be saved ",
							Toast.LENGTH_LONG).show();
					uri = imagelist.get(pager
							.getCurrentItem()).getImage();
				}

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		final EditText userin = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);
		// set dialog message
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						
						// The text is kept without an extension; getFile adds ".png" or ".jpg"
						// later.
						filename = userin.getText().toString();
						server_id = imagelist.get(pager
								.getCurrentItem()).getServer_id();
						
						
						Toast.makeText(ImagePagerActivity.this,
								"Please wait.....",
								Toast.LENGTH_LONG).show();
						// The task runs asynchronously and says "Image Saved" once it has the image.
						new saveImg().execute("save");
						
						
						}
					})
					
					
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						dialog.cancel();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder
				.create();

		// show it
		alertDialog.show();
		

				
			}
		});

		// Setting the wallpaper runs in setWall, off the UI thread.
		ImageButton set = (ImageButton) findViewById(R.id.setwallpaper);

		set.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			 	
				new setWall().execute("wall");
			}
		});
		ImageButton share = (ImageButton) findViewById(R.id.share);

		share.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				
				// Shares through the system chooser with no target app fixed.
				new saveBg().execute("save");
							
			}
		});

		final ImageButton facebook = (ImageButton) findViewById(R.id.facebook);

		facebook.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				
				// Same share flow, but the intent is limited to one app package.
				new saveBgFB().execute("fb");
				

			}
		});
		final ImageButton watsapp = (ImageButton) findViewById(R.id.watsapp);

		watsapp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Same share flow, limited to a different app package.
				new saveBgWatapp().execute("watsapp");

			}
		});

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

	/**
	 * share=true writes into the Temp folder for later deletion, share=false into the Images
	 * folder. The null toast goes through runOnUiThread because callers run on worker threads.
	 */
	private void saveToSD(boolean share) {
		if (saveBitmap == null) {
			// may run on a background thread
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ImagePagerActivity.this, "No Bitmap available", Toast.LENGTH_LONG)
							.show();
				}
			});
		} else {

			storeImage(saveBitmap, share);
		}
	}

	/**
	 * The output format follows the uri text, not the bitmap. ".png" gives PNG plus the "saved"
	 * preference. Any other uri, such as ".jpg" or "jpeg", gives JPEG plus a download count,
	 * unless the activity was opened with page=true.
	 */
	private void storeImage(Bitmap bitmap, boolean share) {
		final File pic = getFile(share);
		if (pic == null) {
			System.out.println("Error creating file ");
			return;
		} else {
			try (FileOutputStream fos = new FileOutputStream(pic)) {
				// PNG is lossless, so Android ignores the quality value 80 for it. For JPEG, 80
				// sets the compression level.
				if (uri.contains(".png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
					fos.flush();
					fos.close();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(ImagePagerActivity.this,
									"Image saved as " + pic.getName(),
									Toast.LENGTH_LONG).show();
						}
					});
					// commit writes synchronously, which is acceptable here because storeImage
					// runs on worker threads.
					edit = preferences.edit();
					edit.putBoolean("saved", true);
					edit.commit();
					
					 
				} else {
					
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.flush();
					fos.close();
					if(!page)
					{
						Stats.increamentDownloads(server_id);
					}
				}

				// Asks the media scanner to scan the new file so that gallery apps pick it up.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pic)));

				// The stream may already be closed in the branches above. Closing it a second time
				// is a no-op for FileOutputStream, and the try closes it on any exception.
				fos.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	

	/**
	 * Builds "<app name>/<app name> Images" for saves or "<app name>/<app name> Temp" for shares
	 * under the external storage root, creating the folder if needed. Both branches of the mounted
	 * check build the same path. Returns null only when the folder cannot be created.
	 */
	private File getFile(boolean share) {
		File image_file = null;
		File mediaStorageDir;
		if (Environment.getExternalStorageState().startsWith(
				Environment.MEDIA_MOUNTED)) {
			if (!share) {
				mediaStorageDir = new File(
						Environment.getExternalStorageDirectory(),
						(getString(R.string.app_name)) + "/"
								+ (getString(R.string.app_name)) + " Images");
			} else {
				mediaStorageDir = new File(
						Environment.getExternalStorageDirectory(),
						(getString(R.string.app_name)) + "/"
								+ (getString(R.string.app_name)) + " Temp");
			}
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					return image_file;
				}
			}
		} else {
			if (!share) {
				mediaStorageDir = new File(
						Environment.getExternalStorageDirectory(),
						(getString(R.string.app_name)) + "/"
								+ (getString(R.string.app_name)) + " Images");
			} else {
				mediaStorageDir = new File(
						Environment.getExternalStorageDirectory(),
						(getString(R.string.app_name)) + "/"
								+ (getString(R.string.app_name)) + " Temp");
			}
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					return image_file;
				}
			}
		}
		int len = uri.length();
		int index = uri.lastIndexOf("/");
		// Any uri without ".png" gets a ".jpg" name, as storeImage writes JPEG data for it. For
		// example, name "cat" with an http .jpeg uri gives "cat.jpg".
		if (!uri.contains(".png")) {
			filename = filename + ".jpg";
		
		} else {
			filename= filename + ".png";
			
		}
		System.out.println("File Name " + filename);
		image_file = new File(mediaStorageDir.getPath() + File.separator
				+ filename);
		// Only share writes are remembered for deletion.
		if (share) {
			deleteFile = new File(mediaStorageDir.getPath() + File.separator
					+ filename);
		}
		System.out.println(mediaStorageDir.getPath() + File.separator
				+ filename);
		if (!image_file.exists()) {
			filename = image_file.toString();

		} else {
			image_file.delete();

			if (!share) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ImagePagerActivity.this, "File already exists",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

		}

		return image_file;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The ad view follows the activity lifecycle: it is paused here, resumed in onResume and
		// destroyed in onDestroy.
		if (adView != null) {
			adView.pause();
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onStop() {
		super.onStop();
	
		
	}

	/**
	 * Runs on the setWall worker thread. If the sync load throws, it falls back to the bitmap of
	 * the page on screen. That cast assumes the view holds a BitmapDrawable. Returns whether the
	 * wallpaper was set.
	 */
	private boolean setWallpaper() {
	
		// Same URL choice as the save flow, but here the toast has to be posted to the UI thread.
		if (connection.isConnected()) {
			uri = imagelist.get(pager
					.getCurrentItem()).getUni_image();
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(
							getApplicationContext(),
									"Please connect to internet to save a high resolution image else the preview image will be saved ",
							Toast.LENGTH_LONG).show();
				}
			});
		
			uri = imagelist.get(pager
					.getCurrentItem()).getImage();
		}

		try {
			
			saveBitmap = imageLoader.loadImageSync(uri);
		} catch (Exception e) {

			// Uses the tag that instantiateItem sets to find the view of the page on screen.
			imageHolder = (ImageView) pager.findViewWithTag(pager.getCurrentItem());
			saveBitmap = ((BitmapDrawable) imageHolder.getDrawable()).getBitmap();
		}

		try {
			// Context.setWallpaper is the older wallpaper API and needs the SET_WALLPAPER
			// permission. Any exception it throws reports failure.
			getApplicationContext().setWallpaper(saveBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// A null bitmap counts as not set even when the call did not throw.
		return saveBitmap != null;
	}

	

	

	/**
	 * Adapter over the URL array. Each page is a layout whose image view is tagged with its
	 * position and filled asynchronously by the image loader.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the layout that instantiateItem added, since the object is that layout.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated with attachToRoot false and added to the container explicitly below, which
			// makes the returned object the page view itself.
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					view, false);
			assert imageLayout != null;
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			// imageHolder points at the most recently instantiated page, not the page on screen.
			// The pager builds neighbouring pages in advance, so the fallbacks find the page on
			// screen by the position each image view is tagged with.
			imageHolder = imageView;
			// The Integer tag matches pager.findViewWithTag(pager.getCurrentItem()) by equals,
			// letting the fallbacks find this page's view.
			imageView.setTag(position);
			imageLoader.displayImage(images[position], imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							// Shows the reason for the failure; the view itself gets ic_error from
							// the options.
							Toast.makeText(ImagePagerActivity.this, message,
									Toast.LENGTH_SHORT).show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
							imageHolder = imageView;

						}

					});

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the page view, so identity decides the match.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Share through any app. The worker picks the URL, names the copy with the current time in
	 * milliseconds and writes it to the Temp folder; for example, name 1234 with a .jpg uri
	 * becomes "Temp/1234.jpg". onPostExecute then shares that file.
	 */
	class saveBg extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			
			pDialog = new ProgressDialog(ImagePagerActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			super.onPreExecute();
		}

		protected String doInBackground(String... args) {

			if (connection.isConnected()) {
				uri = imagelist.get(pager
						.getCurrentItem()).getUni_image();
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"Please connect to internet to save a high resolution image else the preview image will be saved ",
								Toast.LENGTH_LONG).show();
					}
				});
			
				uri = imagelist.get(pager.getCurrentItem())
						.getImage();
			}
			long time = System.currentTimeMillis();
			filename = String.valueOf(time);
			
				server_id = imagelist.get(pager
					.getCurrentItem()).getServer_id();
			// If the load throws, the share falls back to the bitmap already shown on the current
			// page.
			try {
				saveBitmap = imageLoader.loadImageSync(uri);
			} catch (Exception e) {

				imageHolder = (ImageView) pager.findViewWithTag(pager.getCurrentItem());
				saveBitmap = ((BitmapDrawable) imageHolder.getDrawable()).getBitmap();
			}
			System.out.println("URI " + uri);
			if (!uri.contains("file://")) {
				saveToSD(true);
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			pDialog.dismiss();

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// del=true marks the temporary copy for deletion in onResume, once the user comes back
			// from the target app. A file the user already had is left in place.
			if (!uri.contains("file://")) {
				filename = "file://" + filename;
				del = true;
			} else {
				filename = uri;
				del = false;
			}
			Uri path = Uri.parse(filename);
			// Every shared path is also added to Constants.delList.
			Constants.delList.add(filename);
			shareIntent.putExtra(Intent.EXTRA_STREAM, path);
			shareIntent.setType("image/png");
			startActivity(Intent.createChooser(shareIntent, "Select app"));
			super.onPostExecute(result);
		}

	}

	/**
	 * Same steps as saveBg; only the setPackage call in onPostExecute differs.
	 */
	class saveBgFB extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			
			pDialog = new ProgressDialog(ImagePagerActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			super.onPreExecute();
		}

		protected String doInBackground(String... args) {
		
			if (connection.isConnected()) {
				uri = imagelist.get(pager
						.getCurrentItem()).getUni_image();
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"Please connect to internet to save a high resolution image else the preview image will be saved ",
								Toast.LENGTH_LONG).show();
					}
				});
			
				uri = imagelist.get(pager.getCurrentItem())
						.getImage();
			}
			long time = System.currentTimeMillis();
			filename = String.valueOf(time);
			
				server_id = imagelist.get(pager
					.getCurrentItem()).getServer_id();
			try {
				saveBitmap = imageLoader.loadImageSync(uri);
			} catch (Exception e) {

				imageHolder = (ImageView) pager.findViewWithTag(pager.getCurrentItem());
				saveBitmap = ((BitmapDrawable) imageHolder.getDrawable()).getBitmap();
			}
			System.out.println("URI " + uri);
			if (!uri.contains("file://")) {
				saveToSD(true);
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			pDialog.dismiss();

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// Limits the share to this one package; the rest of the intent matches saveBg.
			shareIntent.setPackage("com.facebook.katana");
			if (!uri.contains("file://")) {
				filename = "file://" + filename;
				del = true;
			} else {
				filename = uri;
				del = false;
			}
			Uri path = Uri.parse(filename);
			Constants.delList.add(filename);
			shareIntent.putExtra(Intent.EXTRA_STREAM, path);
			shareIntent.setType("image/png");
			startActivity(Intent.createChooser(shareIntent, "Select app"));
			super.onPostExecute(result);
		}

	}

	/**
	 * Same steps as saveBg, with the share limited to a different package.
	 */
	class saveBgWatapp extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			
			pDialog = new ProgressDialog(ImagePagerActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			super.onPreExecute();
		}

		protected String doInBackground(String... args) {
		
			if (connection.isConnected()) {
				uri = imagelist.get(pager
						.getCurrentItem()).getUni_image();
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"Please connect to internet to save a high resolution image else the preview image will be saved ",
								Toast.LENGTH_LONG).show();
					}
				});
			
				uri = imagelist.get(pager.getCurrentItem())
						.getImage();
			}
			long time = System.currentTimeMillis();
			filename = String.valueOf(time);
			
				server_id = imagelist.get(pager
					.getCurrentItem()).getServer_id();
			try {
				saveBitmap = imageLoader.loadImageSync(uri);
			} catch (Exception e) {

				imageHolder = (ImageView) pager.findViewWithTag(pager.getCurrentItem());
				saveBitmap = ((BitmapDrawable) imageHolder.getDrawable()).getBitmap();
			}
			System.out.println("URI " + uri);
			if (!uri.contains("file://")) {
				saveToSD(true);
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			pDialog.dismiss();

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// Limits the share to this package; the rest of the intent matches saveBg.
			shareIntent.setPackage("com.whatsapp");
			if (!uri.contains("file://")) {
				filename = "file://" + filename;
				del = true;
			} else {
				filename = uri;
				del = false;
			}
			Uri path = Uri.parse(filename);
			Constants.delList.add(filename);
			shareIntent.putExtra(Intent.EXTRA_STREAM, path);
			shareIntent.setType("image/png");
			startActivity(Intent.createChooser(shareIntent, "Select app"));
			super.onPostExecute(result);
		}

	}

	/**
	 * Loads the image at uri and writes it to the Images folder. The uri and filename must be set
	 * before execute, which the save dialog does.
	 */
	class saveImg extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			
			pDialog = new ProgressDialog(ImagePagerActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			super.onPreExecute();
		}

		protected String doInBackground(String... args) {

			try
			{
				// The image is loaded here, off the UI thread. If the load throws, the save is
				// retried once with the preview URL.
				saveBitmap = imageLoader
						.loadImageSync(uri);
			}catch(Exception e)
			{
				uri = imagelist.get(pager
						.getCurrentItem()).getImage();
				saveBitmap = imageLoader
						.loadImageSync(uri);
			}
			// Writes to the Images folder, so the file stays and is not marked for deletion.
			saveImage();
			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			// The toast depends only on a bitmap having been loaded, not on the file write.
			if (saveBitmap != null) {
				Toast.makeText(ImagePagerActivity.this,
						"Image Saved",
						Toast.LENGTH_LONG).show();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Sets the wallpaper off the UI thread and then tells whether it was set.
	 */
	class setWall extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(ImagePagerActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			super.onPreExecute();
		}
		
		protected String doInBackground(String... args) {
		
			// The returned text reaches onPostExecute and becomes the toast.
			return setWallpaper() ? "Image set" : "Image not set";

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(final String result) {
			pDialog.dismiss();
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the toast at
			// once.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), result,
							Toast.LENGTH_SHORT).show();
				}
			});
			super.onPostExecute(result);
		}

	}

	/**
	 * Saves saveBitmap to the user's Images folder as a permanent file.
	 */
	private void saveImage() {

		saveToSD(false);
		
	}

	
	/**
	 * Runs when the user returns, for example from a share target. It deletes the temporary copy
	 * once and clears the flag so later resumes do nothing.
	 */
	@Override
	protected void onResume() {
		System.out.println("Value of Delete "+del);
		if (del) {
			if (deleteFile != null) {
				System.out.println("File path "+deleteFile.getPath());
				deleteFile.delete();
			}
			del = false;
		}
		
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Rebuilds Constants.list from the saved-images folder and opens the grid with cat_id -2 and
	 * page=true. It replaces the shared list; this pager keeps working on its own copy.
	 */
	private void listFolder() {
		File mediaStorageDir;
		// With storage mounted this is the same Images folder getFile writes to; otherwise a path
		// under the public Pictures directory is used.
		if (Environment.getExternalStorageState().startsWith(
				Environment.MEDIA_MOUNTED)) {
			mediaStorageDir = new File(
					Environment.getExternalStorageDirectory(),
					(getString(R.string.app_name)) + "/"
							+ (getString(R.string.app_name)) + " Images");
		} else {
			mediaStorageDir = new File(Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					+ "/"
					+ getString(R.string.app_name)
					+ "/"
					+ getString(R.string.app_name) + " Images");
		}
		// Cleared before listing, so a missing folder leaves the shared list empty.
		Constants.list.clear();
		// listFiles returns null if the path is missing or cannot be listed; either way there are
		// no saved files to show.
		File[] files = mediaStorageDir.listFiles();
		if (files != null) {
			for (File f : files) {
				OnlineImages img = new OnlineImages();
				String fname = "file://" + f.getPath();
				System.out.println("Path " + fname);
				img.setPreview(fname);
				img.setImage(fname);
				img.setUni_image(fname);
				Constants.list.add(img);
			}
			// URLs are built from the list just filled, in the same order, so the grid's array and
			// Constants.list stay aligned.
			pagelist.clear();
			for (OnlineImages img : Constants.list) {

				pagelist.add(img.getImage());
			}
			Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
			intent.putExtra("cat_id",-2);
			// fill the String[] of urlArray
			intent.putExtra(Constants.Extra.IMAGES,
					pagelist.toArray(new String[pagelist.size()]));
			intent.putExtra("page", true);
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "No files saved",
					Toast.LENGTH_SHORT).show();
		}

	}

	

}
