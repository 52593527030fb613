package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.textonpichindi.listeners.OnPositionChangeListener;

/**
 * Horizontal 0..100 slider: a track and a thumb. Dragging moves the thumb and reports the new
 * percentage; setThumb moves it without a report.
 */
public class NameArtPopUpSliderView extends View {
	protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float percentage;
	private OnPositionChangeListener listener;

	public NameArtPopUpSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(0xff90a4ae);
		thumbPaint.setColor(0xff1565c0);
	}

	public void setOnPositionChangeListener(OnPositionChangeListener listener) {
		this.listener = listener;
	}

	public void setThumb(float percentage) {
		this.percentage = Math.max(0, Math.min(100, percentage));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// keeps a pager or scroller around the slider from taking the drag
		getParent().requestDisallowInterceptTouchEvent(true);
		float inset = getHeight() / 2f;
		setThumb((event.getX() - inset) * 100f / (getWidth() - 2 * inset));
		if (listener != null) {
			listener.onPositionChanged(percentage);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = getHeight() / 2f;
		canvas.drawRect(inset, inset - inset / 4, getWidth() - inset, inset + inset / 4, trackPaint);
		canvas.drawCircle(inset + (getWidth() - 2 * inset) * percentage / 100f, inset, inset * 0.8f, thumbPaint);
	}
}
