/*
 * Registry and dispatcher for every payment channel: a lazily created singleton holds one instance
 * of each channel and finds it by string id. Each operation looks up the channel, then answers
 * through the caller's callback when the id is unknown or the channel's flags forbid the call.
 * Otherwise it delegates to the channel, in most cases under a lock on that channel after closing
 * the loading dialog of PayEngine. The Activity last passed to getInstance is handed to channels
 * at init and for user info, so a non-null one must be supplied first.
 */
package com.calberio.pay.channel;

import android.app.Activity;
import android.content.Context;

import com.calberio.pay.callback.InitCallBackInside;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.callback.UserInfoCallBack;
import com.calberio.pay.control.PayEngine;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.OperatorUserInfoReuslt;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.entity.QueryOrderInfoEntity;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each id below must equal the strPayChannelId a channel sets in its constructor, because
 * getPayChannel matches with equals. For example, "2006" finds PayChannelCalberioQrPay.
 */
public class PayChannelMan {
	
	/** 1001: 华为沃支付 */
	public static final String PAY_CHANNEL_ID_HUAWEIWO = "1001";
	/** 1002: 小米支付 */
	public static final String PAY_CHANNEL_ID_MI = "1002";
	/** 1004: 易通支付 */
	public final static String PAY_CHANNEL_ID_DOMY = "1004";
	/** 1005: 英思腾支付 */
	public final static String PAY_CHANNEL_ID_YSTEN = "1005";
	/** 1006: 可加移动支付 */
	public static final String PAY_CHANNEL_ID_COOCA = "1006";
	/** 1007: 通方移动支付 */
	public static final String PAY_CHANNEL_ID_TONGFANG = "1007";

	/** 1009: 支付宝移动支付 */
	public static final String PAY_CHANNEL_ID_ALIPAY = "1009";
	/** 1010: 江苏移动Mobile支付 */
	public static final String PAY_CHANNEL_ID_JSMOBILE = "1010";
	/** 1013:巨石支付   */
	public static final String PAY_CHANNEL_ID_JUSHI = "1013";
	/** 1015:海信支付   */
	public static final String PAY_CHANNEL_ID_HISENSE = "1015";
	/** 1017:康佳支付   */
	public static final String PAY_CHANNEL_ID_KONKA= "1017";
	/** 2005:移动微信app支付   */
	public static final String PAY_CHANNEL_ID_WECHAT_APP= "2005";
	/** 1021: 晟间支付 */
	public final static String PAY_CHANNEL_ID_SHENGJIAN = "1021";
	/** 1020: yueme支付*/
	public final static String PAY_CHANNEL_ID_YUEME = "1020";
	/** 2006: 二维码扫描支付 */
	public final static String PAY_CHANNEL_ID_QRCODE_PAY = "2006";

	/**
	 * Holds the last non-null activity given to getInstance; null arguments leave it unchanged.
	 */
	private Activity activity = null;

	private static PayChannelMan payMan = null;

	/**
	 * getPayChannel returns the first match in this order, so if two channels shared an id, the
	 * one added earlier would always win.
	 */
	private final List<PayChannelGeneral> mListPayChannels = new ArrayList<PayChannelGeneral>();

	/**
	 * Each channel is built once here. State a channel keeps, such as the activity stored by
	 * createPayChannel, lasts as long as this singleton.
	 */
	private PayChannelMan() {
		mListPayChannels.add(new PayChannelHuaWeiWo());
		mListPayChannels.add(new PayChannelMI());
		mListPayChannels.add(new PayChannelDomy());
		mListPayChannels.add(new PayChannelCooCa());
		mListPayChannels.add(new PayChannelTongFang());
		mListPayChannels.add(new PayChannelAlipay());
		mListPayChannels.add(new PayChannelYSTen());
		mListPayChannels.add(new PayChannelJSMobile());
		mListPayChannels.add(new PayChannelHisense());
		mListPayChannels.add(new PayChannelJuShi());
		mListPayChannels.add(new PayChannelKonKa());
		mListPayChannels.add(new PayChannelWeChatAppPay());
		mListPayChannels.add(new PayChannelShengJian());
		mListPayChannels.add(new PayChannelYueMe());
		mListPayChannels.add(new PayChannelCalberioQrPay());
	}

