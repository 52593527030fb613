// Software stand-in for the OpenGL renderer's view: the renderer itself is not rebuilt.
package com.renlazo.textonpichindi.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renlazo.textonpichindi.gles.filters.FilterGroup;

/**
 * Shows the image with the filter applied, fitted and centred. The filtered bitmap, at the image's
 * resolution, is what getGPUImage().getBitmapWithFilterApplied() gives for saving and previewing.
 */
public class MyGLESView extends View {
    private Bitmap image;
    private FilterGroup filter;
    private Bitmap filtered;
    private final GPUImage gpuImage = new GPUImage();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MyGLESView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        filtered = null;
        invalidate();
    }

    public void setFilter(FilterGroup filter) {
        this.filter = filter;
        filtered = null;
        invalidate();
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = gpuImage.getBitmapWithFilterApplied();
        if (b == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / b.getWidth(), (float) getHeight() / b.getHeight());
        float w = b.getWidth() * scale, h = b.getHeight() * scale;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        canvas.drawBitmap(b, null, new RectF(left, top, left + w, top + h), paint);
    }

    /** The filtered output of the view. */
    public class GPUImage {
        /** The image with the filter applied (computed once per change), or null with no image. */
        public Bitmap getBitmapWithFilterApplied() {
            if (filtered == null && image != null) {
                filtered = filter == null ? image : filter.apply(image);
            }
            return filtered;
        }
    }
}
