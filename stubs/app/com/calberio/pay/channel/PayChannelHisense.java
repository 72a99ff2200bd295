package com.calberio.pay.channel;

/**
 * STAND-IN for the Hisense pay SDK (1015), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelHisense extends PayChannelVendorStandIn {
	public PayChannelHisense() {
		super(PayChannelMan.PAY_CHANNEL_ID_HISENSE, false);
	}
}
