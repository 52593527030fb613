package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The 0..100 slider on a hue track (red through the colour wheel back to red).
 */
public class NameArtPopUpSliderViewColorize extends NameArtPopUpSliderView {

	public NameArtPopUpSliderViewColorize(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		trackPaint.setShader(new LinearGradient(h / 2f, 0, w - h / 2f, 0, new int[]{0xffff0000, 0xffffff00,
				0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000}, null, Shader.TileMode.CLAMP));
	}
}
