/*
 * A Robolectric test that runs MainActivity through setup, calls SdkFixture.passTime with one
 * second, then prints the screen with Screen and writes target/timetest.png.
 */
package org.cocos.RetroSnaker;

import com.calberio.pay.SdkFixture;
import com.example.timetest1.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Starts com.example.timetest1.MainActivity: mvn -q test -Dtest=TimeTestStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeTestStart {
	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to the console, so the app's logs print among Screen's
		// lines.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SdkFixture.passTime(Duration.ofSeconds(1));
		Screen.show("timetest", activity);
	}
}
