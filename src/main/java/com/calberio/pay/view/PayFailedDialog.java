/*
 * Shows a payment-failure dialog with one message and one confirm button. Its views are looked up
 * by name through ResouceLoad in onCreate. Before the first show, setMessage does nothing, while
 * setButtonYesListener throws.
 */
package com.calberio.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.renmevex.autofitviews.Button;
import com.renmevex.autofitviews.TextView;
import com.calberio.pay.util.ResouceLoad;

public class PayFailedDialog extends AlertDialog {
	private TextView mTvMsg;
	private Button mBtnYes;
	
	public PayFailedDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public PayFailedDialog(Context context, int theme) {
		super(context, theme);
	}

	public PayFailedDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Because cancel is turned off below, only code attached to the yes button, or a call to
		// dismiss, closes this dialog.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);  //Must add it. To the AlertDialog is displayed to the Window surface.
		getWindow().setContentView(ResouceLoad.getLayoutResource(getContext(), "pay_failed_layout"));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mTvMsg = (TextView) findViewById(ResouceLoad.getIDResource(getContext(), "message"));
		mBtnYes = (Button) findViewById(ResouceLoad.getIDResource(getContext(), "btn_yes"));
	}

	public void setMessage(int argResId) {
		// mTvMsg is null until onCreate, so a message set before show is dropped rather than kept
		// for later.
		if(mTvMsg != null){
			// The int overload treats its argument as a string resource id, not as a number to
			// display.
			mTvMsg.setText(argResId);
		}
	}

	public void setMessage(String argMessage) {
		if(mTvMsg != null){
			mTvMsg.setText(argMessage);
		}
	}

	public void setButtonYesListener(android.view.View.OnClickListener listener) {
		// There is no null guard here, so calling this before the dialog is shown throws
		// NullPointerException.
		mBtnYes.setOnClickListener(listener);
	}


}
