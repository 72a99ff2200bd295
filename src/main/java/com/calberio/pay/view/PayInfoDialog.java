/*
 * Fills the offer's message from a CycleZoneEntity's name and price and wires both buttons inside
 * onCreate, so no caller needs to set them. Pressing yes reads CalberioPayment.payment, so init
 * must have run. The payment's result arrives later and is shown as a short toast chosen by the
 * result code.
 */
package com.calberio.pay.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calberio.pay.callback.CalbeRioCallBack;
import com.calberio.pay.control.CalberioPayment;
import com.calberio.pay.control.PayEngine;
import com.calberio.pay.entity.CycleZoneEntity;
import com.calberio.pay.entity.CyclePayResult;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.ResouceLoad;

/**
 * The monthly zone's offer to a player of a game that is not a monthly game: yes starts the
 * monthly payment on the current channel and reports its result in a toast, no closes it.
 */
public class PayInfoDialog extends TipsDialog {
	private String mPayChannelId;
	private CycleZoneEntity mCycleZoneEntity;

	public PayInfoDialog(Context context, String payChannelId, CycleZoneEntity cycleZoneEntity) {
		super(context, 0, "pay_info_dialog");
		mPayChannelId = payChannelId;
		mCycleZoneEntity = cycleZoneEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, since it creates mTvMessage and the buttons used below.
		// cyclePrice must be an integer string, because an empty one makes Integer.valueOf throw.
		super.onCreate(savedInstanceState);
		// cyclePrice is in hundredths, as goods prices are: "1500" shows as 15.0.
		mTvMessage.setText(getContext().getString(ResouceLoad.getStringResource(getContext(), "pay_info_message"),
				mCycleZoneEntity.cycleTopicName, String.valueOf(Integer.valueOf(mCycleZoneEntity.cyclePrice) / 100.00)));

		setButtonYesListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				LogUtil.d("PayInfoDialog cycle pay on " + mPayChannelId);
				// The current time in milliseconds becomes the cycle order id, and the config's
				// pay channel name becomes the child channel.
				PayEngine.startCyclePay(getContext(), String.valueOf(System.currentTimeMillis()),
						CalberioPayment.payment.configInfo.getPayChannel(), new CalbeRioCallBack<CyclePayResult>() {
							@Override
							public void onCalberioCallBack(int resultCode, CyclePayResult result) {
								// Code 0 picks the success string; every other code, negative ones
								// included, picks the failure string.
								String name = resultCode == 0 ? "cycle_pay_success_1" : "cycle_pay_failed";
								Toast.makeText(getContext(), ResouceLoad.getStringResource(getContext(), name),
										Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
		setButtonNoListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
