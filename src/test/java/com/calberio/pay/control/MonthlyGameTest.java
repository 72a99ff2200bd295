/*
 * Runs a monthly cycle-pay game through CalberioPayment.init and checks what the player sees: the
 * subscription offer, the timed trial with its floating messages and exit dialog, and the toasts
 * after accepting. Whether PayChannelVendorStandIn counts the player as paid is a static switch,
 * so stopServer resets it for the next test.
 */
package com.calberio.pay.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.calberio.pay.SdkFixture;
import com.calberio.pay.channel.PayChannelVendorStandIn;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.SharePreferencesUtils;
import com.calberio.pay.view.CyclePayDialog;
import com.calberio.pay.view.GameExitDialog;
import com.calberio.pay.view.GameTryPlayView;
import com.calberio.server.StandInServer;

import java.time.Duration;

import org.cocos.RetroSnaker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonthlyGameTest {
	private StandInServer server;
	private Activity game;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
	}

	@After
	public void stopServer() {
		server.stop();
		PayChannelVendorStandIn.setPaidForTest(false);
	}

	/** A monthly game with a three-minute trial on the Huawei operator channel, logged in and checked. */
	private void initMonthlyGame() throws Exception {
		game = SdkFixture.tvBoxGame();
		SdkFixture.packConfig(game, "{\"payServerDomain\":\"" + server.url() + "\",\"userServerDomain\":\""
				+ server.url() + "\",\"payChannel\":\"huawei\",\"gameInfo\":{\"isCycleGame\":true,\"tryPlayTime\":3}}");
		CalberioPayment.init(game, "app1", "appkey", null);
		// Init counts as done once a message starting with getIsGameMonthly is logged under the
		// SDK's tag, that is, once the monthly check has run.
		SdkFixture.runUntil(() -> ShadowLog.getLogsForTag(LogUtil.TAG).stream()
				.anyMatch(log -> log.msg.startsWith("getIsGameMonthly")));
	}

	private static Dialog click(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	/** The trial's floating message while it is on the window, else null. */
	private static String floatingMessage() {
		// The trial view is looked for among the window manager's root views; a null result means
		// it is not on screen.
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (view instanceof GameTryPlayView) {
				return ((TextView) view.findViewById(R.id.try_play_message)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void declinedOfferPlaysTheTrialUntilTheExitDialog() throws Exception {
		initMonthlyGame();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CyclePayDialog);
		// With this config the SDK picks channel 1001, one of the operator channels.
		assertEquals("1001", CalberioPayment.payment.strPayChannelId);

		click(R.id.btn_no);
		// One second lets the trial start and show its opening message, which names the three
		// minutes.
		SdkFixture.passTime(Duration.ofSeconds(1));
		assertEquals(game.getString(R.string.try_play_start, 3), floatingMessage());

		// After two more minutes, one minute is left and the warning shows. After the third
		// minute, the ending message and the exit dialog appear.
		SdkFixture.passTime(Duration.ofMinutes(2));
		assertEquals(game.getString(R.string.try_play_warning), floatingMessage());
		SdkFixture.passTime(Duration.ofMinutes(1));
		assertEquals(game.getString(R.string.try_play_ending), floatingMessage());
		assertTrue(ShadowDialog.getLatestDialog() instanceof GameExitDialog);
		// About three minutes of clock have passed, and the stored trial usage must be at least
		// 170 s, counted in milliseconds.
		assertTrue(SharePreferencesUtils.getLong(game, "try_play_used_time", 0) >= 170 * 1000);
	}

	@Test
	public void unpaidMonthlyPaymentOffersAgain() throws Exception {
		initMonthlyGame();
		Dialog offer = click(R.id.btn_yes);
		// Waits until the offer is replaced: a failed payment shows a failure toast and opens a
		// new, separate offer dialog.
		SdkFixture.runUntil(() -> ShadowDialog.getLatestDialog() != offer);

		assertEquals(game.getString(R.string.cycle_pay_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof CyclePayDialog);
		assertNotSame(offer, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void paidMonthlyPaymentIsConfirmed() throws Exception {
		initMonthlyGame();
		// Set before clicking, so the channel reports the subscription as paid.
		PayChannelVendorStandIn.setPaidForTest(true);
		click(R.id.btn_yes);
		SdkFixture.runUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals(game.getString(R.string.cycle_pay_success_1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subscribedPlayerSeesNoOffer() throws Exception {
		// Set before init, so the monthly check finds the player subscribed and no dialog is ever
		// shown.
		PayChannelVendorStandIn.setPaidForTest(true);
		initMonthlyGame();

		assertNull(ShadowDialog.getLatestDialog());
	}
}
