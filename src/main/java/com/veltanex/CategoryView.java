/*
 * Lists image categories for the "lang_id" passed in the intent, each row showing the category
 * name and its first three images. Tapping a thumbnail opens a pager at that image, and "see more"
 * opens a grid of the whole category. Categories and images come from DataSourceImages and sit in
 * the static Constants.cat_list and Constants.list, which the adapter and the click handlers
 * overwrite on every query. A QuickAction popup behind btn1 leads to other screens, the favourites
 * grid, or a grid of images saved on external storage built by listFolder.
 */
package com.veltanex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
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

public class CategoryView extends Activity {

	/**
	 * Ids matched by the popup listener; ID_RANDOM is labelled GALLERY and lists the saved-images
	 * folder.
	 */
	private static final int ID_HOME = 1;
	private static final int ID_SMS = 2;
	private static final int ID_JOKES = 3;
	private static final int ID_RANDOM = 5;
	private static final int ID_SEARCH = 6;
	private static final int ID_FAV = 7;
	private static final int ID_SAVEDIMAGE = 8;
	private static final int ID_EXIT = 9;
	ArrayList<String> imgs;
	DataSourceImages dbsource;
	ListView listView;
	int lang_id;
	/**
	 * Holds the image URIs of the list loaded last and is turned into the String array sent to the
	 * pager or grid.
	 */
	ArrayList<String> pagelist;

