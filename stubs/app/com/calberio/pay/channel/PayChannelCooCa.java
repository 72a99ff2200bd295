package com.calberio.pay.channel;

/**
 * STAND-IN for the Coocaa pay SDK (1006), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelCooCa extends PayChannelVendorStandIn {
	public PayChannelCooCa() {
		super(PayChannelMan.PAY_CHANNEL_ID_COOCA, false);
	}
}
