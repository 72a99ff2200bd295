package com.thtf.aios.SSO;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the operator's sign-on SDK time service (not served by any registry): answers
 * asynchronously, on the main thread, with this machine's clock.
 */
public class SystemTime {

	public interface AsynTaskListener {
		void done(long time);
	}

	public SystemTime(Context context) {
	}

	public void getServerTime(final AsynTaskListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.done(System.currentTimeMillis());
			}
		});
	}
}