	/**
	 * Creates the manager on first call. Later calls return the same object and only replace the
	 * stored activity when a non-null one is given.
	 */
	public static PayChannelMan getInstance(Activity activity) {
		if (null == payMan) {
			payMan = new PayChannelMan();
		}
		if (activity != null) {
			payMan.activity = activity;
		}
		return payMan;
	}

	/**
	 * An unknown id fails at once. Otherwise the channel's createPayChannel decides success or
	 * failure and calls the callback itself.
	 */
	public void initPayChannel(String strPayChannelId,
			AppInfoEntity appInfoEntity, InitCallBackInside callBackInsideInit) {
		LogUtil.i("strPayChannelId = " + strPayChannelId);
		PayChannelGeneral payChannelGeneral = getPayChannel(strPayChannelId);
		if (payChannelGeneral == null) {
			callBackInsideInit.onInitFailed("传输了未知的支付的渠道ID");
			return;
		}

		payChannelGeneral
				.createPayChannel(activity, appInfoEntity, callBackInsideInit);
	}

	/**
	 * An unknown id reports status 6 in both the server result and the client result. Otherwise
	 * the order id and goods name are written into serverPayResult before the channel runs, so the
	 * channel's failure reports carry them.
	 */
	public void usePayChannel(String strPayChannelId, PayChannelGeneral.PayParam payParam,
			PayChannelGeneral.ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside,
			PayResult payResultEntity) {
		PayChannelGeneral payChannelGeneral = getPayChannel(strPayChannelId);

		if (payChannelGeneral == null) {
			serverPayResult.bIsSuccess = false;
			serverPayResult.strErrorMsg = "传输了未知的支付的渠道ID";
			serverPayResult.iOrderStatus = 6;

			payResultEntity
					.setResultInfo(6, "传输了未知的支付的渠道ID");
			callBackInside.onPayResultInside(
					6, payResultEntity,
					serverPayResult);

			return;
		}

		serverPayResult.strCalberioOrderId = payParam.strCalbeRioOrderId;
		serverPayResult.strGoodsName = payParam.strGoodsName;
		// The lock keeps two threads from calling the same channel at once, but only while the
		// call runs. Asynchronous work started inside, such as the QR channel's HTTP request,
		// finishes after the lock is released.
		synchronized (payChannelGeneral) {
			PayEngine.exitLoadingDialog();
			payChannelGeneral.usePayChannel(payParam, serverPayResult,
					callBackInside, payResultEntity);
		}
	}

	/**
	 * Channel id, pay mode "1" and the cycle price are written before the lookup, so even the
	 * rejection reports below carry them.
	 */
	public void useCyclePayChannel(String strPayChannelId,
			PayChannelGeneral.CyclePayParam cyclePayParam, PayChannelGeneral.ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<CyclePayResult> callBackInside,
			CyclePayResult cyclePayResultEntity) {
		serverPayResult.strPayChannelId = strPayChannelId;
		serverPayResult.strPayMode = "1";
		serverPayResult.strGoodsPrice = cyclePayParam.strCyclePrice;
		PayChannelGeneral payChannelGeneral = getPayChannel(strPayChannelId);

		if (payChannelGeneral == null) {
			serverPayResult.bIsSuccess = false;
			serverPayResult.strErrorMsg = "传输了未知的支付的渠道ID";
			serverPayResult.iOrderStatus = 6;

			cyclePayResultEntity.setResultInfo(
					6, "传输了未知的支付的渠道ID");
			callBackInside.onPayResultInside(
					6, cyclePayResultEntity,
					serverPayResult);
			return;
		}

		// A known channel is still refused with status 6 unless its constructor set
		// bIsSupportCyclePay.
		if (!payChannelGeneral.bIsSupportCyclePay) {
			serverPayResult.bIsSuccess = false;
			serverPayResult.strErrorMsg = "该渠道不是运营商渠道";
			serverPayResult.iOrderStatus = 6;

			cyclePayResultEntity.setResultInfo(
					6, "该渠道不是运营商渠道");
			callBackInside.onPayResultInside(
					6, cyclePayResultEntity,
					serverPayResult);
			return;
		}
		synchronized (payChannelGeneral) {
			PayEngine.exitLoadingDialog();
			payChannelGeneral.useCyclePayChannel(cyclePayParam,
					serverPayResult, callBackInside, cyclePayResultEntity);
		}
	}

