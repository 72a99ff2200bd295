/*
 * Walks through the SDK against a StandInServer with no assertions, printing results and passing
 * each stage to Screen.show. After init the offer dialog is dismissed and a 2006 QR payment is
 * started, with its page built from the started intent. The player then leaves the page unpaid, so
 * the callback fills payResult, whose error message goes into a PayFailedDialog.
 */
package org.cocos.RetroSnaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calberio.pay.SdkFixture;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.channel.CalberioQRCodePayActivity;
import com.calberio.pay.channel.PayChannelGeneral;
import com.calberio.pay.channel.PayChannelMan;
import com.calberio.pay.control.CalberioPayment;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.util.PreferencesPayUtils;
import com.calberio.pay.view.PayFailedDialog;
import com.calberio.server.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's short example, a game on a TV box: init, login and the monthly-zone offer, then one
 * QR payment left unpaid and the PayFailedDialog a game shows for it.
 * mvn -q test -Dtest=PaySdkExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaySdkExample {
	/**
	 * Null until the pay callback fires; runUntil polls it.
	 */
	private PayResult payResult;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		StandInServer server = new StandInServer();
		// A monthly zone priced 1500 makes init end with the offer dialog, which the first wait
		// looks for.
		server.setCycleZone(1, 0, "畅玩专区", "1500");
		Activity game = SdkFixture.tvBoxGame();
		SdkFixture.packConfig(game, "{\"payServerDomain\":\"" + server.url() + "\",\"userServerDomain\":\""
				+ server.url() + "\",\"payChannel\":\"calberio\",\"gameInfo\":{\"isDebug\":true}}");

		CalberioPayment.init(game, "app1", "appkey", null);
		SdkFixture.runUntil(() -> ShadowDialog.getLatestDialog() != null);
		System.out.println("channel: " + CalberioPayment.payment.strPayChannelId);
		System.out.println("user_open_id: " + PreferencesPayUtils.getString(game, "user_open_id", null));
		Screen.show("sdk-game", game);
		// The offer is dismissed so it is gone before the payment page is built.
		ShadowDialog.getLatestDialog().dismiss();

		PayChannelGeneral.PayParam payParam = new PayChannelGeneral.PayParam();
		payParam.strCalbeRioOrderId = "calberio-1";
		payParam.strCPOrderId = "game-order-1";
		payParam.strGoodsName = "金币礼包";
		payParam.strGoodsPrice = "1990";
		PayChannelMan.getInstance(game).usePayChannel("2006", payParam, new PayChannelGeneral.ServerPayResult(),
				new CalbeRioPayCallBackInside<PayResult>() {
					@Override
					public void onPayResultInside(int code, PayResult result, PayChannelGeneral.ServerPayResult ignored) {
						payResult = result;
					}
				}, new PayResult());
		SdkFixture.runUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		CalberioQRCodePayActivity page = Robolectric.buildActivity(CalberioQRCodePayActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		// One second of looper time lets the page draw its QR code before it is shown.
		SdkFixture.passTime(Duration.ofSeconds(1));
		Screen.show("sdk-qr-page", page);

		page.onBackPressed();
		Screen.show("sdk-qr-page-back", page);
		// Leaving the unpaid page makes the channel report through the callback.
		ShadowDialog.getLatestDialog().findViewById(org.cocos.RetroSnaker.R.id.btn_sure_to_leave).performClick();
		SdkFixture.runUntil(() -> payResult != null);
		System.out.println("pay result: " + payResult);

		PayFailedDialog failed = new PayFailedDialog(game);
		failed.show();
		failed.setMessage(payResult.strErrorMsg);
		Screen.show("sdk-pay-failed", game);
		server.stop();
	}
}
