package com.calberio.pay.channel;

/**
 * STAND-IN for the Xiaomi pay SDK (1002), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelMI extends PayChannelVendorStandIn {
	public PayChannelMI() {
		super(PayChannelMan.PAY_CHANNEL_ID_MI, false);
	}
}
