/*
 * Draws text centred on its position, rotated by the sticker angle, with colour, alpha, shadow,
 * font and alignment, plus a frame and three corner icons when handles are shown. Each draw
 * measures the widest line, caps it at the canvas width, builds a StaticLayout, then computes the
 * rotated corner points from the layout's size. The layout exists only after a draw, so
 * getTextHeight, getTextWidth and containsPoint need a draw to have run first. Border colour,
 * stroke colour, outline width, layout mode and the multiline flag are only stored and returned.
 */
package com.renlazo.textonpichindi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.renlazo.textonpichindi.l.BitmapResources;
import com.renlazo.textonpichindi.l.ImageUtils;

/**
 * Text sticker drawn onto a canvas, with handles for scaling, rotating and
 * deleting.
 */
public class TextSticker extends Sticker {

	/**
	 * Text to draw
	 */
	private String text;
	/**
	 * Border Color of Text
	 */
	private int borderColor = -1;
	/**
	 * Text alignment - Can be Center, left, right
	 */
	private Layout.Alignment alignment;
	/**
	 * Alpha of Text {Transparency} Value : 0-255
	 */
	private int alpha = 255;
	/**
	 * Shadow blur radius
	 */
	private float shadowRadius = 0;
	/**
	 * Shadow color
	 */
	private int shadowColor;
	/**
	 * Text Color
	 */
	private int textColor;
	/**
	 * To draw paint
	 */
	private Paint paint = new Paint();
	/**
	 * Rebuilt on every draw from the current text, paint and alignment.
	 */
	private StaticLayout textLayout;
	/**
	 * Outline Width
	 */
	private int outlineWidth = 0;
	private int layoutMode;
	private int strokeColor = -1;
	private String fontPath;
	/**
	 * Used for font assets, icon bitmaps and dp conversion.
	 */
	private Context context;
	/**
	 * multiline if it has more than one line
	 */
	private boolean multiline;
	/**
	 * Kept at or above 15dp by setTextSize.
	 */
	private float textSize;

	private int scaleIconRes = R.drawable.scale_text;
	private int deleteIconRes = R.drawable.delete_text;
	private int rotateIconRes = R.drawable.rotate_text;
	/**
	 * Copy of paint handed to StaticLayout, refreshed each draw.
	 */
	private TextPaint textPaint = new TextPaint();

	/**
	 * Constructor TextSticker<br>
	 * Used to create {@link TextSticker} centred on the screen
	 * 
	 * @param text
	 *            Text
	 * @param screenWidth
	 *            Width of Device
	 * @param screenHeight
	 *            Height of Device
	 * @param context
	 *            Context
	 */
	public TextSticker(String text, int screenWidth, int screenHeight,
			Context context) {
		super(context);
		this.context = context;
		this.text = text;
		// Starts at twice the 15dp minimum. The position is the screen centre, for example 1080 >>
		// 1 = 540.
		textSize = ImageUtils.dpToPx(15, context) * 2;
		paint.setTextSize(textSize);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		positionX = screenWidth >> 1;
		positionY = screenHeight >> 1;
		textColor = Color.BLACK;

	}

	public int getShadowColor() {
		return shadowColor;
	}

	public float getShadowRadius() {
		return shadowRadius;
	}

	public float getTextSize() {
		return textSize;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	public Layout.Alignment getAlignment() {
		return alignment;
	}

	/**
	 * @return the alignment
	 */
	public int getAlignmentCode() {
		// 2 is centre, 3 is opposite, and anything else, including null, is 1.
		if (alignment == Layout.Alignment.ALIGN_CENTER) {
			return 2;
		} else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
			return 3;
		} else {
			return 1;
		}

	}

	/**
	 * @return the multiline
	 */
	public boolean isMultiline() {
		return multiline;
	}