	private Button btn1;
	private DisplayImageOptions options;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.category);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
			adView.loadAd(adRequest); 

		// getExtras() is null if the intent has no extras, so callers must pass "lang_id"; a
		// missing key reads as 0.
		lang_id = getIntent().getExtras().getInt("lang_id");

		dbsource = new DataSourceImages(getApplicationContext());

		listView = (ListView) findViewById(R.id.listview);

		// Both static lists are shared with other screens. cat_list is cleared and then replaced
		// by the result of getCategory, so the adapter below sees only this language's categories.
		Constants.cat_list.clear();
		Constants.list.clear();
		pagelist = new ArrayList<String>();

		// The database is opened only for this query and closed right after. Every later query on
		// this screen follows the same open, read, close pattern.
		dbsource.openDatabse();

		Constants.cat_list = dbsource.getCategory(lang_id);
		dbsource.closeDatabse();

		System.out.println("Lang id " + lang_id);
		System.out.println("Cat list size " + Constants.cat_list.size());
		// Rows show the app image while loading, ic_empty for a null URI and ic_error on failure.
		// Images are cached on disk, follow EXIF orientation and decode as RGB_565, two bytes per
		// pixel instead of four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.smsjokeskhazana)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The setting is made on the ImageLoader singleton, so it applies to every screen that
		// uses the loader, not just this one.
		ImageLoader.getInstance().handleSlowNetwork(true);

		listView.setAdapter(new ImageAdapter());

		// create Item objects
		ActionItem home = new ActionItem(ID_HOME, "Home");
		ActionItem eng = new ActionItem(ID_SMS, "SMS");
		ActionItem hing = new ActionItem(ID_JOKES, "JOKES");
		ActionItem random = new ActionItem(ID_RANDOM, "GALLERY");
		ActionItem fav = new ActionItem(ID_FAV, "FAVOURITE PICTURES");
		ActionItem exit = new ActionItem(ID_EXIT, "EXIT");

		// instantiate quick action object
		final QuickAction quickAction = new QuickAction(this,
				1);

		// link action items to quick action
		quickAction.addActionItem(home);
		quickAction.addActionItem(eng);
		quickAction.addActionItem(hing);
		quickAction.addActionItem(random);
		quickAction.addActionItem(fav);

		quickAction.addActionItem(exit);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						quickAction.getActionItem(pos);

						// Home starts MainActivity and finishes this screen, while the other
						// branches leave it on the back stack.
						if (actionId == ID_HOME) {

							Intent intent = new Intent(CategoryView.this,
									MainActivity.class);
							Toast.makeText(getApplicationContext(), "Home", Toast.LENGTH_SHORT)
									.show();
							startActivity(intent);
							finish();

						} else if (actionId == ID_SMS) {

							Intent loveIntent = new Intent(
									getApplicationContext(), CategoryList.class);
							loveIntent.putExtra("type", 2);
							Toast.makeText(getApplicationContext(),
									"You have selected SMS Category", Toast.LENGTH_SHORT)
									.show();

							startActivityForResult(loveIntent, 0);
						}

						else if (actionId == ID_JOKES) {

							Intent ehindiIntent = new Intent(
									getApplicationContext(), CategoryList.class);
							ehindiIntent.putExtra("type", 1);
							Toast.makeText(getApplicationContext(),
									"You have selected Jokes Category", Toast.LENGTH_SHORT)
									.show();

							startActivityForResult(ehindiIntent, 0);
						}

						else if (actionId == ID_RANDOM) {

							// The GALLERY item builds a grid from the saved-images folder or, if
							// the folder cannot be listed, shows "No files saved".
							listFolder();
							Toast.makeText(getApplicationContext(),
									"You have selected Gallery", Toast.LENGTH_SHORT).show();

						} else
						if (actionId == ID_SEARCH) {

							Intent favIntent = new Intent(
									getApplicationContext(), SearchInfo.class);
							Toast.makeText(getApplicationContext(),
									"You have selected Search", Toast.LENGTH_SHORT).show();

							startActivityForResult(favIntent, 0);

						} else if (actionId == ID_FAV) {
							// Favourites replace Constants.list with getFav() and open the grid
							// with cat_id -1. listFolder sends -2 and "see more" sends the real
							// category id, so the grid receives a distinct value for each of the
							// three sources.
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
							catIntent
									.putExtra(
											Constants.Extra.IMAGES,
											pagelist.toArray(new String[pagelist
													.size()]));

							startActivity(catIntent);

						} else if (actionId == ID_EXIT) {

							// Exit goes to the launcher home, finishes this activity and kills the
							// whole process.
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

		// set listener on dismiss button
		btn1 = (Button) findViewById(R.id.btn1);
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				btn1.setBackgroundResource(R.drawable.menu_38x38);
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
				btn1.setBackgroundResource(R.drawable.menu02_52x52);
			}
		});
	}

	private void listFolder() {

		File dir;
		// Check if memory card is present
		String state = Environment.getExternalStorageState();
		// startsWith also accepts "mounted_ro", so read-only mounted storage takes this branch
		// too. Any other state falls back to the same folder under the public Pictures directory.
		if (state.startsWith((Environment.MEDIA_MOUNTED))) {
			dir = new File(Environment.getExternalStorageDirectory(),
					getString(R.string.app_name) + "/"
							+ getString(R.string.app_name) + " Images");
		} else {
			// Not mounted
			dir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
							+ "/"
							+ getString(R.string.app_name)
							+ "/"
							+ getString(R.string.app_name) + " Images");
		}

		Constants.list.clear();

		// listFiles returns null both when the folder is missing and when it exists but cannot
		// be listed; either way there are no saved files to show.
		File[] files = dir.listFiles();
		// A folder that exists but is empty still passes this check and opens the grid with an
		// empty image array.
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
			pagelist.clear();
			for (OnlineImages img : Constants.list) {
				pagelist.add(img.getImage());
			}

			Intent catIntent = new Intent(getApplicationContext(),
					ImageGridActivity.class);
			catIntent.putExtra("cat_id", -2);
			catIntent.putExtra(Constants.Extra.IMAGES,
					pagelist.toArray(new String[pagelist.size()]));
			// The extra "page" set to true is sent only on this saved-files path.
			catIntent.putExtra("page", true);

			startActivity(catIntent);

		} else {

			Toast.makeText(getApplicationContext(), "No files saved", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	/**
	 * Only the ad is paused here, since this screen keeps no database open between queries and so
	 * has nothing to close.
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
	protected void onResume() {
		super.onResume();
		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Adapter over Constants.cat_list. Each row queries its category's images while binding, and
	 * each click queries them again.
	 */
	class ImageAdapter extends BaseAdapter {
		/**
		 * One pager intent is shared by every row. Each click overwrites both of its extras before
		 * starting it, so no value from an earlier click carries over.
		 */
		final Intent pager = new Intent(CategoryView.this,
				ImagePagerActivity.class);

		@Override
		public int getCount() {
			return Constants.cat_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; rows read their data from Constants.cat_list by
			// position instead.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call, so convertView is never reused and the holder
			// only groups this call's view lookups.
			ViewHolder holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(R.layout.gallaryview2,
					null);
			holder.catname = (TextView) convertView.findViewById(R.id.textView1);
			holder.seemore = (TextView) convertView.findViewById(R.id.textView2);

			holder.img1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.img2 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.img3 = (ImageView) convertView.findViewById(R.id.imageView3);

			holder.catname.setText(Constants.cat_list.get(position)
					.getCat_name());

			// Binding a row replaces the shared Constants.list with this category's images, so
			// after scrolling it holds the last bound row's images, not necessarily the tapped
			// row's.
			Constants.list.clear();

			dbsource.openDatabse();
			Constants.list = dbsource.getImages(Constants.cat_list
					.get(position).getCat_id());

			dbsource.closeDatabse();
			System.out.println("Cat id "
					+ Constants.cat_list.get(position).getCat_id());
			System.out.println("Image array size " + Constants.list.size());
			// A category with fewer than three images shows the empty-image placeholder in the
			// slots it cannot fill.
			ImageLoader.getInstance().displayImage(Constants.list.size() > 0
					? Constants.list.get(0).getImage() : null, holder.img1, options);
			ImageLoader.getInstance().displayImage(Constants.list.size() > 1
					? Constants.list.get(1).getImage() : null, holder.img2, options);
			ImageLoader.getInstance().displayImage(Constants.list.size() > 2
					? Constants.list.get(2).getImage() : null, holder.img3, options);

			// Reloads the category at click time, because Constants.list may by now belong to
			// another row. The pager opens at index 0, 1 or 2 to match the tapped thumbnail.
			holder.img1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					pagelist.clear();
					Constants.list.clear();

					dbsource.openDatabse();
					int cat_id = Constants.cat_list.get(position).getCat_id();
					Constants.list = dbsource.getImages(cat_id);
					dbsource.closeDatabse();

					for (OnlineImages i : Constants.list) {
						pagelist.add(i.getImage());
					}

					pager.putExtra(Constants.Extra.IMAGES, pagelist.toArray(new String[pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION, 0);

					startActivity(pager);

				}
			});
			holder.img2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pagelist.clear();
					Constants.list.clear();

					dbsource.openDatabse();
					int cat_id = Constants.cat_list.get(position).getCat_id();
					Constants.list = dbsource.getImages(cat_id);
					dbsource.closeDatabse();

					for (OnlineImages i : Constants.list) {
						pagelist.add(i.getImage());
					}

					pager.putExtra(Constants.Extra.IMAGES, pagelist.toArray(new String[pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION, 1);

					startActivity(pager);

				}

			});

			holder.img3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pagelist.clear();
					Constants.list.clear();
					dbsource.openDatabse();
					int cat_id = Constants.cat_list.get(position).getCat_id();
					Constants.list = dbsource.getImages(cat_id);
					dbsource.closeDatabse();

					for (OnlineImages i : Constants.list) {
						pagelist.add(i.getImage());
					}
					pager.putExtra(Constants.Extra.IMAGES, pagelist.toArray(new String[pagelist.size()]));
					pager.putExtra(Constants.Extra.IMAGE_POSITION, 2);

					startActivity(pager);
				}

			});

			// "See more" opens the grid with the full image list and the real category id, whereas
			// the thumbnails open the pager.
			holder.seemore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Constants.list.clear();

					pagelist.clear();

					int cat_id = Constants.cat_list.get(position).getCat_id();

					dbsource.openDatabse();
					Constants.list = dbsource.getImages(cat_id);

					dbsource.closeDatabse();

					for (OnlineImages img : Constants.list) {
						pagelist.add(img.getImage());
					}

					Intent catIntent = new Intent(getApplicationContext(),
							ImageGridActivity.class);
					catIntent.putExtra("cat_id", cat_id);
					catIntent
							.putExtra(
									Constants.Extra.IMAGES,
									pagelist.toArray(new String[pagelist
											.size()]));
					startActivity(catIntent);

				}

			});

			return convertView;
		}

		class ViewHolder {
			ImageView img1;
			ImageView img2;
			ImageView img3;
			TextView seemore;
			TextView catname;
		}

	}

}
