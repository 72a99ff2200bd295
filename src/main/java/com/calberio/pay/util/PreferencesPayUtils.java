/*
 * Reads and writes strings in one private preferences file kept for the SDK.
 */
package com.calberio.pay.util;

import android.content.Context;

/**
 * The SDK's stored strings, such as the player's open id.
 */
public class PreferencesPayUtils {
	private static final String PREFERENCES_NAME = "calberio_pay";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so a read straight afterwards sees the new value.
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
