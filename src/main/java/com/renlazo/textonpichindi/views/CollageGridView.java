package com.renlazo.textonpichindi.views;

import android.content.Context;

/**
 * The grid collage kind: a collage layer whose addImage shows the image added.
 */
public class CollageGridView extends CollageView {
	public CollageGridView(Context context) {
		super(context);
	}
}
