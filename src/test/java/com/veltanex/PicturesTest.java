/*
 * Drives the picture screens end to end under Robolectric: the pictures home, the category list,
 * the grid, favourites, the gallery and the URL fetcher. Most tests first get pictures into the
 * local database, either by starting ImageHome and polling DataSourceImages until the server's
 * pictures are stored, or through loadPictures. They then tap views and check the Intent each
 * screen starts. The expected extras are rebuilt from the same database, so each assertion ties a
 * screen's launch to what was stored.
 */
package com.veltanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PicturesTest extends AppTest {

	static final String IMAGES = Constants.Extra.IMAGES;
	static final String POSITION = Constants.Extra.IMAGE_POSITION;

	/**
	 * Maps each picture to its full image URL in list order, giving an array that can be compared
	 * with the IMAGES extra; an empty list gives an empty array.
	 */
	private static String[] urls(List<OnlineImages> images) {
		List<String> urls = new ArrayList<String>();
		for (OnlineImages image : images) {
			urls.add(image.getImage());
		}
		return urls.toArray(new String[0]);
	}

	/**
	 * Robolectric hands back and drops the oldest Intent the screen started, or null when none is
	 * queued, so each call sees a given launch only once.
	 */
	private static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Asks the adapter for a row with no view to recycle, so each call builds the row anew with
	 * whatever listeners the adapter attaches, even though the row is not on screen.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until the pictures home has stored the server's pictures and recommendations. */
	private static DataSourceImages loaded(ImageHome home) throws Exception {
		final DataSourceImages db = new DataSourceImages(home);
		// Each poll reopens the database before counting. The wait ends only once both tables
		// reach the expected sizes: sixteen pictures and six recommendations.
		waitFor(() -> {
			db.openDatabse();
			return db.getCount() == 16 && db.getReccomendedCount() == 6;
		});
		return db;
	}

	@Test
	public void picturesHomeFillsItsRowsFromTheServer() throws Exception {
		ImageHome home = start(ImageHome.class, new Intent());
		DataSourceImages db = loaded(home);
		// Runs five seconds of queued main-thread work, so work the screen posted to the main
		// thread gets to run before the rows are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		ListView list = (ListView) home.findViewById(R.id.listView1);
		String[] titles = { "Recommended", "Picture SMS", "Picture Jokes" };
		for (int i = 0; i < 3; i++) {
			View row = row(list, i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			final ImageView thumbnail = (ImageView) row.findViewById(R.id.imageView3);
			// A drawable made from a resource reports that resource's id, so -1 means the
			// thumbnail holds a loaded picture rather than a placeholder resource.
			waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() == -1);
		}

		// The preview in the Picture SMS row opens the pager on the URLs from langPreview(1), with
		// IMAGE_POSITION 1.
		row(list, 1).findViewById(R.id.imageView2).performClick();
		Intent pager = next(home);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertArrayEquals(urls(db.langPreview(1)), pager.getStringArrayExtra(IMAGES));
		assertEquals(1, pager.getIntExtra(POSITION, -1));

		// The Recommended row's textView2 opens the grid with cat_id 0 and the recommended URLs.
		// The same view in the Picture Jokes row opens CategoryView with lang_id 2 instead.
		row(list, 0).findViewById(R.id.textView2).performClick();
		Intent grid = next(home);
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(0, grid.getIntExtra("cat_id", -1));
		assertArrayEquals(urls(db.getReccommend()), grid.getStringArrayExtra(IMAGES));

		row(list, 2).findViewById(R.id.textView2).performClick();
		Intent categories = next(home);
		assertEquals(CategoryView.class.getName(), categories.getComponent().getClassName());
		assertEquals(2, categories.getIntExtra("lang_id", -1));
		db.closeDatabse();
	}

	@Test
	public void rowsWithFewerThanThreePicturesShowTheEmptyPicture() throws Exception {
		ImageHome home = start(ImageHome.class, new Intent());
		DataSourceImages db = loaded(home);
		// Keeps only the recommendation with the highest img_id, so exactly one remains.
		db.database.execSQL("delete from recommended where img_id < (select max(img_id) from recommended)");
		// Leaves three pictures, img_id 4, 5 and 12, so every home row ends up with fewer than
		// three pictures to show.
		db.database.execSQL("delete from image where img_id not in (4, 5, 12)");
		ListView list = (ListView) home.findViewById(R.id.listView1);
		// The rows are built only after the deletes, so what they show comes from the trimmed
		// tables.
		for (int i = 0; i < 3; i++) {
			ImageView thumbnail = (ImageView) row(list, i).findViewById(R.id.imageView3);
			assertEquals(R.drawable.ic_empty, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
		}
		// The first two CategoryView rows for lang_id 2 fall back to ic_empty in the same way.
		CategoryView screen = start(CategoryView.class, new Intent().putExtra("lang_id", 2));
		ListView rows = (ListView) screen.findViewById(R.id.listview);
		for (int i = 0; i < 2; i++) {
			ImageView thumbnail = (ImageView) row(rows, i).findViewById(R.id.imageView2);
			assertEquals(R.drawable.ic_empty, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
		}
		db.closeDatabse();
	}

	@Test
	public void recommendedLoadClosesItsDialogWhenTheServerFails() throws Exception {
		ImageHome home = start(ImageHome.class, new Intent());
		final LoadRecommend load = new LoadRecommend(home);
		// Appends a path to the app's domain string so that the request reaches the server but
		// fails there.
		load.loadImages(home.getString(R.string.domain) + "/missing");
		// The wait ends only once pDialog stops showing, so a failed load that leaves the dialog
		// up keeps this test from passing.
		waitFor(() -> !load.pDialog.isShowing());
	}

	@Test
	public void picturesHomeOfflineWithNothingStoredAlertsAndCloses() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager networks = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Both mobile and wifi are reported disconnected before the screen starts, because
		// ImageHome raises its alert while it is being created.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			networks.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		ImageHome home = start(ImageHome.class, new Intent());
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Connection Unavailable", shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog passes a button click to its listener through a posted message, so the
		// looper must idle before the finish can show.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void loadingStoresOnlyAppLanguagesAndOnlyWhatIsNewer() throws Exception {
		DataSourceImages db = loadPictures();
		// Language 1 gets two categories, with 102 first. Category 100 gets no pictures stored,
		// and the newest stored picture id is 11.
		assertEquals(2, db.getCategory(1).size());
		assertEquals(102, db.getCategory(1).get(0).getCat_id());
		assertEquals(0, db.getImages(100).size());
		assertEquals(11, db.getLastImage());
		db.closeDatabse();

		// The answer's on-top flags come last, so the flag set back shows the answer was stored.
		db.openDatabse();
		// Clearing the flag gives the second load something to set back, which the wait below
		// polls for.
		db.updateOnTop(101, 0);
		new LoadContent(RuntimeEnvironment.getApplication()).loadImages(null);
		waitFor(() -> {
			Cursor top = db.database.rawQuery("select imgon_top from category where cat_id=101", null);
			top.moveToFirst();
			int flag = top.getInt(0);
			// The cursor is closed on every poll so that repeated polling leaves no cursors open.
			top.close();
			return flag == 1;
		});
		// After the second load there are still 16 pictures, the same count a single load gives in
		// loaded(), and four categories across languages 1 and 2.
		assertEquals(16, db.getCount());
		assertEquals(4, db.getCategory(1).size() + db.getCategory(2).size());
		db.closeDatabse();
	}

	@Test
	public void categoryRowsOpenThePagerAndTheGrid() throws Exception {
		DataSourceImages db = loadPictures();
		CategoryView screen = start(CategoryView.class, new Intent().putExtra("lang_id", 2));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Language 2 has two categories; the second row is "Funny Pictures", and its extras below
		// show it is category 201.
		assertEquals(2, list.getCount());
		View row = row(list, 1);
		assertEquals("Funny Pictures", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

		// imageView3 opens the pager on category 201's pictures at index 2.
		row.findViewById(R.id.imageView3).performClick();
		Intent pager = next(screen);
		assertArrayEquals(urls(db.getImages(201)), pager.getStringArrayExtra(IMAGES));
		assertEquals(2, pager.getIntExtra(POSITION, -1));

		// textView2 on the same row opens the grid for category 201 with its four picture URLs.
		row.findViewById(R.id.textView2).performClick();
		Intent grid = next(screen);
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(201, grid.getIntExtra("cat_id", 0));
		assertEquals(4, grid.getStringArrayExtra(IMAGES).length);
		db.closeDatabse();
	}

	@Test
	public void gridOpensThePagerAtTheTappedPicture() throws Exception {
		DataSourceImages db = loadPictures();
		String[] images = urls(db.getImages(101));
		ImageGridActivity grid = start(ImageGridActivity.class, new Intent().putExtra("cat_id", 101).putExtra(IMAGES, images));
		GridView view = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(4, view.getCount());
		// In an ordinary category the cell's delete button stays hidden. The favourites grid, with
		// cat_id -1, shows it, as the next test checks.
		assertEquals(View.GONE, view.getAdapter().getView(0, null, view).findViewById(R.id.delete).getVisibility());
		// Both position and id are 2 and no view is passed; the grid forwards the tapped position
		// as IMAGE_POSITION and keeps its cat_id.
		view.performItemClick(null, 2, 2);
		Intent pager = next(grid);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertArrayEquals(images, pager.getStringArrayExtra(IMAGES));
		assertEquals(2, pager.getIntExtra(POSITION, -1));
		assertEquals(101, pager.getIntExtra("cat_id", 0));
		// The grid finishes itself once the pager is started.
		assertTrue(grid.isFinishing());
		db.closeDatabse();
	}

	@Test
	public void favouritePicturesGridDeletesOne() throws Exception {
		DataSourceImages db = loadPictures();
		// Stores all four pictures of category 101 as favourites, so the favourites grid starts
		// with four cells.
		for (OnlineImages image : db.getImages(101)) {
			db.addFav(image.getServer_id(), image.getImg_id(), image.getPreview(), image.getImage(), image.getUni_image());
		}
		ImageHome home = start(ImageHome.class, new Intent());
		home.findViewById(R.id.btn1).performClick();
		// The popup's content children act as menu entries. Index 4 is the entry that opens
		// favourites; the gallery test uses index 3.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(4).performClick();
		Intent favourites = next(home);
		// getIntExtra defaults to 0 here, so reading -1 shows the extra was set to the favourites
		// value.
		assertEquals(-1, favourites.getIntExtra("cat_id", 0));
		assertEquals(4, favourites.getStringArrayExtra(IMAGES).length);

		// The favourites Intent is fed straight to a new grid, so the grid opens exactly as it
		// would from the menu.
		ImageGridActivity grid = start(ImageGridActivity.class, favourites);
		GridView view = (GridView) grid.findViewById(R.id.gridview);
		View first = view.getAdapter().getView(0, null, view);
		assertEquals(View.VISIBLE, first.findViewById(R.id.delete).getVisibility());
		// Delete removes one favourite at once and then restarts the grid with the three that are
		// left; that restart is how the grid refreshes.
		first.findViewById(R.id.delete).performClick();
		assertEquals(3, db.getFav().size());
		Intent refreshed = next(grid);
		assertEquals(-1, refreshed.getIntExtra("cat_id", 0));
		assertEquals(3, refreshed.getStringArrayExtra(IMAGES).length);
		db.closeDatabse();
	}

	@Test
	public void galleryListsSavedFilesOrSaysThereAreNone() throws Exception {
		CategoryView screen = start(CategoryView.class, new Intent().putExtra("lang_id", 1));
		screen.findViewById(R.id.btn1).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View gallery = ((ViewGroup) menu.getContentView()).getChildAt(3);
		gallery.performClick();
		// Before the folder exists, a tap only shows toasts: first the chosen entry, then that no
		// files are saved.
		assertEquals("You have selected Gallery", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("No files saved"));
		File folder = new File(Environment.getExternalStorageDirectory(), "SMS Jokes/SMS Jokes Images");
		// A path that exists but cannot be listed holds no saved files either.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		gallery.performClick();
		assertEquals(null, next(screen));
		assertTrue(folder.delete());
		// Once the path is a real directory holding one file, the next tap opens the grid.
		assertTrue(folder.mkdirs());
		assertTrue(new File(folder, "sunset.png").createNewFile());
		gallery.performClick();
		Intent grid = next(screen);
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(-2, grid.getIntExtra("cat_id", 0));
		assertTrue(grid.getBooleanExtra("page", false));
		assertArrayEquals(new String[] { "file://" + new File(folder, "sunset.png").getPath() },
				grid.getStringArrayExtra(IMAGES));
	}

	@Test
	public void getUrlsOpensThePagerOrTheGridWithTheCategoryPictures() throws Exception {
		Intent request = new Intent().putExtra("app_id", 106).putExtra("cat_id", 202).putExtra("type", 2);
		// new Intent(request) copies the extras, so page and position go only to this first fetch,
		// and the later start gets the plain request.
		final GetURLs pagerFetch = start(GetURLs.class, new Intent(request).putExtra("page", true).putExtra("position", 1));
		// GetURLs finishes itself after it launches the next screen, so waiting on isFinishing
		// waits for the fetch to complete.
		waitFor(pagerFetch::isFinishing);
		Intent pager = next(pagerFetch);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		String domain = pagerFetch.getString(R.string.domain);
		assertArrayEquals(new String[] { domain + "/img/16.jpg", domain + "/img/17.png",
				domain + "/img/18.jpg", domain + "/img/19.png" }, pager.getStringArrayExtra(IMAGES));
		assertEquals(1, pager.getIntExtra(POSITION, -1));

		// Without page, the same request opens the grid for category 202 instead of the pager.
		final GetURLs gridFetch = start(GetURLs.class, request);
		waitFor(gridFetch::isFinishing);
		Intent grid = next(gridFetch);
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(202, grid.getIntExtra("cat_id", 0));
		assertEquals(4, grid.getStringArrayExtra(IMAGES).length);
		// Starting the grid from that Intent checks that the grid can be built from what GetURLs
		// sent.
		start(ImageGridActivity.class, grid);
	}
}
