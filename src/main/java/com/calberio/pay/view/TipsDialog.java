/*
 * The base of the SDK's message dialogs. onCreate swaps in the layout named by the subclass and
 * finds the message text and two buttons by resource name. Subclasses call super.onCreate before
 * they touch mTvMessage.
 */
package com.calberio.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calberio.pay.util.ResouceLoad;

/**
 * The SDK's message dialogs, built like CalberioQrcodePayExitDialog: the layout named by the
 * subclass replaces AlertDialog's own, with a "message" text and "btn_yes" / "btn_no" buttons
 * (a layout may leave one out). Views exist only after the first show().
 */
abstract class TipsDialog extends AlertDialog {
	protected TextView mTvMessage;
	private View mBtnYes;
	private View mBtnNo;
	private String mLayoutName;

	TipsDialog(Context context, int theme, String layoutName) {
		super(context, theme);
		mLayoutName = layoutName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TYPE_SYSTEM_ALERT places the dialog above other windows, which requires the host app to
		// hold the system alert window permission.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// Called after super.onCreate so the named layout replaces AlertDialog's default content.
		getWindow().setContentView(ResouceLoad.getLayoutResource(getContext(), mLayoutName));
		mTvMessage = (TextView) findViewById(ResouceLoad.getIDResource(getContext(), "message"));
		mBtnYes = findViewById(ResouceLoad.getIDResource(getContext(), "btn_yes"));
		mBtnNo = findViewById(ResouceLoad.getIDResource(getContext(), "btn_no"));
	}

	public void setButtonYesListener(View.OnClickListener listener) {
		// Throws NullPointerException when called before the first show() or when the layout has
		// no btn_yes.
		mBtnYes.setOnClickListener(listener);
	}

	public void setButtonNoListener(View.OnClickListener listener) {
		// Throws NullPointerException in the same cases when btn_no is missing.
		mBtnNo.setOnClickListener(listener);
	}
}
