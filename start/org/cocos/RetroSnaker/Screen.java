/*
 * Prints what a Robolectric-run activity shows and renders its windows to PNG files under target/.
 * show prints the activity class and hands the decor view to window, which lists the visible texts
 * and draws the view tree into a bitmap. show then reports the latest toast, drains the started
 * intents and repeats window for a dialog that is still showing.
 */
package org.cocos.RetroSnaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Prints what a started program shows and writes PNGs of its windows; used by the starts. */
final class Screen {
	private Screen() {
	}

	/** The activity's views, its latest toast, the activities it started and the dialog on top. */
	static void show(String name, Activity activity) throws Exception {
		System.out.println("== " + activity.getClass().getName());
		window(name, activity.getWindow().getDecorView());
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
		// consumes it; without that call the loop would never end. A later show prints only
		// intents started since then.
		for (Intent started; (started = shadowOf(activity).peekNextStartedActivity()) != null; ) {
			System.out.println("started: " + started.getComponent().getClassName());
			shadowOf(activity).getNextStartedActivity();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + dialog.getClass().getName());
			window(name + "-dialog", dialog.getWindow().getDecorView());
		}
	}

	static void window(String name, View root) throws Exception {
		texts(root);
		// createBitmap rejects a zero width or height, so a view that was never laid out gets a
		// 1×1 bitmap instead of an exception.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: target/" + name + ".png");
	}

	/**
	 * Walks the tree depth first, parent before children. Buttons print too because they are
	 * TextViews. isShown skips any view with a hidden ancestor.
	 */
	private static void texts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
