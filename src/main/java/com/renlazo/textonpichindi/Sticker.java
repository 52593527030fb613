package com.renlazo.textonpichindi;

import android.content.Context;

/**
 * Base of the text and image stickers: position, the four screen corners of the drawn box, angle,
 * size and scale, and the handles' state.
 */
public abstract class Sticker {
	public float positionX, positionY;
	public float topLeftX, topLeftY, topRightX, topRightY;
	public float bottomRightX, bottomRightY, bottomLeftX, bottomLeftY;
	public float angle;
	public boolean showHandles;
	/** Scaling and rotation stay centred on the sticker. */
	public boolean fixedCenter;
	public float stickerWidth, stickerHeight;
	public float handleWidth, handleHeight;
	public float baseScaleX = 1, baseScaleY = 1;
	public float currentScaleX = 1, currentScaleY = 1;
	public boolean usePivot;
	public float pivotX, pivotY;
	private int rotateX, rotateY;

	public Sticker(Context context) {
	}

	/**
	 * Sum of the four triangles between the point and the corners. It equals the box's area when
	 * the point is inside, and grows as the point moves out.
	 */
	public double distanceTo(float x, float y) {
		return triangle(x, y, topLeftX, topLeftY, topRightX, topRightY)
				+ triangle(x, y, topRightX, topRightY, bottomRightX, bottomRightY)
				+ triangle(x, y, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY)
				+ triangle(x, y, bottomLeftX, bottomLeftY, topLeftX, topLeftY);
	}

	private static double triangle(float x, float y, float x1, float y1, float x2, float y2) {
		return Math.abs((x1 - x) * (y2 - y) - (x2 - x) * (y1 - y)) / 2.0;
	}

	public float getTextWidth() {
		return stickerWidth;
	}

	public float getTextHeight() {
		return stickerHeight;
	}

	/** Scales the sticker by the factor, relative to its base size. */
	abstract void applyScale(float scale);

	public void setScaleX(float width) {
		stickerWidth = width;
	}

	public void setScaleY(float height) {
		stickerHeight = height;
	}

	protected void setPivot(float x, float y) {
		pivotX = x;
		pivotY = y;
	}

	protected void resetPosition() {
	}

	public void setRotateZ(int angle) {
		this.angle = angle;
	}

	public void setRotateX(int rotateX) {
		this.rotateX = rotateX;
	}

	public void setRotateY(int rotateY) {
		this.rotateY = rotateY;
	}

	public int getRotateX() {
		return rotateX;
	}

	public int getRotateY() {
		return rotateY;
	}
}
