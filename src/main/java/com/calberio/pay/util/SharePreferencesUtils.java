/*
 * Stores long values in a preferences file kept separate from the string one.
 */
package com.calberio.pay.util;

import android.content.Context;

/**
 * The SDK's stored numbers, such as the trial time already played.
 */
public class SharePreferencesUtils {
	private static final String PREFERENCES_NAME = "calberio_pay_time";

	public static long getLong(Context context, String key, long defValue) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		// commit writes synchronously, so a read straight afterwards returns the new value.
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}
}