	public void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	/**
	 * Places the four corners of a box of the given size around the
	 * position, rotated by the sticker's angle.
	 */
	public void updateCorners(int width, int height) {
		topLeftX = positionX;
		topLeftY = positionY;
		topRightX = positionX;
		topRightY = positionY;
		bottomRightX = positionX;
		bottomRightY = positionY;
		bottomLeftX = positionX;
		bottomLeftY = positionY;
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		double diagonalAngle = Math.atan(halfWidth / halfHeight) * 180.0 / Math.PI;
		double halfDiagonal = (int) Math.sqrt(width * width + height * height) >> 1;
		// -0.017453293 turns degrees into radians with the sign flipped
		topRightX -= (float) (Math.sin((angle + diagonalAngle) * -0.017453293) * halfDiagonal);
		topRightY -= (float) (Math.cos((angle + diagonalAngle) * -0.017453293) * halfDiagonal);
		bottomLeftX -= (float) (Math.sin((angle + diagonalAngle + 180.0) * -0.017453293) * halfDiagonal);
		bottomLeftY -= (float) (Math.cos((angle + diagonalAngle + 180.0) * -0.017453293) * halfDiagonal);
		double otherDiagonalAngle = Math.atan(halfHeight / halfWidth) * 180.0 / Math.PI;
		bottomRightX -= (float) (Math.sin((angle + otherDiagonalAngle + 90.0) * -0.017453293) * halfDiagonal);
		bottomRightY -= (float) (Math.cos((angle + otherDiagonalAngle + 90.0) * -0.017453293) * halfDiagonal);
		topLeftX -= (float) (Math.sin((angle + otherDiagonalAngle + 270.0) * -0.017453293) * halfDiagonal);
		topLeftY -= (float) (Math.cos((angle + otherDiagonalAngle + 270.0) * -0.017453293) * halfDiagonal);
	}

	public void draw(Canvas canvas, Context context) {

		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		// The radius is clamped to 20, and the field itself is overwritten.
		if (shadowRadius > 20) {
			shadowRadius = 20;
		}

		paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
		paint.setColor(textColor);
		paint.setAlpha(alpha);
		float width = 0;

		// Keeps the widest line's measured width.
		for (String line : text.split("\n")) {
			float lineWidh = paint.measureText(line);
			if (width > lineWidh) {
				continue;
			}
			width = lineWidh;
		}
		// Lines wider than the canvas are capped to its width, and StaticLayout wraps them.
		if (width < canvas.getWidth()) {

		} else {
			width = canvas.getWidth();
		}

		textPaint.set(paint);
		// Line spacing multiplier 1, no extra spacing and no font padding.
		textLayout = new StaticLayout(text, textPaint, (int) width, alignment,
				1f, 0, false);
		// The corners depend on the layout height, so they are computed after the layout is built.
		updateCorners((int) width, textLayout.getHeight());
		Path textPath = new Path();

		textPath.moveTo(bottomLeftX, bottomLeftY);

		textPath.lineTo(bottomRightX, bottomRightY);
		Log.d("shadow radious", "" + shadowRadius);

		canvas.save();
		// Rotating about the position, then translating by half the layout size, centres the text
		// on the position.
		canvas.rotate(angle, positionX, positionY);
		canvas.translate(positionX - width / 2, positionY - textLayout.getHeight() / 2);
		textLayout.draw(canvas);
		canvas.restore();

		// The same paint draws the text, so its style goes to STROKE for the frame and back to
		// FILL at the end. The colour and alpha are set again at the next draw.
		if (showHandles) {
			paint.setStyle(Paint.Style.STROKE);
			textPath.reset();
			textPath.moveTo(topLeftX, topLeftY);
			textPath.lineTo(topRightX, topRightY);
			textPath.lineTo(bottomRightX, bottomRightY);
			textPath.lineTo(bottomLeftX, bottomLeftY);
			textPath.lineTo(topLeftX, topLeftY);
			paint.setColor(0xffaf21ef);
			canvas.drawPath(textPath, paint);
			textPath.reset();

			Bitmap close = BitmapResources.getBitmap(context, deleteIconRes);
			Bitmap scale = BitmapResources.getBitmap(context, scaleIconRes);
			Bitmap rotate = BitmapResources.getBitmap(context, rotateIconRes);
			Matrix m = new Matrix();
			m.preTranslate(topLeftX - (close.getWidth() >> 1),
					topLeftY - (close.getHeight() >> 1));
			m.postRotate(angle, topLeftX, topLeftY);
			canvas.drawBitmap(close, m, null);

			m.reset();
			m.preTranslate(topRightX - (scale.getWidth() >> 1),
					topRightY - (scale.getHeight() >> 1));
			m.postRotate(angle, topRightX, topRightY);
			// The rotate icon goes at top-right and the scale icon at bottom-right.
			canvas.drawBitmap(rotate, m, null);

			m.reset();
			m.preTranslate(bottomRightX - (rotate.getWidth() >> 1),
					bottomRightY - (rotate.getHeight() >> 1));
			m.postRotate(angle, bottomRightX, bottomRightY);
			canvas.drawBitmap(scale, m, null);

			paint.setStyle(Paint.Style.FILL);
		}
	}

