/*
 * Sets up what the pay SDK finds around a game in Robolectric tests: a TV-box-like activity, an
 * encrypted config entry inside a temporary APK, and helpers that drive the main looper. Tests
 * call tvBoxGame, then packConfig before initialising the SDK, then runUntil or passTime so queued
 * work and background replies get to run.
 */
package com.calberio.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.calberio.pay.util.Secret;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The game's side of the SDK for tests and the example: a TV box, its APK's config, the clock. */
public final class SdkFixture {
	private SdkFixture() {
	}

	/** A plain activity standing in for the game on a TV box: no phone, no SIM, a large screen. */
	public static Activity tvBoxGame() {
		// The qualifiers are set before the activity is built, so its resources see the large
		// landscape screen.
		RuntimeEnvironment.setQualifiers("xlarge-land");
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		return game;
	}

	/** Packs the JSON as META-INF/calberio_config, DES-encrypted as the SDK reads it, in the app's APK. */
	public static void packConfig(Activity game, String json) throws Exception {
		// DESKeySpec takes the first eight bytes of the UTF-8 key. ECB with PKCS5 padding pads the
		// JSON to a multiple of eight bytes before encrypting it.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(Secret.createKey().getBytes("UTF-8"))));
		String entry = Base64.getMimeEncoder().encodeToString(cipher.doFinal(json.getBytes("UTF-8")));
		File apk = File.createTempFile("game", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("META-INF/calberio_config"));
			zip.write(entry.getBytes("UTF-8"));
		}
		// Pointing sourceDir at the temp zip makes the SDK read it as the app's APK. A second call
		// replaces the file that is read.
		game.getApplicationInfo().sourceDir = apk.getPath();
	}

	/** Lets the main looper and the SDK's request threads run until the condition holds (at most 5 s of waiting). */
	public static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 100 rounds of idling plus a 50 ms sleep, about 5 s in all, which gives
		// background threads time to post their replies.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// A last idle runs whatever the work that made the condition true, or the final round,
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the main looper's clock on, running what comes due. */
	public static void passTime(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}
}
