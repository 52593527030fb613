package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Shows a bitmap fitted in the view under a crop frame: drag inside the frame to move it, drag a
 * corner to resize it. The frame keeps its aspect ratio (width / height) unless that is 0.
 */
public class CropView extends View {
	private static final int MOVE = 4;
	private Bitmap bitmap;
	private final RectF imageRect = new RectF();
	private final RectF frame = new RectF();
	private float aspectRatio;
	private final float handle;
	private int dragged = -1;
	private float lastX, lastY;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		handle = 24 * getResources().getDisplayMetrics().density;
		shadePaint.setColor(0xAA000000);
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStrokeWidth(handle / 12);
	}

	/** 0 frees the frame; any other ratio reshapes it about its centre and keeps it so. */
	public void setAspectRatio(float ratio) {
		aspectRatio = ratio;
		if (ratio > 0 && !frame.isEmpty()) {
			float w = Math.min(frame.width(), frame.height() * ratio), h = w / ratio;
			frame.set(frame.centerX() - w / 2, frame.centerY() - h / 2, frame.centerX() + w / 2, frame.centerY() + h / 2);
			invalidate();
		}
	}

	public void rotateLeft() {
		rotate(-90);
	}

	public void rotateRight() {
		rotate(90);
	}

	private void rotate(float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		fitImage();
		invalidate();
	}

	/** JPEG bytes of the framed part of the image, at the image's own resolution. */
	public byte[] getCropB() {
		float scale = bitmap.getWidth() / imageRect.width();
		int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
		int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
		int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
		int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
		if (aspectRatio > 0) {
			width = Math.min(width, Math.round(height * aspectRatio));
			height = Math.max(1, Math.round(width / aspectRatio));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(bitmap, left, top, width, height).compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Fits the image in the view and puts the largest frame of the ratio in its middle. */
	private void fitImage() {
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
		imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		frame.set(imageRect);
		setAspectRatio(aspectRatio);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// the activity recycles the source bitmap once the crop is taken
		if (bitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
		canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
		canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
		framePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(frame, framePaint);
		framePaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < 4; i++) {
			canvas.drawCircle(cornerX(i), cornerY(i), handle / 4, framePaint);
		}
	}

	/** Corners 0..3 go clockwise from the top left. */
	private float cornerX(int corner) {
		return corner == 1 || corner == 2 ? frame.right : frame.left;
	}

	private float cornerY(int corner) {
		return corner >= 2 ? frame.bottom : frame.top;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragged = frame.contains(x, y) ? MOVE : -1;
				for (int i = 0; i < 4; i++) {
					if (Math.abs(x - cornerX(i)) < handle && Math.abs(y - cornerY(i)) < handle) {
						dragged = i;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragged == MOVE) {
					frame.offset(clamp(x - lastX, imageRect.left - frame.left, imageRect.right - frame.right),
							clamp(y - lastY, imageRect.top - frame.top, imageRect.bottom - frame.bottom));
				} else if (dragged >= 0) {
					resize(x, y);
				}
				invalidate();
				break;
			default:
				dragged = -1;
		}
		lastX = x;
		lastY = y;
		return dragged >= 0;
	}

	/** Moves the dragged corner towards the point; the opposite corner stays put. */
	private void resize(float x, float y) {
		float sx = dragged == 1 || dragged == 2 ? 1 : -1, sy = dragged >= 2 ? 1 : -1;
		float ox = cornerX((dragged + 2) % 4), oy = cornerY((dragged + 2) % 4);
		float maxW = sx > 0 ? imageRect.right - ox : ox - imageRect.left;
		float maxH = sy > 0 ? imageRect.bottom - oy : oy - imageRect.top;
		float w = clamp((x - ox) * sx, handle, maxW), h = clamp((y - oy) * sy, handle, maxH);
		if (aspectRatio > 0) {
			w = clamp(Math.max(w, h * aspectRatio), handle, Math.min(maxW, maxH * aspectRatio));
			h = w / aspectRatio;
		}
		frame.set(Math.min(ox, ox + sx * w), Math.min(oy, oy + sy * h), Math.max(ox, ox + sx * w), Math.max(oy, oy + sy * h));
	}

	/** The bound max wins over min, so a frame never leaves a tiny image. */
	private static float clamp(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}
}
