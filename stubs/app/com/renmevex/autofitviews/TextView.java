package com.renmevex.autofitviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * STAND-IN for the maker's screen-scaling TextView (not served by any registry): a plain
 * android.widget.TextView, so layouts inflate it and the code finds it.
 */
public class TextView extends android.widget.TextView {

	public TextView(Context context) {
		super(context);
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
