/*
 * Not a check: starts the devicesinfo MainActivity with logs printed to standard output. It waits
 * until the toast appears, then passes the activity to Screen.show under the name devicesinfo.
 */
package org.cocos.RetroSnaker;

import com.calberio.pay.SdkFixture;
import com.dravazo.devicesinfo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts com.dravazo.devicesinfo.MainActivity: mvn -q test -Dtest=DevicesInfoStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicesInfoStart {
	@Test
	public void start() throws Exception {
		// Sending logs to System.out makes the activity's logged device fields visible in the
		// console.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SdkFixture.runUntil(() -> ShadowToast.getLatestToast() != null);
		Screen.show("devicesinfo", activity);
	}
}
