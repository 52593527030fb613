package com.renlazo.textonpichindi.views;

import android.content.Context;

/**
 * The layout collage kind: a collage layer whose addImage shows the image added.
 */
public class CollageLayoutView extends CollageView {
	public CollageLayoutView(Context context) {
		super(context);
	}
}
