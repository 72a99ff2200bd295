/*
 * Turns a resource name and type into its id in the package of the host app, for use by the SDK's
 * dialogs.
 */
package com.calberio.pay.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package, so the SDK needs no R of its own. A name
 * that is missing gives 0.
 */
public class ResouceLoad {

	public static int getLayoutResource(Context context, String name) {
		return getResource(context, name, "layout");
	}

	public static int getIDResource(Context context, String name) {
		return getResource(context, name, "id");
	}

	public static int getStringResource(Context context, String name) {
		return getResource(context, name, "string");
	}

	public static int getStyleResource(Context context, String name) {
		return getResource(context, name, "style");
	}

	private static int getResource(Context context, String name, String type) {
		// Lookups use the host app's package name, so the layouts, ids and strings must be in the
		// app that embeds the SDK; a 0 passed on to setContentView or getString throws there.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
