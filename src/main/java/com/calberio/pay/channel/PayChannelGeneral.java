/*
 * Defines what every payment channel must provide. A channel is created once with the activity and
 * the game's identity; after that it serves payments, order queries, subscription checks, monthly
 * payments and operator account lookups. Each request gets its parameters, a ServerPayResult and a
 * result object the caller has already built, and answers through a CalbeRioPayCallBackInside. The
 * nested classes only hold fields, which the control layer, HttpCenter and the channels pass to
 * one another.
 */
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
 * One payment channel as PayChannelMan registers it. The flags tell PayChannelMan which requests
 * the channel takes.
 */
public abstract class PayChannelGeneral {
	public String strPayChannelId;
	public boolean bIsGetUserInfoNeedInit;
	public boolean bIsOperator;
	public boolean bIsQueryOrderNeedInit;
	public boolean bIsSupportCyclePay;
	protected Activity mActivity;

	/** One goods item to pay for; the price is in hundredths, e.g. "1990". */
	public static class PayParam {
		public String strCalbeRioOrderId;
		public String strCPOrderId;
		public String strGoodsName;
		public String strGoodsPrice;
	}

	/** One monthly payment. */
	public static class CyclePayParam {
		public String strCycleOrderId;
		/**
		 * PayInfoDialog fills this with the config's pay channel name.
		 */
		public String strChildChannel;
		/**
		 * PayEngine.startCyclePay never sets this, so on that path it stays null.
		 */
		public String strCyclePrice;
	}

	/** What the server and the channels record of an order. iOrderStatus 0 means paid. */
	public static class ServerPayResult {
		/**
		 * HttpCenter's order query derives this from iOrderStatus: 0 gives true, and any other
		 * status, such as 1, gives false.
		 */
		public boolean bIsSuccess;
		public int iOrderStatus;
		public String strErrorMsg;
		public String strAppId;
		public String strPayChannelId;
		public String strPayMode;
		public String strCalberioOrderId;
		public String strCPOrderId;
		public String str3rdOrderId;
		public String strGoodsId;
		public String strGoodsName;
		public String strGoodsPrice;
	}

	/**
	 * Runs once per channel and before any other request; the callback reports when the channel is
	 * ready or why it is not.
	 */
	public abstract void createPayChannel(Activity activity, AppInfoEntity appInfo,
			InitCallBackInside callback);

	public abstract void usePayChannel(PayParam payParam, ServerPayResult payResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity);

	public abstract void getOperateUserInfo(Context context, UserInfoCallBack callback);

	public abstract void queryOrderInfo(QueryOrderInfoEntity qPayResultEntity,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity);

	public abstract void useAuthPermission(AppInfoEntity appInfoEntity,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<AuthPermissionResult> callBackInside,
			AuthPermissionResult authPermissionResult);

	public abstract void useCyclePayChannel(CyclePayParam cyclePayParam,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<CyclePayResult> callBackInside, CyclePayResult payResultEntity);
}
