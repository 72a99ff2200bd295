package com.calberio.pay.channel;

/**
 * STAND-IN for the Domy pay SDK (1004), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelDomy extends PayChannelVendorStandIn {
	public PayChannelDomy() {
		super(PayChannelMan.PAY_CHANNEL_ID_DOMY, false);
	}
}
