/*
 * A one-message dialog that back and outside touches cannot close, so its button is the only way
 * out.
 */
package com.calberio.pay.view;

import android.content.Context;
import android.os.Bundle;

/**
 * Shows one message with a single button (btn_no).
 */
public class ErrorTipsDialog extends TipsDialog {
	private int mMessageResId;

	public ErrorTipsDialog(Context context, int theme, int messageResId) {
		super(context, theme, "error_tips_dialog_layout");
		mMessageResId = messageResId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, since it creates mTvMessage.
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mTvMessage.setText(mMessageResId);
	}
}
