/*
 * Opens the QuickAction menu of a screen through its btn1 button and reads the newest popup window
 * from the application shadow, whose tracks group holds one view per item. The tests check the
 * button's icon while the menu is open and after dismissal, the screen each of the first six items
 * starts, the item that opens the pictures home, and the exit item, which has to start the home
 * screen, finish the screen and kill the process.
 */
package com.veltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends AppTest {

	private PopupWindow open(Activity screen) {
		screen.findViewById(R.id.btn1).performClick();
		// Robolectric records popups as they are shown, so the latest one is the menu just opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private ViewGroup items(PopupWindow popup) {
		return (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
	}

	private SMSList smsList() {
		return start(SMSList.class, new Intent().putExtra("cat", 16).putExtra("catname", "गुड नाईट"));
	}

	@Test
	public void menuButtonOpensTheListAndSwapsItsIconUntilDismissed() {
		SMSList screen = smsList();
		Button btn1 = (Button) screen.findViewById(R.id.btn1);
		PopupWindow popup = open(screen);
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.menu02_52x52, shadowOf(btn1.getBackground()).getCreatedFromResId());
		assertEquals(7, items(popup).getChildCount());
		assertEquals("Home", ((TextView) items(popup).getChildAt(0)).getText().toString());

		// Dismissing must restore the icon, so the screen's dismiss listener is what swaps it
		// back.
		popup.dismiss();
		assertEquals(R.drawable.menu_38x38, shadowOf(btn1.getBackground()).getCreatedFromResId());
	}

	@Test
	public void eachItemOpensItsScreen() {
		SMSList screen = smsList();
		PopupWindow popup = open(screen);
		String[] screens = { MainActivity.class.getName(), CategoryList.class.getName(),
				CategoryList.class.getName(), ViewRandom.class.getName(), SearchInfo.class.getName(),
				FAVList.class.getName() };
		for (int i = 0; i < screens.length; i++) {
			// Each click goes to the item view itself, so it still fires after a non-sticky item
			// has closed the popup.
			items(popup).getChildAt(i).performClick();
			Intent opened = shadowOf(screen).getNextStartedActivity();
			assertEquals(screens[i], opened.getComponent().getClassName());
			if (i == 1 || i == 2) {
				// Items 1 and 2 open CategoryList with type 2 then 1, hence 3 - i: i = 1 gives 2,
				// i = 2 gives 1.
				assertEquals(3 - i, opened.getIntExtra("type", 0));
			}
		}
		// Search and Favourite are not sticky: their tap closed the menu.
		assertFalse(popup.isShowing());
	}

	@Test
	public void imagesItemOpensThePicturesHome() {
		CategoryList screen = start(CategoryList.class, new Intent().putExtra("type", 2));
		PopupWindow popup = open(screen);
		items(popup).getChildAt(3).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageHome.class.getName(), opened.getComponent().getClassName());
		// Still showing, so this item did not dismiss the popup.
		assertTrue(popup.isShowing());
	}

	@Test
	public void exitGoesHomeAndEndsTheApp() {
		// Forgets kills recorded by earlier tests, so wasKilled reflects only this one.
		ShadowProcess.clearKilledProcesses();
		SMSList screen = smsList();
		PopupWindow popup = open(screen);
		items(popup).getChildAt(6).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertTrue(opened.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(screen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
