package com.calberio.pay.channel;

import android.app.Activity;
import android.content.Context;

import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.callback.InitCallBackInside;
import com.calberio.pay.callback.UserInfoCallBack;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.entity.QueryOrderInfoEntity;

/**
 * STAND-IN, not the vendors' code: the shared base of the fourteen vendor channels, whose billing
 * SDKs (operators' and TV makers' pay services) no registry serves. Init succeeds; pay, cycle pay,
 * order query and auth answer unpaid / not subscribed (code 1) unless a test's own call sets them
 * paid; operator user info answers no user name.
 */
public abstract class PayChannelVendorStandIn extends PayChannelGeneral {
	private static boolean bIsPaid = false;

	/** For tests only: makes every vendor stand-in answer paid / subscribed. */
	public static void setPaidForTest(boolean paid) {
		bIsPaid = paid;
	}

	/** Operators' channels take cycle pay and need init before user info; the others take neither. */
	protected PayChannelVendorStandIn(String payChannelId, boolean isOperator) {
		strPayChannelId = payChannelId;
		bIsOperator = isOperator;
		bIsSupportCyclePay = isOperator;
		bIsGetUserInfoNeedInit = isOperator;
		bIsQueryOrderNeedInit = false;
	}

	private static int answer(ServerPayResult serverPayResult) {
		serverPayResult.bIsSuccess = bIsPaid;
		serverPayResult.iOrderStatus = bIsPaid ? 0 : 1;
		serverPayResult.strErrorMsg = bIsPaid ? "支付成功" : "未支付";
		return serverPayResult.iOrderStatus;
	}

	@Override
	public void createPayChannel(Activity activity, AppInfoEntity appInfo, InitCallBackInside callback) {
		mActivity = activity;
		callback.onInitSuccess();
	}

	@Override
	public void usePayChannel(PayParam payParam, ServerPayResult payResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity) {
		int code = answer(payResult);
		payResultEntity.setResultInfo(code, payResult.strErrorMsg);
		callBackInside.onPayResultInside(code, payResultEntity, payResult);
	}

	@Override
	public void getOperateUserInfo(Context context, UserInfoCallBack callback) {
		callback.onUserInfoCallback(null);
	}

	@Override
	public void queryOrderInfo(QueryOrderInfoEntity qPayResultEntity, ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity) {
		int code = answer(serverPayResult);
		payResultEntity.setResultInfo(code, serverPayResult.strErrorMsg);
		callBackInside.onPayResultInside(code, payResultEntity, serverPayResult);
	}

	@Override
	public void useAuthPermission(AppInfoEntity appInfoEntity, ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<AuthPermissionResult> callBackInside,
			AuthPermissionResult authPermissionResult) {
		int code = answer(serverPayResult);
		authPermissionResult.strAppId = appInfoEntity.getStrAppId();
		authPermissionResult.setResultInfo(code, bIsPaid ? "已包月" : "未包月");
		callBackInside.onPayResultInside(code, authPermissionResult, serverPayResult);
	}

	@Override
	public void useCyclePayChannel(CyclePayParam cyclePayParam, ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<CyclePayResult> callBackInside, CyclePayResult payResultEntity) {
		int code = answer(serverPayResult);
		payResultEntity.setResultInfo(code, serverPayResult.strErrorMsg);
		callBackInside.onPayResultInside(code, payResultEntity, serverPayResult);
	}
}
