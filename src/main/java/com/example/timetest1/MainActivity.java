/*
 * Fetches a time value through SystemTime and shows it: onCreate sets the layout and finds the
 * text view, then starts getServerTime, whose done callback writes the received long into that
 * view.
 */
package com.example.timetest1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import com.thtf.aios.SSO.SystemTime;

import org.cocos.RetroSnaker.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfqrcode);
		// Declared final so the anonymous listener below can capture it.
		final TextView textView = (TextView) this.findViewById(R.id.textView);
		SystemTime st = new SystemTime(this);
		st.getServerTime(new SystemTime.AsynTaskListener() {
			
			@Override
			public void done(long time) {
				Log.e("TEST", time+"1111");
				textView.setText(""+time);
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
