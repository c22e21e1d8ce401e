package com.veltanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.veltanex.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared set-up: the content stand-in runs, external storage is mounted as on a phone, and
 * nothing is left of the app's static state from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static ContentServer server;
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void setUpApp() throws Exception {
		// Kept in a static field across tests, so its port is bound only once per test run.
		if (server == null) {
			server = new ContentServer(ContentServer.PORT);
		}
		// Picture saving writes to external storage, which needs the mounted state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Loading's and Constants' static fields outlive a test in the same process, so they are
		// reset before each one.
		Loading.loc = 0;
		Loading.setShowads(false);
		Loading.admobads = null;
		Constants.list.clear();
		Constants.cat_list.clear();
		Constants.delList.clear();
	}

	/** Starts a screen as the system does; it is closed again after the test. */
	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start and resume, as a launch would.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	/**
	 * Closes the test's screens, so that none is laid out again in a later test over the shared
	 * static lists.
	 */
	@After
	public void closeScreens() {
		for (ActivityController<?> controller : screens) {
			// The screens are taken down in lifecycle order: pause, then stop, then destroy.
			controller.pause().stop().destroy();
		}
	}

	/** Fills the picture tables from the content stand-in through the app's own loader. */
	static DataSourceImages loadPictures() throws Exception {
		final DataSourceImages db = new DataSourceImages(RuntimeEnvironment.getApplication());
		new LoadContent(RuntimeEnvironment.getApplication()).loadImages(null);
		// The database is reopened on each poll. 16 pictures with newest joke image 19 is the full
		// set the server sends.
		waitFor(() -> {
			db.openDatabse();
			return db.getCount() == 16 && db.getLastJokeImage() == 19;
		});
		return db;
	}

	/** Runs the main looper and waits until the condition holds, or fails after ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 10000 ms limit, checked between 20 ms sleeps.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			// Work posted to the main thread runs only when the looper is idled. Without this,
			// background results would never arrive.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
