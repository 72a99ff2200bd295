/*
 * A TipsDialog with the cycle_pay_layout layout and the default theme; callers attach the button
 * actions after show().
 */
package com.calberio.pay.view;

import android.content.Context;

/**
 * Offers the monthly subscription: yes pays, no plays the trial.
 */
public class CyclePayDialog extends TipsDialog {

	public CyclePayDialog(Context context) {
		super(context, 0, "cycle_pay_layout");
	}
}
