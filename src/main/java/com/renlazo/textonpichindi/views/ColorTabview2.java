/*
 * Draws a 12 by 9 colour grid and hands the colour of the touched cell to the listener. Drawing
 * and touch both get each cell's colour from colorAt, so the grid on screen and the colour sent
 * always match.
 */
package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.textonpichindi.listeners.OnColorSelectedListener;

/**
 * Colour palette: a top row of greys, then twelve hues from pale to dark. The colour under a touch
 * goes to the listener.
 */
public class ColorTabview2 extends View {
	private static final int COLS = 12, ROWS = 9;
	private final Paint paint = new Paint();
	private OnColorSelectedListener listener;

	public ColorTabview2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnView2ClickListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Row 0 runs from white at column 0 to black at column 11; column 6 gives 255 - 1530 / 11 =
	 * 116. Other rows take hue col × 30°, with saturation rising and brightness falling as the row
	 * goes down: row 1 is pale (0.25, 1), row 4 is full (1, 1) and row 8 is dark (1, 0.2).
	 */
	private static int colorAt(int col, int row) {
		if (row == 0) {
			int grey = 255 - col * 255 / (COLS - 1);
			return Color.rgb(grey, grey, grey);
		}
		return Color.HSVToColor(new float[]{col * 360f / COLS, Math.min(1f, row / 4f), Math.min(1f, (ROWS - row) / 5f)});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch is clamped to the grid, so a finger dragged past an edge picks the edge cell.
		int col = (int) Math.max(0, Math.min(COLS - 1, event.getX() * COLS / getWidth()));
		int row = (int) Math.max(0, Math.min(ROWS - 1, event.getY() * ROWS / getHeight()));
		if (listener != null) {
			listener.onColorSelected(colorAt(col, row));
		}
		// Every event is consumed, so moves keep sending colours, not just the first touch.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / (float) COLS, h = getHeight() / (float) ROWS;
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				paint.setColor(colorAt(col, row));
				canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, paint);
			}
		}
	}
}
