package com.renlazo.textonpichindi.views;

import android.content.Context;

/**
 * The photo collage kind: a collage layer whose addImage shows the image added.
 */
public class CollagePhotoView extends CollageView {
	public CollagePhotoView(Context context) {
		super(context);
	}
}