	/**
	 * Uses the same two checks as cycle payment, but passes null as the server result on rejection
	 * and leaves the loading dialog open.
	 */
	public void getAuthPermission(String strPayChannelId,
			AppInfoEntity appInfoEntity, PayChannelGeneral.ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<AuthPermissionResult> callBackInside,
			AuthPermissionResult authPermissionResult) {
		PayChannelGeneral payChannelGeneral = getPayChannel(strPayChannelId);
		if (payChannelGeneral == null) {
			authPermissionResult.setResultInfo(6,
					"传输了未知的支付的渠道ID");
			callBackInside.onPayResultInside(
					6,
					authPermissionResult, null);
			return;
		}
		if (!payChannelGeneral.bIsSupportCyclePay) {
			authPermissionResult.setResultInfo(6,
					strPayChannelId + " 该渠道为非运营商渠道");
			callBackInside.onPayResultInside(
					6,
					authPermissionResult, null);
			return;
		}

		synchronized (payChannelGeneral) {
			payChannelGeneral.useAuthPermission(appInfoEntity,
					serverPayResult, callBackInside, authPermissionResult);
		}
	}

	/**
	 * Answers code 3 for an unknown or non-operator channel. Otherwise the channel's user-name
	 * callback decides the result: a null or empty name gives code 1, and any other name gives
	 * code 0 with the name stored.
	 */
	public void getOperatorUserInfo(String strPayChannel, Context context,
			final CalbeRioPayCallBackInside<OperatorUserInfoReuslt> callBack,
			final OperatorUserInfoReuslt userInfoReuslt) {
		LogUtil.e("getOperatorUserInfo  strPayChannel = " + strPayChannel);
		PayChannelGeneral paychannel = getPayChannel(strPayChannel);
		if (paychannel == null) {
			userInfoReuslt.strUserName = null;
			userInfoReuslt.setResultInfo(3,
					"该支付渠道不存在！");
			callBack.onPayResultInside(3,
					userInfoReuslt, null);
			return;
		}
		if (!paychannel.bIsOperator) {
			userInfoReuslt.strUserName = null;
			userInfoReuslt.setResultInfo(3,
					"该支付渠道为非运营商渠道！");
			callBack.onPayResultInside(3,
					userInfoReuslt, null);
			return;
		}
		// Passes the stored activity, not the context parameter, which is only used for nothing
		// here.
		paychannel.getOperateUserInfo(activity, new UserInfoCallBack() {

			@Override
			public void onUserInfoCallback(String strUserName) {
				if (StringUtil.isEmpty(strUserName)) {
					LogUtil.e("paychannelMan getOperateUserInfo.....获取运营商业务账户失败！");
					userInfoReuslt.setResultInfo(1, "获取运营商业务账户失败！");
					userInfoReuslt.strUserName = null;
					callBack.onPayResultInside(1,
							userInfoReuslt);
				} else {
					userInfoReuslt.setResultInfo(0, "获取运营商业务账户成功！");
					userInfoReuslt.strUserName = strUserName;
					callBack.onPayResultInside(0,userInfoReuslt, null);
				}
			}
		});
	}

