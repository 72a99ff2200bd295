/*
 * Shows a dialog asking whether to leave a QR-code payment, with a leave button and a back-to-pay
 * button. The layout and button ids are looked up by name through ResouceLoad in onCreate. Callers
 * attach click handlers only after the dialog has been shown.
 */
package com.calberio.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.calberio.pay.util.ResouceLoad;

public class CalberioQrcodePayExitDialog extends AlertDialog {
	private com.renmevex.autofitviews.Button mBtnNo;
	private com.renmevex.autofitviews.Button mBtnYes;
	private Context mContext;


	public CalberioQrcodePayExitDialog(Context context,
			boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public CalberioQrcodePayExitDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public CalberioQrcodePayExitDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);  //Must add it. To the AlertDialog is displayed to the Window surface.

		getWindow().setContentView(ResouceLoad.getLayoutResource(mContext, "activity_qr_pay_exit"));

		setCancelable(false);
		setCanceledOnTouchOutside(false);
		
		// The buttons stay null until onCreate runs on the first show.
		mBtnYes = (com.renmevex.autofitviews.Button) findViewById(ResouceLoad.getIDResource(mContext, "btn_sure_to_leave"));
		mBtnNo = (com.renmevex.autofitviews.Button) findViewById(ResouceLoad.getIDResource(mContext, "btn_back_to_pay"));
	}


	public void setButtonYesListener(android.view.View.OnClickListener listener) {
		// Throws NullPointerException if called before the dialog has been shown, because mBtnYes
		// is still null.
		mBtnYes.setOnClickListener(listener);
	}

	public void setButtonNoListener(android.view.View.OnClickListener listener) {
		mBtnNo.setOnClickListener(listener);
	}
	
	@Override
	public void onBackPressed() {
		// setCancelable(false) makes the inherited back handling skip cancel, so this explicit
		// dismiss is what lets the back key close the dialog.
		this.dismiss();
		super.onBackPressed();
	}
}
