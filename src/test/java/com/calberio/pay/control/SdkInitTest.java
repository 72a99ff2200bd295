/*
 * Checks CalberioPayment.init on a TV box against StandInServer: login, the monthly-zone offer, a
 * refused login and an empty app id. It also checks how ConfigUtils reads the packed config and
 * how PaymentLogic picks a channel id for a phone or a box. Every game gets the same config, with
 * pay channel calberio and brand tvbrand. Login and the offer arrive from background requests, so
 * each test waits through SdkFixture.runUntil.
 */
package com.calberio.pay.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.calberio.pay.SdkFixture;
import com.calberio.pay.entity.ConfigInfo;
import com.calberio.pay.util.ConfigUtils;
import com.calberio.pay.util.PreferencesPayUtils;
import com.calberio.pay.view.ErrorTipsDialog;
import com.calberio.pay.view.PayInfoDialog;
import com.calberio.server.StandInServer;

import org.cocos.RetroSnaker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private String config(String payChannel) {
		return "{\"payServerDomain\":\"" + server.url() + "\",\"userServerDomain\":\"" + server.url()
				+ "\",\"payChannel\":\"" + payChannel + "\",\"brand\":\"tvbrand\"}";
	}

	private Activity initGame(String appId) throws Exception {
		Activity game = SdkFixture.tvBoxGame();
		SdkFixture.packConfig(game, config("calberio"));
		CalberioPayment.init(game, appId, "appkey", null);
		return game;
	}

	private static String dialogMessage(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void initOnTvBoxLogsInAndOffersTheOpenMonthlyZone() throws Exception {
		// The zone price 1500 is shown as 15.0 in the offer, so prices are in cents.
		server.setCycleZone(1, 0, "畅玩专区", "1500");
		Activity game = initGame("app1");
		SdkFixture.runUntil(() -> ShadowDialog.getLatestDialog() != null);

		// On a TV box the channel id 2006 is chosen, and the open id stored after login must be
		// one the server handed out.
		assertEquals("2006", CalberioPayment.payment.strPayChannelId);
		assertTrue(server.gaveOpenId(PreferencesPayUtils.getString(game, "user_open_id", null)));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof PayInfoDialog);
		assertTrue(offer.isShowing());
		assertTrue(dialogMessage(offer), dialogMessage(offer).contains("畅玩专区"));
		assertTrue(dialogMessage(offer).contains("15.0"));
	}

	@Test
	public void refusedLoginShowsLoginFailed() throws Exception {
		server.refuseLogins(true);
		Activity game = initGame("app1");
		SdkFixture.runUntil(() -> ShadowDialog.getLatestDialog() != null);

		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error instanceof ErrorTipsDialog);
		assertEquals(game.getString(R.string.login_failed), dialogMessage(error));
		// A refused login stores no open id.
		assertNull(PreferencesPayUtils.getString(game, "user_open_id", null));
	}

	@Test
	public void emptyAppIdFailsInitAndDoesNotLogIn() throws Exception {
		Activity game = initGame("");
		// The condition is never true, so this always waits the full 5 s, giving any stray login
		// time to show before the asserts.
		SdkFixture.runUntil(() -> false);

		assertTrue(ShadowToast.getTextOfLatestToast().contains("AppId为空"));
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(PreferencesPayUtils.getString(game, "user_open_id", null));
	}

	@Test
	public void configUtilsReadsDefaultsBrokenJsonAndEncryptedConfig() throws Exception {
		Activity game = SdkFixture.tvBoxGame();
		// With no config packed, defaults apply: debug on, channel calberio and no pay server.
		ConfigInfo none = ConfigUtils.getConfigInfo(game);
		assertTrue(none.getGameInfo().getIsDebug());
		assertEquals("calberio", none.getPayChannel());
		assertNull(none.getPayServerDomain());

		SdkFixture.packConfig(game, "{not json");
		ConfigInfo broken = ConfigUtils.getConfigInfo(game);
		// Broken JSON still gives channel calberio, but with debug off, so it does not yield the
		// same defaults as having no config.
		assertFalse(broken.getGameInfo().getIsDebug());
		assertEquals("calberio", broken.getPayChannel());

		SdkFixture.packConfig(game, config(""));
		ConfigInfo packed = ConfigUtils.getConfigInfo(game);
		assertEquals(server.url(), packed.getUserServerDomain());
		assertEquals("tvbrand", packed.getBrand());
		// An empty pay channel is kept as given rather than replaced by the default, and with no
		// gameInfo the trial time defaults to 10.
		assertEquals("", packed.getPayChannel());
		assertEquals(10, packed.getGameInfo().getTryPlayTime());
	}

	@Test
	public void channelIdIsMobileOnAPhoneAndQrCodeOnATvBox() {
		// This activity is built before tvBoxGame sets its qualifiers and has a GSM phone type, so
		// it looks like a phone and gets 2005.
		Activity phone = Robolectric.buildActivity(Activity.class).setup().get();
		TelephonyManager tm = (TelephonyManager) phone.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertEquals("2005", PaymentLogic.getChannelId(phone, "calberio"));
		assertEquals("2006", PaymentLogic.getChannelId(SdkFixture.tvBoxGame(), "calberio"));
	}
}
