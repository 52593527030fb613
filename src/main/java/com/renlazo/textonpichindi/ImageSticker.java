/*
 * Draws a bitmap on a canvas with position, per-axis scale, rotation, horizontal flip, 3D tilt,
 * transparency and tint, plus a frame with four corner icons when handles are shown. The
 * constructor sizes the sticker and derives base and current scale factors as sticker size over
 * bitmap size, and the scale setters keep those factors in step. draw builds one matrix for the
 * bitmap and a second one, without flip or tilt, that maps the bitmap's own corner array into the
 * screen corner fields. setPivot and resetPosition later read those fields to re-anchor the
 * position. updateCorners must therefore run before the first draw, as the constructor ensures.
 */
package com.renlazo.textonpichindi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.renlazo.textonpichindi.l.BitmapResources;
import com.renlazo.textonpichindi.l.ColorFilters;
import com.renlazo.textonpichindi.l.ImageUtils;

import java.io.Serializable;

/**
 * Bitmap sticker drawn onto a canvas, with handles for scaling, rotating,
 * deleting and flipping.
 */
public class ImageSticker extends Sticker implements Serializable {

	/**
	 * Passed to ImageUtils.isEnabled in the constructor to decide the enabled flag.
	 */
	private int type;
	/**
	 * Sticker Image Bitmap
	 */
	private Bitmap bitmap;
	/**
	 * tiltX
	 */
	private int tiltX;
	/**
	 * tiltY
	 */
	private int tiltY;
	/**
	 * Sticker Label
	 */
	private String label;
	/**
	 * Corner points of the bitmap in its own coordinates
	 */
	private float[] corners;
	/**
	 * flipScale<br/>
	 * 1 -> Normal<br/>
	 * -1 -> Flip
	 */
	private int flipScale = 1;
	private boolean selected;
	/**
	 * Reused by setPivot to undo the current rotation and scale; it is reset before each use.
	 */
	private Matrix inverseMatrix = new Matrix();
	/**
	 * Subtracted from 255 to give the bitmap alpha, so 0 is opaque and 255 is invisible.
	 */
	private int transparency = 0;

	private boolean enabled = true;
	private boolean locked = false;

	/**
	 * mapped Points -> New Corner Point After Applying Transformation
	 */
	private float[] mappedPoints = new float[8];

	/**
	 * The constructor sets its colour and 1-unit stroke, and draw sets its stroke style before
	 * drawing the frame.
	 */
	private Paint borderPaint = new Paint();
	/**
	 * These four drawables are the corner icons in draw: scale at bottom-right, rotate at
	 * top-right, delete at top-left and flip at bottom-left.
	 */
	private int scaleIconRes = R.drawable.scale_text;
	private int deleteIconRes = R.drawable.delete_text;
	private int rotateIconRes = R.drawable.rotate_text;
	private int flipIconRes = R.drawable.flip_text;
	/**
	 * Half the scale icon's width, measured once in the constructor with integer division;
	 * containsPoint uses it as a tolerance.
	 */
	private float iconHalfWidth;

	private int tint = 0;
	/**
	 * Carries the alpha and colour filter applied to the bitmap; the frame and icons do not use
	 * it.
	 */
	private Paint bitmapPaint = new Paint();
	/** User logos keep their own colours. */
	private boolean colorizable = true;
	/** Path of the saved crop a user image was made from, so a saved art can reload it. */
	private String cropData;
	private boolean userImage;

