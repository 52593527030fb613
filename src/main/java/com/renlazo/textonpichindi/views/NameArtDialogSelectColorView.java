package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour swatch of the text dialog. Its colour is the android:tag (#RRGGBB) set in the layout; a
 * ring shows the selected swatch. A swatch with a background (the custom colour button) shows only
 * that background.
 */
public class NameArtDialogSelectColorView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color;

	public NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ring.setStyle(Paint.Style.STROKE);
		ring.setColor(0xff1565c0);
		if (getTag() != null) {
			color = Color.parseColor(getTag().toString());
		}
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		if (getBackground() == null) {
			paint.setColor(0xff9e9e9e);
			canvas.drawCircle(cx, cy, r * 0.7f, paint);
			paint.setColor(color);
			canvas.drawCircle(cx, cy, r * 0.65f, paint);
		}
		if (isSelected()) {
			ring.setStrokeWidth(r * 0.15f);
			canvas.drawCircle(cx, cy, r * 0.9f, ring);
		}
	}
}
