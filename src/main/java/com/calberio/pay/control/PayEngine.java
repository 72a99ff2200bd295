/*
 * Routes the SDK's requests to PayChannelMan using the state that CalberioPayment.init stored; if
 * init has not run, the static reads throw NullPointerException. Each request builds its
 * parameters and a fresh result object, then wraps the game's callback with handOn, so the
 * channel's answer reaches the game as a code and a result with the server record left out.
 */
package com.calberio.pay.control;

import android.content.Context;

import com.calberio.pay.callback.CalbeRioCallBack;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.channel.PayChannelGeneral;
import com.calberio.pay.channel.PayChannelMan;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.OperatorUserInfoReuslt;

/**
 * Hands the SDK's requests to PayChannelMan on the current channel and passes code and result on
 * to the game's callback.
 */
public class PayEngine {

	/** The SDK opens no loading dialog, so there is nothing to close. */
	public static void exitLoadingDialog() {
	}

	public static void startAuth(Context context, CalbeRioCallBack<AuthPermissionResult> callback) {
		AppInfoEntity appInfoEntity = new AppInfoEntity();
		appInfoEntity.setStrAppId(CalberioPayment.payment.strAppId);
		appInfoEntity.setStrAppKey(CalberioPayment.payment.strAppKey);
		// PayChannelMan is always reached through the activity given at init, and the app id and
		// key are those from init.
		PayChannelMan.getInstance(CalberioPayment.mActivity).getAuthPermission(
				CalberioPayment.payment.strPayChannelId, appInfoEntity,
				new PayChannelGeneral.ServerPayResult(), handOn(callback), new AuthPermissionResult());
	}

	public static void startCyclePay(Context context, String cycleOrderId, String childChannel,
			CalbeRioCallBack<CyclePayResult> callback) {
		PayChannelGeneral.CyclePayParam cyclePayParam = new PayChannelGeneral.CyclePayParam();
		cyclePayParam.strCycleOrderId = cycleOrderId;
		cyclePayParam.strChildChannel = childChannel;
		// The channel id is the one chosen at init; only the order id and child channel come from
		// the caller.
		PayChannelMan.getInstance(CalberioPayment.mActivity).useCyclePayChannel(
				CalberioPayment.payment.strPayChannelId, cyclePayParam,
				new PayChannelGeneral.ServerPayResult(), handOn(callback), new CyclePayResult());
	}

	public static void getOperatorUserInfo(Context context, String payChannelId, String appId,
			String appKey, CalbeRioCallBack<OperatorUserInfoReuslt> callback) {
		// Unlike the other requests, this one takes its channel id from the caller rather than
		// from init.
		PayChannelMan.getInstance(CalberioPayment.mActivity).getOperatorUserInfo(payChannelId,
				context, handOn(callback), new OperatorUserInfoReuslt());
	}

	/**
	 * Adapts a game callback to the channel callback type. The ServerPayResult argument is
	 * dropped, and a null callback throws only once an answer arrives.
	 */
	private static <T> CalbeRioPayCallBackInside<T> handOn(final CalbeRioCallBack<T> callback) {
		return new CalbeRioPayCallBackInside<T>() {
			@Override
			public void onPayResultInside(int resultCode, T result,
					PayChannelGeneral.ServerPayResult serverPayResult) {
				callback.onCalberioCallBack(resultCode, result);
			}
		};
	}
}
