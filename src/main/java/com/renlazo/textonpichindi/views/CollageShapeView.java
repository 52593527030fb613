package com.renlazo.textonpichindi.views;

import android.content.Context;

/**
 * The shape collage kind: a collage layer whose addImage shows the image added.
 */
public class CollageShapeView extends CollageView {
	public CollageShapeView(Context context) {
		super(context);
	}
}
