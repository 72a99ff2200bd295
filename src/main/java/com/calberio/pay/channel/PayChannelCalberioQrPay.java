/*
 * Implements the payment channel that pays by scanned QR code. Init only checks that the app id is
 * present. A payment sends an asynchronous pre-order request and, when it succeeds, opens
 * CalberioQRCodePayActivity with the returned links and order details. The callback and result
 * object given to usePayChannel are also kept in static fields, so they can be reached without
 * this instance. The constructor's flags keep PayChannelMan from routing user-info, cycle-pay or
 * authorization calls here.
 */
package com.calberio.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calberio.pay.callback.HttpRequestListener;
import com.calberio.pay.callback.InitCallBackInside;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.callback.UserInfoCallBack;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.entity.QrCodePayEntity;
import com.calberio.pay.entity.QueryOrderInfoEntity;
import com.calberio.pay.http.HttpCenter;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.StringUtil;

/**
 * 扫码支付
 */
public class PayChannelCalberioQrPay extends PayChannelGeneral {
	/**
	 * Static, so it is shared by every instance and replaced on each usePayChannel call; only the
	 * most recent payment's callback is held.
	 */
	public static CalbeRioPayCallBackInside<PayResult> mCalbeRioPayCallBackInside;
	public static PayResult mPayResult = null;
	
	/**
	 * PayChannelMan reads these flags before delegating. With bIsOperator false,
	 * getOperatorUserInfo answers code 3 without calling this channel. With bIsSupportCyclePay
	 * false, cycle payment and authorization answer status 6.
	 */
	public PayChannelCalberioQrPay() {
		strPayChannelId = PayChannelMan.PAY_CHANNEL_ID_QRCODE_PAY;
		bIsGetUserInfoNeedInit = false;
		bIsOperator = false;
		bIsQueryOrderNeedInit = true;
		bIsSupportCyclePay = false;
	}
	
	/**
	 * Set by createPayChannel; only its app id is checked.
	 */
	AppInfoEntity mAppInfoEntity;

	/**
	 * Must run before usePayChannel, because the mActivity set here is the context for both the
	 * HTTP request and the Intent. It answers synchronously: failed when the app id is empty,
	 * success otherwise.
	 */
	@Override
	public void createPayChannel(Activity activity, AppInfoEntity appInfo,
			final InitCallBackInside callback) {
		LogUtil.e("PayChannelCalberioQrPay createPayChannel......");
		mActivity = activity;
		mAppInfoEntity = appInfo;
		
		/** 首先判断AppID */
		if(StringUtil.isEmpty(mAppInfoEntity.getStrAppId())){
			callback.onInitFailed("AppId为空");
			return;
		}
				
		callback.onInitSuccess();
	}

	/**
	 * On success nothing is reported through the callback here; the only effect is launching the
	 * QR screen. Only the failure path calls callBackInside.
	 */
	@Override
	public void usePayChannel(PayParam payParam, ServerPayResult payResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity) {
		mCalbeRioPayCallBackInside = callBackInside;
		mPayResult = payResultEntity;
		
		/** 提出支付请求 */
		HttpCenter.asynAliPreOrder(mActivity, payParam.strCPOrderId, payParam.strGoodsPrice, payParam.strGoodsName,
				new HttpRequestListener() {
					
					@Override
					public void onRequestSucccess(Object entity) {
						LogUtil.d("asynAliPreOrder = " + entity.toString());
						
						// The cast assumes this request's listener always receives a
						// QrCodePayEntity; any other type throws ClassCastException.
						QrCodePayEntity qrPayEntity = (QrCodePayEntity) entity;
						LogUtil.d("获取支付二维码链接成功 二维码链接为: " + qrPayEntity.toString());
						
						//新建二维码支付的页面
						Intent qrIntent = new Intent(mActivity,CalberioQRCodePayActivity.class);
						// These extra keys are the only link to CalberioQRCodePayActivity; the
						// reading side must use the same names.
						qrIntent.putExtra("WeChatQRCodePayUrl", qrPayEntity.getStrWeChatQRCodePayUrl());
						qrIntent.putExtra("AliQRCodePayUrl", qrPayEntity.getStrAliQRCodePayUrl());
						qrIntent.putExtra("CPOrderId", qrPayEntity.getStrCPOrderId());
						qrIntent.putExtra("GoodsName", qrPayEntity.getStrGoodsName());
						qrIntent.putExtra("GoodsPrice", qrPayEntity.getStrGoodsPrice());
						mActivity.startActivity(qrIntent);
					}
					
					// Marks the server result as failed with order status 1, puts the request's
					// error code into the client-side message, and reports code 1.
					@Override
					public void onRequestFailed(String errorCode) {
						payResult.bIsSuccess = false;
						payResult.iOrderStatus = 1;
						payResult.strErrorMsg = "支付失败，获取支付二维码不成功";
						// No QR order was created, so the third-party order id slot carries the
						// Calberio order id.
						payResult.str3rdOrderId = payParam.strCalbeRioOrderId;

						payResultEntity.iErrorCode = 1;
						payResultEntity.strErrorMsg = errorCode;
						callBackInside.onPayResultInside(1, payResultEntity, payResult);
					}
				});
		
	}

	/**
	 * Left empty; with bIsOperator false, PayChannelMan rejects the request before reaching here.
	 */
	@Override
	public void getOperateUserInfo(Context context,UserInfoCallBack callback) {
	}

	/**
	 * Does nothing, so no result is delivered through callBackInside for this channel.
	 */
	@Override
	public void queryOrderInfo(QueryOrderInfoEntity qPayResultEntity,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<PayResult> callBackInside, PayResult payResultEntity) {
	}

	/**
	 * PayChannelMan returns status 6 before calling this, since bIsSupportCyclePay is false here.
	 */
	@Override
	public void useAuthPermission(AppInfoEntity appInfoEntity,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<AuthPermissionResult> callBackInside,
			AuthPermissionResult authPermissionResult) {
	}

	/**
	 * Reached only through PayChannelMan, which refuses channels with bIsSupportCyclePay false, as
	 * this one is.
	 */
	@Override
	public void useCyclePayChannel(CyclePayParam cyclePayParam,
			ServerPayResult serverPayResult,
			CalbeRioPayCallBackInside<CyclePayResult> callBackInside, CyclePayResult payResultEntity) {
	}

}
