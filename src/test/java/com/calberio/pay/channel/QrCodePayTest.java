/*
 * Drives a QR-code payment on channel 2006 against StandInServer. The game logs in during setup;
 * pay sends a pre-order and builds the QR page from the intent the channel starts; the server is
 * then told when the order counts as paid. The page polls the order as main-looper time passes and
 * reports through the callback, which records the code, a count of reports and the PayResult.
 * Tests cover success, a refused pre-order, leaving the page, going back to it, leaving with a
 * paid answer queued, and destroying the page.
 */
package com.calberio.pay.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberio.pay.SdkFixture;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.control.CalberioPayment;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.util.PreferencesPayUtils;
import com.calberio.server.StandInServer;

import java.time.Duration;

import org.cocos.RetroSnaker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrCodePayTest {
	private StandInServer server;
	private Activity game;
	private int resultCode = -1;
	private int reports = 0;
	private ActivityController<CalberioQRCodePayActivity> pageController;
	private PayResult result;
	/**
	 * One instance is shared with the channel, so tests can read what it wrote about the order.
	 */
	private final PayChannelGeneral.ServerPayResult serverPayResult = new PayChannelGeneral.ServerPayResult();

	@Before
	public void initGame() throws Exception {
		server = new StandInServer();
		game = SdkFixture.tvBoxGame();
		SdkFixture.packConfig(game, "{\"payServerDomain\":\"" + server.url() + "\",\"userServerDomain\":\""
				+ server.url() + "\",\"payChannel\":\"calberio\"}");
		CalberioPayment.init(game, "app1", "appkey", null);
		// Waiting for the stored open id makes sure login has finished before any payment is
		// tried.
		SdkFixture.runUntil(() -> PreferencesPayUtils.getString(game, "user_open_id", null) != null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Pays for one item on 2006 and opens the QR page the channel asks for, if it asks. */
	private CalberioQRCodePayActivity pay(String price) throws Exception {
		PayChannelGeneral.PayParam payParam = new PayChannelGeneral.PayParam();
		payParam.strCalbeRioOrderId = "cb-1";
		payParam.strCPOrderId = "cp-1";
		payParam.strGoodsName = "金币礼包";
		payParam.strGoodsPrice = price;
		PayChannelMan.getInstance(game).usePayChannel("2006", payParam, serverPayResult,
				new CalbeRioPayCallBackInside<PayResult>() {
					@Override
					public void onPayResultInside(int code, PayResult payResult,
							PayChannelGeneral.ServerPayResult ignored) {
						resultCode = code;
						reports++;
						result = payResult;
					}
				}, new PayResult());
		// Either outcome ends the wait: the channel opening the QR page, or the channel reporting
		// straight away, as it does for a refused pre-order.
		SdkFixture.runUntil(() -> shadowOf(game).peekNextStartedActivity() != null || resultCode != -1);
		Intent page = shadowOf(game).getNextStartedActivity();
		// No started page means the channel answered through the callback instead, and callers
		// then check resultCode.
		if (page == null) {
			return null;
		}
		pageController = Robolectric.buildActivity(CalberioQRCodePayActivity.class, page).setup();
		// One second of looper time lets the page draw its QR code before the test reads it.
		SdkFixture.passTime(Duration.ofSeconds(1));
		return pageController.get();
	}

	private static Bitmap qrCode(Activity page) {
		return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imageView_qrcode_ali)).getDrawable()).getBitmap();
	}

	/**
	 * Back shows the exit dialog. The button clicked either leaves the page or returns to paying.
	 */
	private Dialog backOut(Activity page, int button) {
		page.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(button).performClick();
		return exit;
	}

	@Test
	public void qrPageShowsTheOrderAndReportsItPaid() throws Exception {
		CalberioQRCodePayActivity page = pay("1990");

		assertEquals("金币礼包", ((TextView) page.findViewById(R.id.textView_goods_name_value)).getText().toString());
		// The price string is in cents: 1990 is shown as 19.9.
		assertEquals("￥19.9", ((TextView) page.findViewById(R.id.textView_goods_price_value)).getText().toString());
		assertTrue(qrCode(page).getWidth() > 0);
		assertEquals(qrCode(page).getWidth(), qrCode(page).getHeight());

		server.markPaid("cp-1");
		// Two seconds of clock give the page's polling a turn to ask the server, then runUntil
		// waits for the answer.
		SdkFixture.passTime(Duration.ofSeconds(2));
		SdkFixture.runUntil(() -> resultCode != -1);
		assertEquals(0, resultCode);
		assertEquals("支付成功", result.strErrorMsg);
		assertTrue(page.isFinishing());
	}

	@Test
	public void refusedPreOrderReportsFailureWithTheServerResult() throws Exception {
		// A non-numeric price makes the pre-order fail, so no page opens. The failure comes with
		// code 1, order status 1, and the order id cb-1 as the third-party id.
		assertNull(pay("abc"));

		assertEquals(1, resultCode);
		assertEquals(1, serverPayResult.iOrderStatus);
		assertFalse(serverPayResult.bIsSuccess);
		assertEquals("cb-1", serverPayResult.str3rdOrderId);
	}

	@Test
	public void leavingAnUnpaidPageReportsUnfinished() throws Exception {
		CalberioQRCodePayActivity page = pay("1990");
		backOut(page, R.id.btn_sure_to_leave);
		SdkFixture.runUntil(() -> resultCode != -1);

		assertEquals(1, resultCode);
		assertTrue(page.isFinishing());
	}

	@Test
	public void backToPayKeepsTheCodeAndThePolling() throws Exception {
		CalberioQRCodePayActivity page = pay("1990");
		Dialog exit = backOut(page, R.id.btn_back_to_pay);

		assertFalse(exit.isShowing());
		// Going back must keep the bitmap usable, and a paid order must still be picked up by the
		// polling twelve seconds later.
		assertFalse(qrCode(page).isRecycled());
		assertFalse(page.isFinishing());
		server.markPaid("cp-1");
		SdkFixture.passTime(Duration.ofSeconds(12));
		SdkFixture.runUntil(() -> resultCode != -1);
		assertEquals(0, resultCode);
	}

	@Test
	public void leavingWhileAPaidPollIsQueuedReportsOnce() throws Exception {
		CalberioQRCodePayActivity page = pay("1990");
		server.markPaid("cp-1");
		SdkFixture.passTime(Duration.ofSeconds(1));
		// Sleeps until the main looper has something queued, meaning the paid poll's answer has
		// been posted but not yet run, and only then leaves the page.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(50);
		}
		backOut(page, R.id.btn_sure_to_leave);
		// The condition should never hold, so this waits the full 5 s. Exactly one report, with
		// success code 0, must come out of the race.
		SdkFixture.runUntil(() -> reports > 1);

		assertEquals(0, resultCode);
		assertEquals(1, reports);
	}

	@Test
	public void destroyedPageClosesItsDialogAndStopsPolling() throws Exception {
		pay("1990").onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// Destroying the page while its exit dialog is up must dismiss the dialog and stop
		// polling, so even a paid order never reaches the callback.
		pageController.pause().stop().destroy();

		assertFalse(exit.isShowing());
		server.markPaid("cp-1");
		SdkFixture.passTime(Duration.ofSeconds(12));
		SdkFixture.runUntil(() -> resultCode != -1);
		// -1 means no report arrived after twelve seconds of clock and the full runUntil wait.
		assertEquals(-1, resultCode);
	}
}
