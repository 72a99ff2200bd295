package com.renmevex.autofitviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * STAND-IN for the maker's screen-scaling Button (not served by any registry): a plain
 * android.widget.Button, so layouts inflate it and the code finds it.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
