/*
 * Fills the picture tables through the app's loader, points Constants.list at category 101 and
 * opens ImagePagerActivity on its second picture, then presses the pager's buttons. The tests
 * cover adding a favourite once, that the menu's gallery and favourites screens leave
 * Constants.list usable by the pager, that saving runs off the main thread and counts a download
 * only for a jpeg, setting the wallpaper, and the three share buttons, each of which has to send
 * an existing jpeg file.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class PagerTest extends AppTest {

	ImagePagerActivity pager;
	/**
	 * Folder the save action writes into on external storage, which AppTest mounts before each
	 * test.
	 */
	final File saved = new File(Environment.getExternalStorageDirectory(), "SMS Jokes/SMS Jokes Images");

	/** The pager over category 101 (pictures 7 png, 6 jpg, 5 png, 4 jpg), opened at picture 6. */
	@Before
	public void openPager() throws Exception {
		DataSourceImages db = loadPictures();
		// Set before the screen starts, because the pager reads this static list for the pictures
		// it shows.
		Constants.list = db.getImages(101);
		db.closeDatabse();
		List<String> urls = new ArrayList<String>();
		for (OnlineImages image : Constants.list) {
			urls.add(image.getImage());
		}
		// Position 1 is the second picture of the category, picture 6, a jpeg.
		pager = start(ImagePagerActivity.class, new Intent()
				.putExtra(PicturesTest.IMAGES, urls.toArray(new String[0]))
				.putExtra(PicturesTest.POSITION, 1).putExtra("cat_id", 101));
	}

	private void save(String name) {
		pager.findViewById(R.id.save).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(name);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dialog's click handling and anything it posts to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent shared(int button) throws Exception {
		pager.findViewById(button).performClick();
		final Intent[] chooser = new Intent[1];
		// The share can prepare its file in the background, so the test polls until the chooser
		// intent appears; its EXTRA_INTENT carries the actual share.
		waitFor(() -> (chooser[0] = shadowOf(pager).getNextStartedActivity()) != null);
		Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(picture.getPath().endsWith(".jpg"));
		assertTrue(new File(picture.getPath()).exists());
		return share;
	}

	@Test
	public void favouriteIsAddedOnce() {
		pager.findViewById(R.id.adfav).performClick();
		assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
		pager.findViewById(R.id.adfav).performClick();
		assertEquals(" Already added to Favourite", ShadowToast.getTextOfLatestToast());
		DataSourceImages db = new DataSourceImages(pager);
		db.openDatabse();
		assertEquals(1, db.getFav().size());
		assertEquals(5006, db.getFav().get(0).getServer_id());
		db.closeDatabse();
	}

	/** The menu's gallery, over a folder path that cannot be listed, and favourite pictures. */
	@Test
	public void menuScreensLeaveThePagersPicturesInPlace() throws Exception {
		saved.getParentFile().mkdirs();
		// createNewFile fails when the path exists, so this also proves nothing was left there; a
		// plain file in place of the folder makes listing it impossible.
		assertTrue(saved.createNewFile());
		// Each item is clicked from a freshly opened menu, since the earlier click may have closed
		// it.
		for (int item : new int[] { 3, 4 }) {
			pager.findViewById(R.id.btn1).performClick();
			PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			((ViewGroup) menu.getContentView()).getChildAt(item).performClick();
		}
		pager.findViewById(R.id.adfav).performClick();
		assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
		DataSourceImages db = new DataSourceImages(pager);
		db.openDatabse();
		assertEquals(5006, db.getFav().get(0).getServer_id());
		db.closeDatabse();
	}

	/** A server that does not answer holds up the save, not the screen. */
	@Test
	public void savingLoadsThePictureInTheBackground() throws Exception {
		// Port 0 picks a free port; the socket takes connections but never answers, so the picture
		// load waits.
		ServerSocket silent = new ServerSocket(0);
		Constants.list.get(1).setUni_image("http://localhost:" + silent.getLocalPort() + "/6.jpg");
		long started = System.currentTimeMillis();
		save("late");
		// Save returned within five seconds, so the waiting load did not hold the main thread.
		assertTrue(System.currentTimeMillis() - started < 5000);
		// Closing the socket ends the waiting load with a failure, which leads to the no-bitmap
		// toast.
		silent.close();
		waitFor(() -> ShadowToast.showedToast("No Bitmap available"));
		assertFalse(ShadowToast.showedToast("Image Saved"));
	}

	@Test
	public void savingAJpegCountsADownloadAndAPngDoesNot() throws Exception {
		save("sunset");
		// Polled because both the file write and the server's download count come from background
		// work.
		waitFor(() -> new File(saved, "sunset.jpg").length() > 0 && server.downloads(5006) == 1);

		((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(0);
		save("moon");
		// The saved preference marks the png save as finished, so the zero download count checked
		// next is final.
		waitFor(() -> new File(saved, "moon.png").length() > 0
				&& PreferenceManager.getDefaultSharedPreferences(pager).getBoolean("saved", false));
		assertEquals(0, server.downloads(5007));
		assertFalse(new File(saved, "moon.jpg").exists());
	}

	@Test
	public void setsTheWallpaper() throws Exception {
		pager.findViewById(R.id.setwallpaper).performClick();
		waitFor(() -> "Image set".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(shadowOf(WallpaperManager.getInstance(pager)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void sharesThePicture() throws Exception {
		// The plain share button names no package; the other two each target one app by its
		// package name.
		assertEquals(null, shared(R.id.share).getPackage());
		assertEquals("com.facebook.katana", shared(R.id.facebook).getPackage());
		assertEquals("com.whatsapp", shared(R.id.watsapp).getPackage());
	}
}
