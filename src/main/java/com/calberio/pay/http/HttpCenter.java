/*
 * Builds the SDK's pay server requests. Each public method puts its parameters into a map and
 * gives request a parser that turns the answer's data object into one entity. request posts
 * through HttpHelper to payServerDomain plus the path on a new thread, then posts the outcome to
 * the main looper. Listeners therefore run on the main thread and may touch views. A listener
 * always gets exactly one call: success with the parsed entity, or failure with the server's msg
 * or the exception text.
 */
package com.calberio.pay.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calberio.pay.callback.HttpRequestListener;
import com.calberio.pay.channel.PayChannelGeneral;
import com.calberio.pay.entity.CycleZoneEntity;
import com.calberio.pay.entity.QrCodePayEntity;
import com.calberio.pay.entity.QueryOrderInfoEntity;
import com.calberio.pay.util.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay server's and the user server's requests. Each runs on its own thread; its listener is
 * called on the main thread. Answers are {"status":1,"data":{...}}; any other status is a refusal
 * and its "msg" goes to onRequestFailed.
 */
public class HttpCenter {
	/** Both are set from the packaged config at init, and end with "/". */
	public static String payServerDomain;
	public static String userServerDomain;

	/**
	 * Turns the data object into the entity the listener receives. A missing required key throws
	 * JSONException, which request reports as a failure.
	 */
	private interface DataParser {
		Object parse(JSONObject data) throws JSONException;
	}

	/** Creates a QR order; the answer is a QrCodePayEntity. */
	public static void asynAliPreOrder(Context context, String strCPOrderId, String strGoodsPrice,
			String strGoodsName, HttpRequestListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cpOrderId", strCPOrderId);
		params.put("goodsPrice", strGoodsPrice);
		params.put("goodsName", strGoodsName);
		// Every field is read with getString, so an answer missing either payment URL fails the
		// whole request.
		request(context, "pay/qrcode/preOrder", params, new DataParser() {
			@Override
			public Object parse(JSONObject data) throws JSONException {
				QrCodePayEntity entity = new QrCodePayEntity();
				entity.setStrCPOrderId(data.getString("cpOrderId"));
				entity.setStrGoodsName(data.getString("goodsName"));
				entity.setStrGoodsPrice(data.getString("goodsPrice"));
				entity.setStrWeChatQRCodePayUrl(data.getString("weChatQRCodePayUrl"));
				entity.setStrAliQRCodePayUrl(data.getString("aliQRCodePayUrl"));
				return entity;
			}
		}, listener);
	}

	/** Asks for an order's status; the answer is a ServerPayResult, iOrderStatus 0 meaning paid. */
	public static void asynQueryServerOrderInfo(Context context, QueryOrderInfoEntity queryEntity,
			HttpRequestListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cpOrderId", queryEntity.strCPOrderId);
		params.put("payChannelId", queryEntity.strPayChannelId);
		// Only these two ids go to the server; the other fields of queryEntity are not sent.
		request(context, "pay/order/query", params, new DataParser() {
			@Override
			public Object parse(JSONObject data) throws JSONException {
				PayChannelGeneral.ServerPayResult result = new PayChannelGeneral.ServerPayResult();
				result.iOrderStatus = data.getInt("orderStatus");
				// The server does not send this flag; it is derived here, so orderStatus 0 gives
				// true and 1 gives false.
				result.bIsSuccess = result.iOrderStatus == 0;
				// optString returns an empty string for a missing key, so these three fields are
				// never null.
				result.strErrorMsg = data.optString("msg");
				result.strCPOrderId = data.optString("cpOrderId");
				result.strGoodsPrice = data.optString("goodsPrice");
				return result;
			}
		}, listener);
	}

	/** Asks whether the monthly zone is open for this player; the answer is a CycleZoneEntity. */
	public static void asynQueryIsCycleGameZone(Context context, String appid, String payChannel,
			String brand, String openId, HttpRequestListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", appid);
		params.put("payChannel", payChannel);
		params.put("brand", brand);
		params.put("openId", openId);
		request(context, "pay/cycle/zone", params, new DataParser() {
			@Override
			public Object parse(JSONObject data) throws JSONException {
				CycleZoneEntity entity = new CycleZoneEntity();
				// getInt and getLong make status and time required; name and price fall back to
				// empty strings.
				entity.cycleTopicStatus = data.getInt("cycleTopicStatus");
				entity.cycleTime = data.getLong("cycleTime");
				entity.cycleTopicName = data.optString("cycleTopicName");
				entity.cyclePrice = data.optString("cyclePrice");
				return entity;
			}
		}, listener);
	}

	private static void request(final Context context, final String path,
			final HashMap<String, String> params, final DataParser parser,
			final HttpRequestListener listener) {
		// The handler is built on the calling thread but bound to the main looper, so its posts
		// reach the main thread whichever thread called.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object entity = null;
				String errorMsg;
				try {
					// A network error or error status throws inside HttpHelper, and a body that is
					// not JSON throws here; both end in the catch.
					JSONObject json = new JSONObject(HttpHelper.requestByHttpPost(context,
							payServerDomain, path, params).getResponseResult());
					// The status must be exactly 1. A missing status reads as 0 and counts as a
					// refusal, so entity stays null.
					if (json.optInt("status") == 1) {
						entity = parser.parse(json.getJSONObject("data"));
					}
					// msg is read on success too, but only a failure passes it on; a missing msg
					// gives an empty string.
					errorMsg = json.optString("msg");
				} catch (Exception e) {
					LogUtil.e(path + " failed: " + e);
					errorMsg = e.toString();
				}
				// Copied into final locals so the main-thread runnable can read them.
				final Object answer = entity;
				final String failure = errorMsg;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null entity is the only sign of failure, so a parser must never return
						// null for a good answer.
						if (answer != null) {
							listener.onRequestSucccess(answer);
						} else {
							listener.onRequestFailed(failure);
						}
					}
				});
			}
		}).start();
	}
}
