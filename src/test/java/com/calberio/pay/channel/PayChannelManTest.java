/*
 * Checks PayChannelMan's table of channel ids and the codes it reports for ids or requests it
 * cannot serve. Each helper makes one call through the manager and returns the code its callback
 * wrote into the shared field. The helpers therefore rely on a refusal being reported before the
 * call returns; otherwise they return -1. The last test goes through PayEngine, with
 * CalberioPayment's static state set by hand.
 */
package com.calberio.pay.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.calberio.pay.callback.CalbeRioCallBack;
import com.calberio.pay.callback.CalbeRioPayCallBackInside;
import com.calberio.pay.control.CalberioPayment;
import com.calberio.pay.control.PayEngine;
import com.calberio.pay.entity.AppInfoEntity;
import com.calberio.pay.entity.AuthPermissionResult;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.entity.OperatorUserInfoReuslt;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.entity.QueryOrderInfoEntity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayChannelManTest {
	/**
	 * The test expects exactly these ids to be operator channels, to support cycle pay and to need
	 * init before user info.
	 */
	private static final List<String> OPERATORS = Arrays.asList("1001", "1005", "1010", "1020");
	private PayChannelMan man;
	private Activity game;
	private int code;

	@Before
	public void createRegistry() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		man = PayChannelMan.getInstance(game);
		// Starts at -1 rather than the default 0, because 0 is itself a result code, so a missing
		// callback can't pass for a result.
		code = -1;
	}

	private <T> CalbeRioPayCallBackInside<T> inside() {
		return new CalbeRioPayCallBackInside<T>() {
			@Override
			public void onPayResultInside(int resultCode, T result, PayChannelGeneral.ServerPayResult serverPayResult) {
				code = resultCode;
			}
		};
	}

	/**
	 * The same recorder for the game-facing callback that PayEngine calls. Callers write
	 * this.<T>game(), since no argument fixes the type.
	 */
	private <T> CalbeRioCallBack<T> game() {
		return new CalbeRioCallBack<T>() {
			@Override
			public void onCalberioCallBack(int resultCode, T result) {
				code = resultCode;
			}
		};
	}

	private int pay(String id) {
		man.usePayChannel(id, new PayChannelGeneral.PayParam(), new PayChannelGeneral.ServerPayResult(), inside(), new PayResult());
		return code;
	}

	private int cyclePay(String id, PayChannelGeneral.ServerPayResult serverPayResult) {
		man.useCyclePayChannel(id, new PayChannelGeneral.CyclePayParam(), serverPayResult, inside(), new CyclePayResult());
		return code;
	}

	private int auth(String id) {
		man.getAuthPermission(id, new AppInfoEntity(), new PayChannelGeneral.ServerPayResult(), inside(), new AuthPermissionResult());
		return code;
	}

	private int userInfo(String id) {
		man.getOperatorUserInfo(id, game, inside(), new OperatorUserInfoReuslt());
		return code;
	}

	private int query(String id) {
		man.queryOrderInfo(id, new QueryOrderInfoEntity(), new PayChannelGeneral.ServerPayResult(), inside(), new PayResult());
		return code;
	}

	@Test
	public void everyDeclaredIdResolvesToAChannelWithItsFlags() throws Exception {
		int declared = 0;
		// getFields returns public fields only, and each PAY_CHANNEL_ID_ field is read with
		// get(null). The constants must therefore be public static Strings.
		for (Field field : PayChannelMan.class.getFields()) {
			if (field.getName().startsWith("PAY_CHANNEL_ID_")) {
				String id = (String) field.get(null);
				boolean operator = OPERATORS.contains(id);
				assertEquals(id, man.getPayChannel(id).strPayChannelId);
				assertEquals(id, operator, man.isCurrentPayChannelOperator(id));
				assertEquals(id, operator, man.isCurrentPayChannelSupportCyclePay(id));
				assertEquals(id, operator, man.isCurrentPayChannelGetUserInfoNeedInit(id));
				declared++;
			}
		}
		// Exactly 15 ids are declared, so adding or removing a constant fails here until the count
		// is changed.
		assertEquals(15, declared);
	}

	@Test
	public void unknownIdIsRefusedWithSixOrThree() {
		PayChannelGeneral.ServerPayResult serverPayResult = new PayChannelGeneral.ServerPayResult();
		assertNull(man.getPayChannel("9999"));
		// An unknown id gets 6 from pay, cycle pay and auth, but 3 from user info and query. Cycle
		// pay also writes 6 and the id into the ServerPayResult it was given.
		assertEquals(6, pay("9999"));
		assertEquals(6, cyclePay("9999", serverPayResult));
		assertEquals(6, serverPayResult.iOrderStatus);
		assertEquals("9999", serverPayResult.strPayChannelId);
		assertEquals(6, auth("9999"));
		assertEquals(3, userInfo("9999"));
		assertEquals(3, query("9999"));
	}

	@Test
	public void channelsWithoutCyclePayOrOperatorAreRefused() {
		// 1002 lacks cycle pay and 2006 is not an operator channel, so both are refused with 6.
		// User info gives 3 for a non-operator and 1 for operator 1001 in this setup.
		assertEquals(6, cyclePay("1002", new PayChannelGeneral.ServerPayResult()));
		assertEquals(6, auth("2006"));
		assertEquals(3, userInfo("1002"));
		assertEquals(1, userInfo("1001"));
	}

	@Test
	public void payEngineHandsOnTheCurrentChannelsAnswer() {
		// PayEngine reads the activity and the current channel from CalberioPayment's statics, so
		// they are set directly, without init.
		CalberioPayment.mActivity = game;
		CalberioPayment.payment = new CalberioPayment();
		CalberioPayment.payment.strPayChannelId = "1001";
		PayEngine.startAuth(game, this.<AuthPermissionResult>game());
		assertEquals(1, code);
		PayEngine.getOperatorUserInfo(game, "1001", "app1", "appkey", this.<OperatorUserInfoReuslt>game());
		assertEquals(1, code);
		// Under 2006, cycle pay is refused with 6, and user info asked for 2006 gives 3.
		CalberioPayment.payment.strPayChannelId = "2006";
		PayEngine.startCyclePay(game, "order-1", "calberio", this.<CyclePayResult>game());
		assertEquals(6, code);
		PayEngine.getOperatorUserInfo(game, "2006", "app1", "appkey", this.<OperatorUserInfoReuslt>game());
		assertEquals(3, code);
	}
}
