package com.renmevex.autofitviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * STAND-IN for the maker's screen-scaling ImageView (not served by any registry): a plain
 * android.widget.ImageView, so layouts inflate it and the code finds it.
 */
public class ImageView extends android.widget.ImageView {

	public ImageView(Context context) {
		super(context);
	}

	public ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
