/*
 * Checks the splash screen: it reports its interstitial loaded, opens MainActivity after three
 * seconds and finishes. A pause and resume, such as an ad's own screen causes, still yields
 * exactly one launch of home.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class StartTest extends AppTest {

	@Test
	public void splashShowsTheAdAndOpensHome() {
		Loading splash = start(Loading.class, new Intent());
		// Idling runs the posted callback that marks the interstitial loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the interstitial reported loaded", Loading.isShowads());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** The ad's own screen pauses the splash, which resumes once the closed ad has opened home. */
	@Test
	public void splashOpensHomeOnceWhenTheAdPausedIt() {
		ActivityController<Loading> splash = Robolectric.buildActivity(Loading.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Pausing and resuming after the splash has already moved on must not start home again, so
		// the second read below finds nothing queued.
		splash.pause().resume();
		ShadowActivity screen = shadowOf(splash.get());
		assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
		assertNull(screen.getNextStartedActivity());
		splash.pause().stop().destroy();
	}
}
