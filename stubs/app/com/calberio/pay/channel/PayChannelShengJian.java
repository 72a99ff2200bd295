package com.calberio.pay.channel;

/**
 * STAND-IN for the Shengjian pay SDK (1021), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelShengJian extends PayChannelVendorStandIn {
	public PayChannelShengJian() {
		super(PayChannelMan.PAY_CHANNEL_ID_SHENGJIAN, false);
	}
}
