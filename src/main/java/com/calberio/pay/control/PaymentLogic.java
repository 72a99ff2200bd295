/*
 * Runs the payment SDK's startup flow: user login, checking the monthly-subscription
 * authorization, timing the try-play period and starting monthly payment, with all UI steps
 * funneled through one static Handler. userLogin picks an identity, and loginOperateUser trades it
 * with the user server for an open id that is stored in preferences before USER_LOGIN_SUCCESS is
 * posted. From there a cycle game is authorized through PayEngine.startAuth, and a failed check
 * opens the subscription dialog, where the user either pays or starts a timed trial whose elapsed
 * time is saved every 10 seconds. Non-cycle games instead ask the server about a monthly-zone
 * promotion and may show a pay dialog. All state is static or read from CalberioPayment.payment
 * and CalberioPayment.mActivity, which must be set before any method here runs.
 */
package com.calberio.pay.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calberio.pay.callback.HttpRequestListener;
import com.calberio.pay.callback.CalbeRioCallBack;
import com.calberio.pay.channel.PayChannelMan;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.CycleZoneEntity;
import com.calberio.pay.entity.HttpStatusEntity;
import com.calberio.pay.entity.OperatorUserInfoReuslt;
import com.calberio.pay.http.HttpCenter;
import com.calberio.pay.http.HttpHelper;
import com.calberio.pay.util.DeviceUtil;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.MD5Util;
import com.calberio.pay.util.PreferencesPayUtils;
import com.calberio.pay.util.ResouceLoad;
import com.calberio.pay.util.SharePreferencesUtils;
import com.calberio.pay.util.StringUtil;
import com.calberio.pay.util.SystemUtils;
import com.calberio.pay.view.CyclePayDialog;
import com.calberio.pay.view.ErrorTipsDialog;
import com.calberio.pay.view.GameExitDialog;
import com.calberio.pay.view.GameTryPlayView;
import com.calberio.pay.view.PayInfoDialog;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class PaymentLogic {
	
	/**
	 * Codes 1 to 11 are internal steps of the flow and are only posted from inside this class;
	 * every one of them is handled in handleMessage below.
	 */
	protected static final int USER_LOGIN_SUCCESS = 1;
	private static final int IPTV_USER_LOGIN_ERROR = 2;
	private static final int IPTV_USER_GAMEMONTHLY_SUCCESS = 3;
	private static final int IPTV_USER_GAMEMONTHLY_ERROR = 4;
	private static final int SHOW_CYCLE_UI = 5;
	private static final int START_CYCLE_PAY = 6;
	private static final int TRY_PLAY_START = 7;
	private static final int TRY_PLAY_TIMEOUT = 8;
	private static final int SAVE_PLAY_TIME = 9;
	private static final int HANDLE_CYCLEPAY_RESULT = 10;
	private static final int TRY_PLAY_WARNING = 11;
	
    public static final int WHAT_CYCLE_GAME_ZONE_SHOW_PAY_DIALOG = 32;
    public static final int WHAT_CYCLE_GAME_ZONE_CLOSE_GAME = 33;
 
	private static String CPUserOpenId = null;
	
	/**
	 * Created on first use by showTryPlayWarning and reused for every later trial message.
	 */
	private static GameTryPlayView tryPlayView;
	
	/**
	 * Key for the cumulative trial time in milliseconds, kept in preferences so that it carries
	 * across restarts of the game.
	 */
	private static final String KEY_PLAY_USED_TIME = "try_play_used_time";
	/**
	 * usedTime is in milliseconds while useableTime is in whole minutes; for example, iTryPlayTime
	 * 5 and a stored 130000 ms give 130000/1000/60 = 2 by integer division, so useableTime is 3.
	 */
	private static long usedTime = 0;
	
	private static int useableTime = 0;
	
	@SuppressLint("HandlerLeak")
	protected static Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch(msg.what){
				case USER_LOGIN_SUCCESS:
					LogUtil.d("用户登陆成功！");
					// A cycle game checks its authorization, while any other game looks for a
					// promotion using the stored open id, or "empty_user_open_id" if none was
					// saved.
					if (CalberioPayment.payment.bIsCycleGame){
						IsGameMonthly(CalberioPayment.payment.strAppId,CalberioPayment.payment.strAppKey,CalberioPayment.payment.strPayChannelId);
						
					}else {
						
						/* 非包月游戏查询是否符合包月区活动，若符合则弹出Dialog */
						String userOpenId = PreferencesPayUtils.getString(CalberioPayment.mActivity, "user_open_id", "empty_user_open_id");
						judgeIsCycleGameZone(CalberioPayment.payment.strAppId, CalberioPayment.payment.strPayChannelId, CalberioPayment.payment.strBrand, userOpenId);
					}
					break;
				case IPTV_USER_LOGIN_ERROR:
					LogUtil.d("用户登陆失败！");
					showErrorTipsDialog(CalberioPayment.mActivity);
					break;
				case IPTV_USER_GAMEMONTHLY_SUCCESS:
					LogUtil.d("包月游戏包月鉴权成功！");
					break;
				case IPTV_USER_GAMEMONTHLY_ERROR:
					LogUtil.d("包月游戏包月鉴权失败！开始试玩和包月支付逻辑....");
					if (CalberioPayment.payment.bIsCycleGame) {
						if (CalberioPayment.payment.iTryPlayTime > 0) {
							// The remaining minutes are recomputed only for a cycle game with a
							// positive trial length; otherwise useableTime keeps its earlier
							// value, which starts at 0, and SHOW_CYCLE_UI is still posted.
							usedTime = SharePreferencesUtils.getLong(CalberioPayment.mActivity, KEY_PLAY_USED_TIME, 0);
							useableTime = CalberioPayment.payment.iTryPlayTime - (int)(usedTime / 1000 / 60);
							LogUtil.d("总试玩时长tryPlayTime = " + CalberioPayment.payment.iTryPlayTime * 1000 * 60 + "    已试玩 usedTime = " + usedTime + "   剩余时长useableTime = " + useableTime);
						}
					}
					
					handler.sendEmptyMessage(SHOW_CYCLE_UI);
					break;
				case SHOW_CYCLE_UI:
					LogUtil.d("handleMessage SHOW_CYCLE_UI......");
					showCycleDlg();
					break;
				case START_CYCLE_PAY:
					startCyclePay();
					break;
				// The warning fires useableTime - 1 minutes from now (useableTime 3 gives 120000
				// ms), and the first 10-second save of elapsed time is scheduled.
				case TRY_PLAY_START://开始试玩,发消息开始计时
					LogUtil.d("handleMessage TRY_PLAY_START......");
					//剩余1分钟时提示
					sendEmptyMessageDelayed(TRY_PLAY_WARNING, (useableTime - 1) * 60 * 1000);
					//每10秒累计保存试玩时长
					sendEmptyMessageDelayed(SAVE_PLAY_TIME, 10000);
					break;
				// Reached one minute after showTryPlayWarning(1): the banner switches to its
				// ending text and the exit-or-pay dialog opens.
				case TRY_PLAY_TIMEOUT://试玩结束,退出游戏
					LogUtil.d("--WHAT_TRY_PLAY_TIMEOUT--");
					showTryPlayWarning(0);
					showGameExitDlg();
					break;
				case SAVE_PLAY_TIME:
					LogUtil.d("handleMessage SAVE_PLAY_TIME......");
					// Ten seconds are added to the stored value rather than to the in-memory
					// field, so a trial resumed after a restart keeps counting from what was
					// saved.
					usedTime = SharePreferencesUtils.getLong(CalberioPayment.mActivity, KEY_PLAY_USED_TIME, 0) + 10 * 1000;
					SharePreferencesUtils.putLong(CalberioPayment.mActivity, KEY_PLAY_USED_TIME, usedTime);
					LogUtil.e("tryPlayTime = " + CalberioPayment.payment.iTryPlayTime * 60 * 1000 + "   usedTime = " + usedTime + "   useableTime = " + useableTime);
					// The limit is int arithmetic in milliseconds; with 5 minutes (300000) the
					// saves at 290000 and 300000 reschedule, and the save at 310000 ends the loop.
					if (usedTime <= CalberioPayment.payment.iTryPlayTime * 60 * 1000) {
						sendEmptyMessageDelayed(SAVE_PLAY_TIME, 10 * 1000);
					}
					break;
				case TRY_PLAY_WARNING:
					LogUtil.d("handleMessage TRY_PLAY_WARNING......");
					showTryPlayWarning(1);
					break;
				case HANDLE_CYCLEPAY_RESULT:
					// iErrorCode 0 means the payment went through; on failure the subscription
					// dialog is offered again while trial time remains, and otherwise the exit
					// dialog is shown.
					CyclePayResult cyclePayResult = (CyclePayResult) msg.obj;
					if (cyclePayResult.iErrorCode == 0) {
						Toast.makeText(CalberioPayment.mActivity, ResouceLoad.getStringResource(CalberioPayment.mActivity, "cycle_pay_success_1"), Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(CalberioPayment.mActivity, ResouceLoad.getStringResource(CalberioPayment.mActivity, "cycle_pay_failed"), Toast.LENGTH_SHORT).show();
						
						if (usedTime <= CalberioPayment.payment.iTryPlayTime * 60 * 1000) {
							handler.sendEmptyMessage(SHOW_CYCLE_UI);
						}else {
							showGameExitDlg();
						}
					}
					break;
					
				// Posted by judgeIsCycleGameZone; the dialog cannot be dismissed with back.
				case WHAT_CYCLE_GAME_ZONE_SHOW_PAY_DIALOG:
					CycleZoneEntity cycleZoneEntity = (CycleZoneEntity) msg.obj;
					
					PayInfoDialog payInfoDialog = new PayInfoDialog(CalberioPayment.mActivity, CalberioPayment.payment.strPayChannelId, cycleZoneEntity);
					payInfoDialog.setCancelable(false);
					payInfoDialog.show();
					break;
			}
		};
	};
	
	public static void judgeIsCycleGameZone(String appid, String payChannel, String brand, String openId){
		
		HttpCenter.asynQueryIsCycleGameZone(CalberioPayment.mActivity, appid, payChannel, brand, openId, new HttpRequestListener() {
			
			@Override
			public void onRequestSucccess(Object object) {
				
				CycleZoneEntity cycleZoneEntity = (CycleZoneEntity) object;
				
				LogUtil.e("onRequestSucccess.......... cycleZoneEntity = " + cycleZoneEntity);
				
				// The pay dialog is posted only when the promotion is on (status 1) and cycleTime
				// is 0; any other result, and a failed request, does nothing.
				if (1 == cycleZoneEntity.cycleTopicStatus) {   // 	判断结果数据，是否开启包月活动，若开启则弹出框

					if (0 == cycleZoneEntity.cycleTime ) {    // 	判断是否为非包月用户
						
						Message message = Message.obtain();
						message.obj = cycleZoneEntity;
						message.what = WHAT_CYCLE_GAME_ZONE_SHOW_PAY_DIALOG;
						handler.sendMessage(message);
					}
				}
				
			}
			
			@Override
			public void onRequestFailed(String errorMsg) {
			}
		});
	}


	
	/**
	 * Result code 0 posts the success message with strAppId as its payload; any other code posts
	 * IPTV_USER_GAMEMONTHLY_ERROR, which starts the trial and subscription flow.
	 */
	private static void IsGameMonthly(String appid, String appkey, String payChannelId) {
		getIsGameMonthly(CalberioPayment.mActivity,
				new CalbeRioCallBack<AuthPermissionResult>() {
					@Override
					public void onCalberioCallBack(int resultCode,
							AuthPermissionResult result) {
						LogUtil.d("Auth resultCode="+resultCode+" result ="+result.toString());
						if(resultCode == 0){
							if(handler != null){
								Message msg = new Message();
								msg.what = IPTV_USER_GAMEMONTHLY_SUCCESS;
								msg.obj = result.strAppId;
								handler.sendMessage(msg);
							}
						}else if(handler != null){
							handler.sendEmptyMessage(IPTV_USER_GAMEMONTHLY_ERROR);
						}
					}
				});

	}
	
	private static void getIsGameMonthly(Context context, CalbeRioCallBack<AuthPermissionResult> callback) {
		LogUtil.e("getIsGameMonthly...... ");
		PayEngine.startAuth(context, callback);
	}
	
	private static void startCyclePay() {
		// The order id is the current time in milliseconds written as a decimal string.
		String cycleOrderId = System.currentTimeMillis() + "";
		String userOpenId = PreferencesPayUtils.getString(CalberioPayment.mActivity, "user_open_id", "empty_user_open_id");
		String currency = CalberioPayment.payment.configInfo.getGameInfo().getCurrency();
		String childChannel = CalberioPayment.payment.configInfo.getPayChannel();
		
		startCyclePay(CalberioPayment.mActivity, CalberioPayment.payment.strPayChannelId, cycleOrderId, CalberioPayment.payment.strAppId, CalberioPayment.payment.strAppKey, userOpenId, childChannel, currency,
				new CalbeRioCallBack<CyclePayResult>() {
					@Override
					public void onCalberioCallBack(int resultCode,CyclePayResult result) {
						// A null result posts nothing, so the flow simply stops with no toast and
						// no dialog.
						if(result != null) {
							LogUtil.d("resultCode = " + resultCode);
							LogUtil.d("result = " + result);
							Message message =  Message.obtain();
							message.what = HANDLE_CYCLEPAY_RESULT;
							message.obj = result;
							handler.sendMessage(message);
						}
					}
				});
	}
	
	
	private static void startCyclePay(Context context, String payChannelId, String cycleOrderId, String appid, String appkey,String userOpenId, String childChannel, String currency,
			CalbeRioCallBack<CyclePayResult> callback) {
		LogUtil.e("startCyclePay userOpenId = " + userOpenId);
		// An empty channel, app id, key, order id or open id reports code 3 synchronously through
		// the callback and never reaches PayEngine; childChannel and currency are not checked.
		if (StringUtil.isEmpty(payChannelId)
				| StringUtil.isEmpty(appid)
				| StringUtil.isEmpty(appkey)
				| StringUtil.isEmpty(cycleOrderId)
				| StringUtil.isEmpty(userOpenId)) {
			CyclePayResult callBackEntity = new CyclePayResult();
			callBackEntity.setResultInfo(3,
					"包月支付信息为空！");
			callback.onCalberioCallBack(3,
					callBackEntity);
			LogUtil.e("包月支付信息为空！");
		} else {
			PayEngine.startCyclePay(context, cycleOrderId, childChannel, callback);
		}
	}


	
	/**
	 * Picks the identity in this order: Android ID if it has at least 2 characters, then the MAC
	 * address, then an MD5 of a time-plus-random value; if that MD5 is empty, no login starts and
	 * no message is posted.
	 */
	protected static void createNewUser(Context context, String appid){
		
		String androidId = SystemUtils.getAndroidId(context);
		LogUtil.e("androidId = " + androidId);
		if(StringUtil.isEmpty(androidId) || (androidId.length() < 2)){
			String Mac = SystemUtils.getMac(context);
			if(!StringUtil.isEmpty(Mac)){
				LogUtil.e(" Mac = " + Mac);
				loginOperateUser(context, appid, Mac, "12345678");
			}else{
				// The random int may be negative, so the sum can be smaller than the current time;
				// it only has to vary between calls.
				String s = String.valueOf(System.currentTimeMillis() + new Random().nextInt());
				String md5Value = MD5Util.Md5(s);
				if(!StringUtil.isEmpty(md5Value)){
					LogUtil.e(" md5Value = " + md5Value);
					loginOperateUser(context, appid, md5Value, "12345678");
				}
			}
		}else{
			loginOperateUser(context, appid, androidId, "12345678");
		}
	}
	
	/**
	 * The request runs on a new thread and the outcome is posted back through the handler. The
	 * username is appid + "_" + userName. Status 1 with a non-empty data.openid counts as success;
	 * any other status, a missing openid or any exception, including a missing data object, posts
	 * IPTV_USER_LOGIN_ERROR.
	 */
	protected static void loginOperateUser(final Context context, final String appid,final String userName,final String pwd){
		LogUtil.d("--- start loginOperateUser ---");
		new Thread(new Runnable() {
            public void run() {
        		HashMap<String, String> params = new HashMap<String, String>();
        		params.put("username", appid + "_" + userName);
        		params.put("password", pwd);
        		params.put("channel", CalberioPayment.payment.configInfo.getPayChannel());
        		try{
        			HttpStatusEntity StatusEntity = HttpHelper.requestByHttpPost(context, HttpCenter.userServerDomain, "oauth/user/quickCreateUser", params);
        			String jsonStr = StatusEntity.getResponseResult();
        			LogUtil.d("---loginOperateUser  json = " + jsonStr);
        			JSONObject json = new JSONObject(jsonStr);    	
        			int status = json.optInt("status");
        			if(status != 1)
        				handler.sendEmptyMessage(IPTV_USER_LOGIN_ERROR);
        			else{
        				String openid = json.optJSONObject("data").optString("openid");
        				if(TextUtils.isEmpty(openid)){
        					handler.sendEmptyMessage(IPTV_USER_LOGIN_ERROR);
        				}else{
        					LogUtil.d("USER_LOGIN_SUCCESS openid = " + openid);
        					// Stored before success is posted, because the USER_LOGIN_SUCCESS
        					// branch and startCyclePay read the open id back from preferences.
        					PreferencesPayUtils.putString(context, "user_open_id", openid);
        					handler.sendEmptyMessage(USER_LOGIN_SUCCESS);
        				}
        			}
        		}catch (Exception e) {
        			e.printStackTrace();
        			handler.sendEmptyMessage(IPTV_USER_LOGIN_ERROR);
        		}
            }
        }).start();
	}
	
	/**  
	* 根据终端设备类型和支付渠道返回渠道编号
	*/
	protected static String getChannelId(Context context, String payChannel) {
		
		boolean isPhone = DeviceUtil.isTelephone(context);
		boolean hasSimCard = DeviceUtil.hasSimCard(context);
		boolean isTablet = DeviceUtil.isTablet(context);
		
		boolean isCaidiao = false;
		
		// Any device that is a phone, has a SIM card or is not a tablet gets
		// PAY_CHANNEL_ID_WECHAT_APP whatever payChannel says, so only a tablet with neither
		// reaches the substring checks.
		if(isPhone|| hasSimCard || !isTablet) {
			isCaidiao = true;
		}
		
		// The checks are case-sensitive and run in the order written, so a channel string holding
		// two of these words maps to the earlier one; if none matches, null is returned.
		return isCaidiao ? PayChannelMan.PAY_CHANNEL_ID_WECHAT_APP : 
			   payChannel.contains("huawei") ? PayChannelMan.PAY_CHANNEL_ID_HUAWEIWO : 
			   payChannel.contains("domy") ? PayChannelMan.PAY_CHANNEL_ID_DOMY : 
			   payChannel.contains("xiaomi") ? PayChannelMan.PAY_CHANNEL_ID_MI : 
			   payChannel.contains("ysten") ? PayChannelMan.PAY_CHANNEL_ID_YSTEN : 
			   payChannel.contains("coocaa") ? PayChannelMan.PAY_CHANNEL_ID_COOCA :
			   payChannel.contains("alipay") ? PayChannelMan.PAY_CHANNEL_ID_ALIPAY : 
			   payChannel.contains("tongfang") ? PayChannelMan.PAY_CHANNEL_ID_TONGFANG : 
			   payChannel.contains("JSMobile") ? PayChannelMan.PAY_CHANNEL_ID_JSMOBILE :
			   payChannel.contains("jushi") ? PayChannelMan.PAY_CHANNEL_ID_JUSHI : 
			   payChannel.contains("hisense") ? PayChannelMan.PAY_CHANNEL_ID_HISENSE : 
			   payChannel.contains("konka") ? PayChannelMan.PAY_CHANNEL_ID_KONKA :			   
			   payChannel.contains("calberio") ? PayChannelMan.PAY_CHANNEL_ID_QRCODE_PAY :
			   payChannel.contains("yueMe") ? PayChannelMan.PAY_CHANNEL_ID_YUEME :
			   payChannel.contains("shengjian") ? PayChannelMan.PAY_CHANNEL_ID_SHENGJIAN : null;
	}
	
	/**
	 * Yes posts START_CYCLE_PAY; No shows the trial banner with the remaining minutes and posts
	 * TRY_PLAY_START to begin timing. The dialog can only be closed through these two buttons.
	 */
	private static void showCycleDlg() {
	
		final CyclePayDialog dialog = new CyclePayDialog(CalberioPayment.mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setButtonYesListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				handler.sendEmptyMessage(START_CYCLE_PAY);          //	包月支付
			}
		});
		
		dialog.setButtonNoListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showTryPlayWarning(useableTime);
				/** 发消息开始计时 */
				handler.sendEmptyMessage(TRY_PLAY_START);
			}
		});
	}
	
	/**
	 * More than one minute shows the formatted start text; exactly one shows the warning and
	 * schedules TRY_PLAY_TIMEOUT for 60 seconds later; zero or less shows the ending text.
	 */
	private static void showTryPlayWarning(int time){
		if(tryPlayView == null)
			tryPlayView = new GameTryPlayView(CalberioPayment.mActivity);

		if(time > 1){
			String msg = String.format(CalberioPayment.mActivity.getString(ResouceLoad.getStringResource(CalberioPayment.mActivity,"try_play_start")), time);
			tryPlayView.setMessage(msg);
			tryPlayView.setVisibility(true);
		}else if(time == 1){
			tryPlayView.setMessage(CalberioPayment.mActivity.getString(ResouceLoad.getStringResource(CalberioPayment.mActivity,"try_play_warning")));
			tryPlayView.setVisibility(true);
			/** 剩余1分钟时,发开始计时消息（开始计时一分钟），如果一分钟后仍未充值，发退出游戏的消息    */
			handler.sendEmptyMessageDelayed(TRY_PLAY_TIMEOUT, 60 * 1000);
		}else{
			tryPlayView.setMessage(CalberioPayment.mActivity.getString(ResouceLoad.getStringResource(CalberioPayment.mActivity,"try_play_ending")));
			tryPlayView.setVisibility(true);
		}
	}
	
	/**
	 * Yes goes back to monthly payment; No ends the whole process through System.exit(0).
	 */
	private static void showGameExitDlg() {
		final GameExitDialog dialog = new GameExitDialog(CalberioPayment.mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setButtonYesListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				handler.sendEmptyMessage(START_CYCLE_PAY);          //	包月支付
			}
		});
		
		dialog.setButtonNoListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				System.exit(0);
			}
		});
		
	}
	
	/**
	 * The dialog has only a No listener, which exits the process; any exception while building or
	 * showing it is logged and the flow stops there.
	 */
	private static void showErrorTipsDialog(final Context context) {
		try{
			LogUtil.d("---showLoginOrExitDlg ---");
			final ErrorTipsDialog dialog = new ErrorTipsDialog(context, ResouceLoad.getStyleResource(context, "Theme_FloatActivity"), ResouceLoad.getStringResource(context, "login_failed"));
			dialog.show();
			dialog.setButtonNoListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.d("此时应该将游戏关闭.........");
					dialog.dismiss();
					System.exit(0);
				}
			});
		}catch(Exception e){
			LogUtil.d("---showErrorTipsDialog Exception---");
			e.printStackTrace();
		}
	}
	
	/**
	 * A caller-supplied id logs in directly; otherwise a stored open id skips the server and posts
	 * success at once; otherwise operator user info is tried, falling back to a device-derived
	 * identity.
	 */
	protected static void userLogin(final Context context, final String appId,
			final String appKey, final String cpUserId) {
		if(!StringUtil.isEmpty(cpUserId)){
			LogUtil.d("CPUserOpenId is not Empty");
			CPUserOpenId = cpUserId;
			loginOperateUser(context, appId, CPUserOpenId, "12345678");
		}else{
			String opendid = PreferencesPayUtils.getString(context, "user_open_id", "empty_user_open_id");
			if (!opendid.equals("empty_user_open_id")) {
				LogUtil.d("userOpenId = " + PreferencesPayUtils.getString(context, "user_open_id", "empty_user_open_id"));
				handler.sendEmptyMessage(USER_LOGIN_SUCCESS);
			}else {
				getOperatorUserInfo(context,
						new CalbeRioCallBack<OperatorUserInfoReuslt>() {
							@Override
							public void onCalberioCallBack(int resultCode,
									OperatorUserInfoReuslt userinfo) {
								// userinfo is read before resultCode is checked, so the callback
								// relies on getOperatorUserInfo always passing an object, which
								// its empty-field path does.
								LogUtil.d(" resultCode =" + resultCode + " UserName =" + userinfo.strUserName);
								if(resultCode == 0 ){
									loginOperateUser(context, appId, userinfo.strUserName, "12345678");
								}else{
									createNewUser(context, appId);
								}
							}
						});
			
			}
		}
	}
	
	protected static void getOperatorUserInfo(Context context, final CalbeRioCallBack<OperatorUserInfoReuslt> callback){
		LogUtil.d("getOperatorUserInfo............");
		// If the channel id, app id or key is empty, code 3 is returned synchronously, which sends
		// userLogin into createNewUser.
		if (StringUtil.isEmpty(CalberioPayment.payment.strPayChannelId)
				| StringUtil.isEmpty(CalberioPayment.payment.strAppId)
				| StringUtil.isEmpty(CalberioPayment.payment.strAppKey)) {
			LogUtil.i("初始化失败");
			OperatorUserInfoReuslt callBackEntity = new OperatorUserInfoReuslt();
			callBackEntity.setResultInfo(3,
					"渠道标志信息为空！");
			callback.onCalberioCallBack(3,
					callBackEntity);
		}else{
			PayEngine.getOperatorUserInfo(context, CalberioPayment.payment.strPayChannelId, CalberioPayment.payment.strAppId, CalberioPayment.payment.strAppKey, callback);	
		}	
	}
	
}
