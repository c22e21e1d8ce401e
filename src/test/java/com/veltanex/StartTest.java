package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

	@Test
	public void splashShowsTheAdAndOpensHome() {
		Loading splash = start(Loading.class, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the interstitial reported loaded", Loading.isShowads());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
