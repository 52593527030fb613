package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.textonpichindi.listeners.OnImagePickListener;

/**
 * The collage layer under the paint strokes and stickers: a plain (white) background that shows
 * the image put into it, fitted and centred. A touch on it asks the listener for an image there.
 */
public class CollageView extends View {
	private OnImagePickListener imagePickListener;
	private Bitmap image;

	public CollageView(Context context) {
		super(context);
	}

	public void setOnImagePickListener(OnImagePickListener listener) {
		imagePickListener = listener;
	}

	/** Shows the cropped image; the path is where it was saved. */
	public void setCroppedImage(Bitmap bitmap, String path) {
		image = bitmap;
		invalidate();
	}

	/** Shows the image file at path; the flag is not used by this layer. */
	public void addImage(String path, boolean fromCamera) {
		setCroppedImage(BitmapFactory.decodeFile(path), path);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && imagePickListener != null) {
			imagePickListener.onImagePick(event.getX(), event.getY());
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (image != null) {
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(image, matrix, null);
		}
	}
}
