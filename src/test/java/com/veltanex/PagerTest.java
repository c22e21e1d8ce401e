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
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PagerTest extends AppTest {

	ImagePagerActivity pager;
	final File saved = new File(Environment.getExternalStorageDirectory(), "SMS Jokes/SMS Jokes Images");

	/** The pager over category 101 (pictures 7 png, 6 jpg, 5 png, 4 jpg), opened at picture 6. */
	@Before
	public void openPager() throws Exception {
		ConnectionMonitorImages db = loadPictures();
		Constants.list = db.getImages(101);
		db.closeDatabse();
		List<String> urls = new ArrayList<String>();
		for (OnlineImages image : Constants.list) {
			urls.add(image.getImage());
		}
		pager = start(ImagePagerActivity.class, new Intent()
				.putExtra(PicturesTest.IMAGES, urls.toArray(new String[0]))
				.putExtra(PicturesTest.POSITION, 1).putExtra("cat_id", 101));
	}

	private void save(String name) {
		pager.findViewById(R.id.save).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(name);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent shared(int button) throws Exception {
		pager.findViewById(button).performClick();
		final Intent[] chooser = new Intent[1];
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
		ConnectionMonitorImages db = new ConnectionMonitorImages(pager);
		db.openDatabse();
		assertEquals(1, db.getFav().size());
		assertEquals(5006, db.getFav().get(0).getServer_id());
		db.closeDatabse();
	}

	@Test
	public void savingAJpegCountsADownloadAndAPngDoesNot() throws Exception {
		save("sunset");
		waitFor(() -> new File(saved, "sunset.jpg").length() > 0 && server.downloads(5006) == 1);

		((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(0);
		save("moon");
		waitFor(() -> new File(saved, "moon.png").length() > 0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(pager).getBoolean("saved", false));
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
		assertEquals(null, shared(R.id.share).getPackage());
		assertEquals("com.facebook.katana", shared(R.id.facebook).getPackage());
		assertEquals("com.whatsapp", shared(R.id.watsapp).getPackage());
	}
}
