package com.veltanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.veltanex.server.ContentServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

/**
 * Shared set-up: the content stand-in runs, external storage is mounted as on a phone, and
 * nothing is left of the app's static state from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static ContentServer server;

	@Before
	public void setUpApp() throws Exception {
		if (server == null) {
			server = new ContentServer(ContentServer.PORT);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Loading.loc = 0;
		Loading.setShowads(false);
		Loading.admobads = null;
		Constants.list.clear();
		Constants.cat_list.clear();
		Constants.delList.clear();
	}

	/** Fills the picture tables from the content stand-in through the app's own loader. */
	static ConnectionMonitorImages loadPictures() throws Exception {
		final ConnectionMonitorImages db = new ConnectionMonitorImages(RuntimeEnvironment.getApplication());
		new LoadContent(RuntimeEnvironment.getApplication()).loadImages(null);
		waitFor(() -> {
			db.openDatabse();
			return db.getCount() == 16 && db.getLastJokeImage() == 19;
		});
		return db;
	}

	/** Runs the main looper and waits until the condition holds, or fails after ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
