/*
 * Answers three questions about the device, using system services and the screen configuration;
 * each check stands alone and needs only a context.
 */
package com.calberio.pay.util;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

/**
 * What kind of box this is: PaymentLogic.getChannelId treats a phone, a box with a SIM card or a
 * small screen as a mobile device.
 */
public class DeviceUtil {

	public static boolean isTelephone(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service counts as not a phone, and so does PHONE_TYPE_NONE.
		return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts; absent, locked or unknown SIM states all give false.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** Large and extra-large screens, as TV boxes report them. */
	public static boolean isTablet(Context context) {
		// The mask keeps only the size bits. Large and xlarge pass, while small, normal and
		// undefined sizes do not.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
