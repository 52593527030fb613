package com.renlazo.textonpichindi.views;

import android.content.Context;

/**
 * The frame collage kind: a collage layer whose addImage shows the image added.
 */
public class CollageFrameView extends CollageView {
	public CollageFrameView(Context context) {
		super(context);
	}
}
