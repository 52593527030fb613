package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Font sample in the text dialogs: shows its text in the asset font whose path is its android:tag.
 */
public class MyCustomTextView extends TextView {

	public MyCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getTag() != null) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), getTag().toString()));
		}
	}
}
