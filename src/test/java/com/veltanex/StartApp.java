/*
 * Starts the launcher activity from the package's launch Intent and follows the Intent it starts
 * into MainActivity. It prints each entry of the home list, then lays the window out at 480 by 800
 * and renders it into a PNG.
 */
package com.veltanex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.veltanex.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: runs the app as a phone would (mvn test -Dtest=StartApp). It starts the
 * content stand-in, launches the launcher activity, lets the splash run out, prints the home
 * screen it lands on and saves that window as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = new ContentServer(ContentServer.PORT);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.veltanex");
		Loading splash = Robolectric.buildActivity(Loading.class, launch).setup().get();
		// Three seconds of main-looper time lets the splash's delayed step run and start the home
		// Intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent home = shadowOf(splash).getNextStartedActivity();
		// Robolectric does not launch the activities it records, so home is built from the
		// captured Intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();

		ListView list = (ListView) main.findViewById(R.id.listview);
		System.out.println("Home screen (" + home.getComponent().getShortClassName() + "):");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + (i + 1) + ". " + list.getItemAtPosition(i));
		}
		View window = main.getWindow().getDecorView();
		// The decor view is not in a real window, so it has no size of its own. Measuring and
		// laying it out at exactly 480 by 800 gives it the same size as the bitmap, and NATIVE
		// graphics mode makes the draw produce real pixels.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/home.png");
		server.stop();
	}
}
