/*
 * Reads two device identifiers: the Android id and the Wi-Fi MAC address.
 */
package com.calberio.pay.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class SystemUtils {

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The wireless MAC address, or null when there is no Wi-Fi. */
	public static String getMac(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Both checks stop a missing service or missing connection info from throwing;
		// getConnectionInfo is then called a second time for the address.
		if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
			return null;
		}
		return wifiManager.getConnectionInfo().getMacAddress();
	}
}
