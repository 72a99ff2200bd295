package com.calberio.pay.channel;

/**
 * STAND-IN for the YueMe operator billing SDK (1020), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelYueMe extends PayChannelVendorStandIn {
	public PayChannelYueMe() {
		super(PayChannelMan.PAY_CHANNEL_ID_YUEME, true);
	}
}