	public void setAlignment(Layout.Alignment alignment) {
		this.alignment = alignment;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param outLineWidth
	 *            the outLineWidth to set
	 */
	public void setOutlineWidth(int outLineWidth) {
		this.outlineWidth = outLineWidth;

	}

	/**
	 * Loads the typeface from assets on every call; null restores the default typeface.
	 */
	public void setFontPath(String fontPath) {

		this.fontPath = fontPath;
		if (fontPath != null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(),
					fontPath);
			paint.setTypeface(tf);
		} else {
			paint.setTypeface(null);
		}

	}

	@Override
	public float getTextHeight() {
		// textLayout is null until the first draw.
		return textLayout.getHeight();
	}

	/**
	 * Set The Color of the Text
	 * 
	 * @param textColor
	 *            Int Value of color
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	// Check if a point (x,y) falls inside this sticker
	public boolean containsPoint(float x, float y) {
		// Accepts points whose distanceTo is at most (h + 2 + c) * (w + 2 + c). For a 300x80
		// layout with c = 24, that is 106 * 326 = 34556.
		int w = textLayout.getWidth();
		int h = textLayout.getHeight();
		int c = BitmapResources.getBitmap(context, scaleIconRes).getWidth() / 2;
		double dist = distanceTo(x, y);
		if (dist <= (h + 2 + c) * (w + 2 + c)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	void applyScale(float scale) {
		// Goes through setTextSize, so results below 15dp are ignored.
		setTextSize(baseScaleX * scale);
	}

	/**
	 * @param borderColor
	 *            the borderColor to set
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * @param multiline
	 *            the multiline to set
	 */
	public void setMultiline(boolean multiline) {
		this.multiline = multiline;
	}

	@Override
	public float getTextWidth() {
		return textLayout.getWidth();
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	/**
	 * Set the alpha of the Text
	 * 
	 * @param alpha
	 *            alpha value 0-255
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setShadowRadius(float shadowRadius) {
		this.shadowRadius = shadowRadius;
	}

	public void setAlignmentCode(int alignment) {
		this.alignment = alignment == 2 ? Layout.Alignment.ALIGN_CENTER
				: alignment == 3 ? Layout.Alignment.ALIGN_OPPOSITE
						: Layout.Alignment.ALIGN_NORMAL;
	}

	public void setTextSize(float textSize) {
		// Sizes under 15dp are dropped and the previous size is kept.
		if (textSize >= ImageUtils.dpToPx(15, context)) {
			this.textSize = textSize;
		}
	}

	public int getLayoutMode() {
		return layoutMode;
	}

	public int getOutlineWidth() {
		return outlineWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public String getFontPath() {
		return fontPath;
	}

	/**
	 * @return the character alpha
	 */
	public int getAlpha() {
		return alpha;
	}

}
