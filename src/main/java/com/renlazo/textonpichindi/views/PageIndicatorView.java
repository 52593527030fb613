package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.renlazo.textonpichindi.utils.Constants;

/**
 * A row of dots under the reward pager, one per page (Constants.LOCKED_ITEMS), the current one highlighted.
 */
public class PageIndicatorView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int dotColor;
	private final int currentColor;
	private final float radius;
	private int currentPage;

	/** dark: dark dots for a light background, otherwise light dots for a dark one. */
	public PageIndicatorView(Context context, boolean dark) {
		super(context);
		dotColor = dark ? 0xFFBDBDBD : 0x80FFFFFF;
		currentColor = dark ? 0xFF424242 : 0xFFFFFFFF;
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize((int) (radius * 3 * Constants.LOCKED_ITEMS.length), widthMeasureSpec),
				resolveSize((int) (radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = Constants.LOCKED_ITEMS.length;
		float step = radius * 3;
		float x = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPage ? currentColor : dotColor);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