	/**
	 * Constructor ImageSticker<br>
	 * Used to create {@link ImageSticker} with Custom Height and width
	 * 
	 * @param c
	 *            Context
	 * @param x
	 *            X Coordinate of {@link ImageSticker}
	 * @param y
	 *            Y Coordinate of {@link ImageSticker}
	 * @param b
	 *            Image Bitmap to assign as the Sticker
	 * @param width
	 *            Width value for {@link ImageSticker}
	 * @param height
	 *            Height value for {@link ImageSticker}
	 * @param fixedCenter
	 *            whether scaling and rotation stay centred on the sticker
	 * @param type
	 *            sticker type
	 * @param autoFit
	 *            fit the size to the bitmap's aspect ratio
	 */
	public ImageSticker(Context c, float x, float y, Bitmap b, float width,
			float height, boolean fixedCenter, int type, boolean autoFit) {
		super(c);
		this.type = type;
		this.enabled = ImageUtils.isEnabled(type);
		this.fixedCenter = fixedCenter;
		stickerWidth = width;
		stickerHeight = height;
		// Handle size as a fraction of sticker size: 0.2 by default, and 0.4 for auto-fitted
		// bitmaps no more than 2:1.
		float ratio = 0.2f;
		if (autoFit) {
			// Both quotients are integer divisions. A 300x100 bitmap gives max(3, 0) = 3, which
			// takes the wide branch; a 150x100 bitmap gives max(1, 0) = 1, which takes the other
			// branch.
			float asp = Math.max(Math.abs(b.getWidth() / b.getHeight()),
					Math.abs(b.getHeight() / b.getWidth()));
			if (asp > 2) {
				// For elongated bitmaps the width is tripled and the shorter side follows the
				// bitmap ratio. With width 70 and a 300x100 bitmap, stickerWidth becomes 210 and
				// stickerHeight becomes 210 * 100 / 300 = 70.
				stickerWidth *= 3;
				stickerHeight = stickerWidth;
				if (b.getWidth() > b.getHeight()) {
					stickerHeight = stickerWidth * b.getHeight() / b.getWidth();
				} else {
					stickerWidth = stickerHeight * b.getWidth() / b.getHeight();
				}
			} else {
				// The height is kept and the width follows the ratio, so a height of 70 with a
				// 150x100 bitmap gives a width of 105.
				stickerWidth = stickerHeight * b.getWidth() / b.getHeight();
				ratio = 0.4f;
			}
		}

		setHandleHeight(stickerHeight * ratio);
		setHandleWidth(stickerWidth * ratio);
		iconHalfWidth = (BitmapResources.getBitmap(c, scaleIconRes).getWidth()) / 2;
		positionX = x;
		positionY = y;
		bitmap = b;
		// The scale maps bitmap pixels to sticker size, for example 210 / 300 = 0.7. The base
		// copies let applyScale multiply from this size instead of compounding.
		currentScaleY = stickerHeight / b.getHeight();
		currentScaleX = stickerWidth / b.getWidth();
		baseScaleY = currentScaleY;
		baseScaleX = currentScaleX;
		borderPaint.setStrokeWidth(ImageUtils.toPixels(c, 1));
		borderPaint.setColor(0xffaf21ef);
		// Needs the bitmap assigned just above, because the corner array is filled from its
		// dimensions.
		updateCorners();
	}

	/**
	 * Constructor ImageSticker<br>
	 * Used to create {@link ImageSticker} with default Height and width
	 * 
	 * @param c
	 *            Context
	 * @param x
	 *            X Coordinate of {@link ImageSticker}
	 * @param y
	 *            Y Coordinate of {@link ImageSticker}
	 * @param b
	 *            Image Bitmap to assign as the Sticker
	 * @param fixedCenter
	 *            whether scaling and rotation stay centred on the sticker
	 */
	public ImageSticker(Context c, float x, float y, Bitmap b, boolean fixedCenter) {
		// Delegates with a tint of 0.
		this(c, x, y, b, fixedCenter, 0);
	}

	public ImageSticker(Context c, float x, float y, Bitmap b, boolean fixedCenter,
			int tintValue) {
		// Uses a 70dp square, type 0 and auto-fit. The tint is applied afterwards because this()
		// must be the first statement.
		this(c, x, y, b, ImageUtils.dpToPx(70, c), ImageUtils.dpToPx(70, c), fixedCenter,
				0, true);
		setTintValue(tintValue);
	}

	public float getHandleHeight() {
		return handleHeight;
	}

	public float getHandleWidth() {
		return handleWidth;
	}

	public int getTransparency() {
		return transparency;
	}