	/**
	 * The four order ids are copied into serverPayResult before the lookup. When the channel is
	 * unknown, the callback still receives null instead of that object, with code 3.
	 */
	public void queryOrderInfo(String strPayChannelId,
			QueryOrderInfoEntity qPayResultEntity,
			PayChannelGeneral.ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside,
			PayResult payResultEntity) {
		serverPayResult.str3rdOrderId = qPayResultEntity.str3rdOrderId;
		serverPayResult.strCalberioOrderId = qPayResultEntity.strCalberioOrderId;
		serverPayResult.strCPOrderId = qPayResultEntity.strCPOrderId;
		serverPayResult.strGoodsId = qPayResultEntity.strCalberioGoodsId;
		LogUtil.e("queryOrderInfo  qPayResultEntity = "
				+ qPayResultEntity.toString());
		PayChannelGeneral paychannel = getPayChannel(strPayChannelId);
		if (paychannel == null) {
			payResultEntity.setResultInfo(3,
					"该支付渠道不存在！");
			callBackInside.onPayResultInside(3,
					payResultEntity, null);
			return;
		}

		synchronized (paychannel) {
			PayEngine.exitLoadingDialog();
			paychannel.queryOrderInfo(qPayResultEntity, serverPayResult,
					callBackInside, payResultEntity);
		}
	}

	/**
	 * An unknown id returns false, the same as a known non-operator channel, so callers cannot
	 * tell the two apart.
	 */
	public boolean isCurrentPayChannelOperator(String strPayChannel) {
		LogUtil.i("isCurrentPayChannelOperator  strPayChannelId = "
				+ strPayChannel);
		PayChannelGeneral paychannel = getPayChannel(strPayChannel);
		if (paychannel == null) {
			return false;
		}
		LogUtil.i("p = " + paychannel.toString() + "   bIsOperator = "
				+ paychannel.bIsOperator);
		return paychannel.bIsOperator;
	}

	/**
	 * Gives false for unknown ids as well as for channels without cycle pay; for example, "2006"
	 * gives false.
	 */
	public boolean isCurrentPayChannelSupportCyclePay(String payChannelID) {
		LogUtil.i("isCurrentPayChannelSupportCyclePay  strPayChannelId = "
				+ payChannelID);
		PayChannelGeneral paychannel = getPayChannel(payChannelID);
		if (paychannel == null) {
			return false;
		}
		LogUtil.i("p = " + paychannel.toString()
				+ "   bIsSupportCyclePay = " + paychannel.bIsSupportCyclePay);
		return paychannel.bIsSupportCyclePay;
	}

	/**
	 * Gives false for unknown ids, and also for channels that do not set the flag, such as the QR
	 * channel.
	 */
	public boolean isCurrentPayChannelGetUserInfoNeedInit(String strPayChannelId) {
		LogUtil.d("isCurrentPayChannelGetUserInfoNeedInit  strPayChannelId = "
				+ strPayChannelId);
		PayChannelGeneral paychannel = getPayChannel(strPayChannelId);
		if (paychannel == null) {
			return false;
		}
		LogUtil.i("p = " + paychannel.toString()
				+ "   bIsGetUserInfoNeedInit = " + paychannel.bIsGetUserInfoNeedInit);
		return paychannel.bIsGetUserInfoNeedInit;
	}

	/**
	 * Linear scan of the registered channels. A null or unmatched id returns null, because equals
	 * on a non-null channel id is false for it.
	 */
	public PayChannelGeneral getPayChannel(String strPayChannelId) {
		for (PayChannelGeneral payChannelGeneral : mListPayChannels) {
			if (payChannelGeneral.strPayChannelId.equals(strPayChannelId)) {
				return payChannelGeneral;
			}
		}

		return null;
	}
}
