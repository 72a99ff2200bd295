/*
 * Starts the timetest1 MainActivity. It checks that the text view shows a millisecond timestamp
 * taken during start-up and that the options menu has the settings item.
 */
package com.example.timetest1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import org.cocos.RetroSnaker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

	@Test
	public void showsTheServerTimeAndInflatesItsMenu() {
		long before = System.currentTimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs anything the activity posted to the main looper, so the text is set before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		long shown = Long.parseLong(((TextView) activity.findViewById(R.id.textView)).getText().toString());
		// The shown value must fall between the clock reading before creation and now.
		assertTrue(shown >= before && shown <= System.currentTimeMillis());
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