	public int getType() {
		return type;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the screen corner fields to the unrotated box at the position, and fills corners with
	 * the bitmap's own pixel corners as x,y pairs in the order top-left, top-right, bottom-right,
	 * bottom-left. draw maps that array to the screen.
	 */
	public void updateCorners() {
		topLeftX = positionX;
		topLeftY = positionY;
		topRightX = positionX + stickerWidth;
		topRightY = positionY;
		bottomRightX = positionX + stickerWidth;
		bottomRightY = positionY + stickerHeight;
		bottomLeftX = positionX;
		bottomLeftY = positionY + stickerHeight;
		corners = new float[8];
		corners[0] = 0;
		corners[1] = 0;
		corners[2] = bitmap.getWidth();
		corners[3] = 0;
		corners[4] = bitmap.getWidth();
		corners[5] = bitmap.getHeight();
		corners[6] = 0;
		corners[7] = bitmap.getHeight();

	}

	public void setTiltX(int tiltX) {
		this.tiltX = tiltX;
	}

	/**
	 * Corners and scale factors stay as computed for the previous bitmap.
	 */
	public void setBitmap(Bitmap bmp) {
		this.bitmap = bmp;
	}

	/**
	 * draw Sticker Image
	 * 
	 * @param canvas
	 *            Instance of {@link Canvas} to Paint.
	 */
	public void draw(Canvas canvas, Context context) {

		// Without a bitmap nothing is drawn and the corner fields keep their last values.
		if (bitmap == null) {
			return;
		}
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setAlpha(255 - transparency);

		borderPaint.setAntiAlias(true);
		borderPaint.setFilterBitmap(true);
		// A flipScale of -1 mirrors the bitmap horizontally about its centre before scaling. With
		// fixedCenter, rotation is about half the sticker size, which is the middle of the scaled
		// bitmap while currentScale equals sticker size over bitmap size.
		Matrix m = new Matrix();
		// In pivot mode without fixedCenter, scale and rotation happen about pivotX/pivotY, using
		// the position that setPivot derived.
		if (usePivot) {
			m.preTranslate(positionX, positionY);
			if (fixedCenter) {
				m.postScale(flipScale, 1, positionX + bitmap.getWidth() / 2, positionY
						+ bitmap.getHeight() / 2);
				m.postScale(currentScaleX, currentScaleY, positionX, positionY);
				m.postRotate(angle, positionX + stickerWidth / 2f, positionY + stickerHeight / 2f);
			} else {
				m.postScale(flipScale, 1, positionX + bitmap.getWidth() / 2, positionY
						+ bitmap.getHeight() / 2);
				m.postScale(currentScaleX, currentScaleY, pivotX, pivotY);
				m.postRotate(angle, pivotX, pivotY);
			}
		} else {
			if (fixedCenter) {
				Log.d("Name Art", "isToDrawBaoundry   : " + currentScaleX + "  " + currentScaleY);
				m.preScale(flipScale, 1, bitmap.getWidth() / 2, bitmap
						.getHeight() / 2);
				m.postScale(currentScaleX, currentScaleY);
				m.postRotate(angle, stickerWidth / 2, stickerHeight / 2);
			} else {
				m.preScale(flipScale, 1, bitmap.getWidth() / 2, bitmap
						.getHeight() / 2);
				m.postScale(currentScaleX, currentScaleY);
				m.postRotate(angle);
				Log.d("Name Art", "draw: " + currentScaleX + "  " + currentScaleY);
			}
			m.postTranslate(positionX, positionY);

		}

		canvas.save();

		// The camera rotates about Y then X. The translations move the centre of the scaled bitmap
		// to the origin and back, so the tilt pivots on that centre.
		Matrix tiltMatrix = new Matrix();
		Camera camera = new Camera();
		camera.setLocation(0, 0, -16);
		camera.rotateY(tiltY);
		camera.rotateX(tiltX);
		camera.getMatrix(tiltMatrix);
		tiltMatrix.preTranslate(-(positionX + bitmap.getWidth() * currentScaleX / 2),
				-(positionY + bitmap.getHeight() * currentScaleY / 2));
		tiltMatrix.postTranslate(positionX + bitmap.getWidth() * currentScaleX / 2, positionY + bitmap.getHeight()
				* currentScaleY / 2);
		// The save/restore pair limits the tilt to the bitmap, leaving the frame and icons
		// untilted.
		canvas.concat(tiltMatrix);
		canvas.drawBitmap(bitmap, m, bitmapPaint);

		canvas.restore();

		// Same transform without flip or tilt, so the frame and corner fields follow the untilted
		// box. Flipping about the centre would not move the outline.
		Matrix M = new Matrix();
		if (usePivot) {
			M.preTranslate(positionX, positionY);
			if (fixedCenter) {
				M.preScale(currentScaleX, currentScaleY);
				M.postRotate(angle, positionX + stickerWidth / 2f, positionY + stickerHeight / 2f);
			} else {
				M.postScale(currentScaleX, currentScaleY, pivotX, pivotY);
				M.postRotate(angle, pivotX, pivotY);
			}
		} else {
			if (fixedCenter) {
				M.preScale(currentScaleX, currentScaleY);
				M.postRotate(angle, stickerWidth / 2, stickerHeight / 2);
			} else {
				M.preScale(currentScaleX, currentScaleY);
				M.postRotate(angle);
			}
			M.postTranslate(positionX, positionY);

		}
		// Each x,y pair of corners becomes one screen corner, in the order the corner fields are
		// assigned below.
		M.mapPoints(mappedPoints, corners);
		topLeftX = mappedPoints[0];
		topLeftY = mappedPoints[1];
		topRightX = mappedPoints[2];
		topRightY = mappedPoints[3];
		bottomRightX = mappedPoints[4];
		bottomRightY = mappedPoints[5];
		bottomLeftX = mappedPoints[6];
		bottomLeftY = mappedPoints[7];

		// Draw the border frame
		borderPaint.setStyle(Paint.Style.STROKE);

		// Handles are drawn only for fixed-centre stickers.
		if (showHandles) {
			M.reset();
			if (fixedCenter) {
				Path p = new Path();
				p.moveTo(topLeftX, topLeftY);
				p.lineTo(topRightX, topRightY);
				p.lineTo(bottomRightX, bottomRightY);
				p.lineTo(bottomLeftX, bottomLeftY);
				p.lineTo(topLeftX, topLeftY);
				canvas.drawPath(p, borderPaint);

				// Draw the handle icons at the corners
				Bitmap scaleIcon = BitmapResources.getBitmap(context, scaleIconRes);
				Bitmap rotateIcon = BitmapResources.getBitmap(context, rotateIconRes);
				Bitmap deleteIcon = BitmapResources.getBitmap(context, deleteIconRes);
				Bitmap flipIcon = BitmapResources.getBitmap(context, flipIconRes);
				Matrix M2 = new Matrix();
				// Shifting by half the icon size centres each icon on its corner before it is
				// rotated by the sticker angle around that corner.
				M2.preTranslate(bottomRightX - (scaleIcon.getWidth() >> 1), bottomRightY
						- (scaleIcon.getHeight() >> 1));
				M2.postRotate(angle, bottomRightX, bottomRightY);
				canvas.drawBitmap(scaleIcon, M2, null);

				M2.reset();
				M2.preTranslate(topRightX - (rotateIcon.getWidth() >> 1), topRightY
						- (rotateIcon.getHeight() >> 1));
				M2.postRotate(angle, topRightX, topRightY);
				canvas.drawBitmap(rotateIcon, M2, null);

				M2.reset();
				M2.preTranslate(topLeftX - (deleteIcon.getWidth() >> 1), topLeftY
						- (deleteIcon.getHeight() >> 1));
				M2.postRotate(angle, topLeftX, topLeftY);
				canvas.drawBitmap(deleteIcon, M2, null);

				M2.reset();
				M2.preTranslate(bottomLeftX - (flipIcon.getWidth() >> 1), bottomLeftY
						- (flipIcon.getHeight() >> 1));
				M2.postRotate(angle, bottomLeftX, bottomLeftY);
				canvas.drawBitmap(flipIcon, M2, null);
			}
		}

	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public void setScaleY(float scale) {
		super.setScaleY(scale);
		// Resets both base and current scale from the new height, so later applyScale calls
		// multiply from this size.
		baseScaleY = currentScaleY = stickerHeight / bitmap.getHeight();
	}

	@Override
	protected void setPivot(float x, float y) {
		super.setPivot(x, y);
		if (fixedCenter)
			return;
		// Maps the screen top-left back through the inverse rotation and 1/scale about the new
		// pivot, so redrawing about that pivot leaves the image in place. With angle 0, scale 2,
		// pivot (100,100) and top-left (60,60), the position becomes (80,80), and 100 + (80 - 100)
		// * 2 = 60 maps back.
		inverseMatrix.reset();
		float[] pivotTemp = new float[2];

		inverseMatrix.preRotate(360 - angle, x, y);
		inverseMatrix.postScale(1 / (currentScaleX), 1 / (currentScaleY), x, y);
		inverseMatrix.mapPoints(pivotTemp, new float[] { topLeftX, topLeftY });
		positionX = pivotTemp[0];
		positionY = pivotTemp[1];
		pivotX = x;
		pivotY = y;

	}

	public void setTiltY(int tiltY) {
		this.tiltY = tiltY;
	}

	public void onAlphaChanged(int alpha) {
	}

	/**
	 * Accepts a point when distanceTo falls inside a band set by the sticker size plus or minus
	 * the icon half width. For w = h = 70 and c = 24, the band is 2116 to 8836.
	 */
	public boolean containsPoint(float x, float y) {
		float w = stickerWidth;
		float h = stickerHeight;
		float c = iconHalfWidth;
		double dist = distanceTo(x, y);
		if (dist >= (h - c) * (w - c) && dist <= (h + c) * (w + c)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void applyScale(float scale) {
		// Calls the superclass setters directly, bypassing this class's setScaleX/setScaleY, so
		// the base scales stay fixed and scale acts relative to them. The current scales are then
		// read back from stickerWidth and stickerHeight.
		super.setScaleX(bitmap.getWidth() * baseScaleX * scale);
		super.setScaleY(bitmap.getHeight() * baseScaleY * scale);
		currentScaleX = stickerWidth / bitmap.getWidth();
		currentScaleY = stickerHeight / bitmap.getHeight();
	}

	public void setTint(int tint) {
		this.tint = tint;
		// Replaces the paint's colour filter on each call, so only the latest tint applies.
		bitmapPaint.setColorFilter(ColorFilters.create(0, 0, 0, tint));
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void setScaleX(float scale) {
		super.setScaleX(scale);
		baseScaleX = currentScaleX = stickerWidth / bitmap.getWidth();
	}

	/**
	 * Same effect as setTint.
	 */
	public void setTintValue(int tintValue) {
		this.tint = tintValue;
		setTint(tintValue);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setFlipScale(int flipScale) {
		this.flipScale = flipScale;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public void setHandleHeight(float height) {
		handleHeight = height;
	}

	public void setHandleWidth(float width) {
		handleWidth = width;
	}

	@Override
	protected void resetPosition() {
		// Outside fixed-centre mode, the position moves to the top-left corner from the last draw
		// and the pivot is cleared, so draw must have run first.
		if (fixedCenter)
			return;
		float x = topLeftX;
		float y = topLeftY;
		pivotX = 0;
		pivotY = 0;
		positionX = x;
		positionY = y;

	}

	public void flip() {
		// Toggles between 1 and -1; draw applies it as the horizontal scale.
		flipScale *= -1;
	}

	public int getTiltX() {
		return tiltX;
	}

	public int getTiltY() {
		return tiltY;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getLabel() {
		return label;
	}

	public int getTint() {
		return tint;
	}

	public int getFlipScale() {
		return flipScale;
	}

	public void setColorizable(boolean colorizable) {
		this.colorizable = colorizable;
	}

	public boolean isColorizable() {
		return colorizable;
	}

	public void setCropData(String cropData) {
		this.cropData = cropData;
	}

	public String getCropData() {
		return cropData;
	}

	public void setUserImage(boolean userImage) {
		this.userImage = userImage;
	}

	public boolean isUserImage() {
		return userImage;
	}
}
