/*
 * Resolves the app's launcher activity and starts it. It then checks that the activity logs this
 * box's Device fields and toasts the device code from the shared DeviceFactory Device.
 */
package com.dravazo.devicesinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.calberio.pay.SdkFixture;
import com.dravazo.devicesinfo.devices.DeviceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicesInfoActivityTest {

	@Test
	public void launcherStartLogsThisBoxAndToastsItsDeviceCode() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// The manifest must route the launcher intent to MainActivity.
		assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		SdkFixture.runUntil(() -> ShadowToast.getLatestToast() != null);

		String code = DeviceFactory.getInstance().getDevice().getDeviceCode();
		// The device code must be 32 lowercase hex digits.
		assertTrue(code.matches("[0-9a-f]{32}"));
		assertEquals("deviceCode: " + code, ShadowToast.getTextOfLatestToast());
		// Index 2 is the third message logged under each tag, so the order of the activity's log
		// calls matters.
		assertEquals("3 deviceversion--" + Build.HARDWARE, ShadowLog.getLogsForTag("test").get(2).msg);
		String fields = ShadowLog.getLogsForTag("MainActivity").get(2).msg;
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Version 1.0 and code 1 are what the test build's package reports; the Android id is read
		// from secure settings for comparison.
		for (String field : new String[] {"sn : " + Build.SERIAL, "model: " + Build.MODEL,
				"softwareVersion : 1.0", "versionCode: 1", "deviceName: " + Build.DEVICE,
				"androidId : " + androidId, "hardwareVersion : " + Build.HARDWARE}) {
			assertTrue(fields, fields.contains(field));
		}
	}
}
