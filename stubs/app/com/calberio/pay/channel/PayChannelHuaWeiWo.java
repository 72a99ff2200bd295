package com.calberio.pay.channel;

/**
 * STAND-IN for the Huawei Wo operator billing SDK (1001), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelHuaWeiWo extends PayChannelVendorStandIn {
	public PayChannelHuaWeiWo() {
		super(PayChannelMan.PAY_CHANNEL_ID_HUAWEIWO, true);
	}
}
