/*
 * Starts the SDK. init builds one shared CalberioPayment, fills it from the packaged config,
 * points HttpCenter at the configured servers, chooses the channel id and asks PayChannelMan to
 * start that channel. PayEngine and PayInfoDialog read the static payment and mActivity, so init
 * must run before either is used. The player is logged in only after the channel reports success;
 * a failure is logged and shown as a long toast.
 */
package com.calberio.pay.control;

import android.app.Activity;
import android.widget.Toast;

import com.calberio.pay.callback.InitCallBackInside;
import com.calberio.pay.channel.PayChannelMan;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.ConfigInfo;
import com.calberio.pay.entity.GameInfo;
import com.calberio.pay.http.HttpCenter;
import com.calberio.pay.util.ConfigUtils;
import com.calberio.pay.util.LogUtil;

/**
 * The SDK's entry: the game calls init once from its activity.
 */
public class CalberioPayment extends PaymentLogic {
	public static CalberioPayment payment;
	public static Activity mActivity;

	public String strAppId;
	public String strAppKey;
	public String strPayChannelId;
	public String strBrand;
	public boolean bIsCycleGame;
	public int iTryPlayTime;
	public ConfigInfo configInfo;

	/**
	 * Reads the packaged config, picks this box's channel and inits it; on success the player is
	 * logged in. cpUserId is the game's own user id, or null.
	 */
	public static void init(final Activity activity, final String appId, final String appKey,
			final String cpUserId) {
		mActivity = activity;
		// Each call makes a new instance, which replaces the previous one for every later reader.
		payment = new CalberioPayment();
		payment.strAppId = appId;
		payment.strAppKey = appKey;
		// Everything below reads this config, and the game section is dereferenced without a
		// check, so the packaged config must include one.
		payment.configInfo = ConfigUtils.getConfigInfo(activity);
		payment.strBrand = payment.configInfo.getBrand();
		GameInfo gameInfo = payment.configInfo.getGameInfo();
		payment.bIsCycleGame = gameInfo.getIsCycleGame();
		payment.iTryPlayTime = gameInfo.getTryPlayTime();
		LogUtil.DEBUGABLE = gameInfo.getIsDebug();
		// Set before any request is made, because HttpCenter builds every URL from
		// payServerDomain.
		HttpCenter.payServerDomain = payment.configInfo.getPayServerDomain();
		HttpCenter.userServerDomain = payment.configInfo.getUserServerDomain();
		// getChannelId comes from PaymentLogic and turns the configured channel name into this
		// box's channel id.
		payment.strPayChannelId = getChannelId(activity, payment.configInfo.getPayChannel());
		LogUtil.d("strPayChannelId = " + payment.strPayChannelId);

		AppInfoEntity appInfoEntity = new AppInfoEntity();
		appInfoEntity.setStrAppId(appId);
		appInfoEntity.setStrAppKey(appKey);
		PayChannelMan.getInstance(activity).initPayChannel(payment.strPayChannelId, appInfoEntity,
				new InitCallBackInside() {
					@Override
					public void onInitSuccess() {
						LogUtil.d("支付渠道初始化成功");
						// userLogin is inherited from PaymentLogic and runs only once the channel
						// is ready.
						userLogin(activity, appId, appKey, cpUserId);
					}

					@Override
					public void onInitFailed(String errorMsg) {
						LogUtil.e("支付初始化失败：" + errorMsg);
						Toast.makeText(activity, "支付初始化失败：" + errorMsg, Toast.LENGTH_LONG).show();
					}
				});
	}
}
