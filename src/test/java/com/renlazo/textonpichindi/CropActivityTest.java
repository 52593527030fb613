/*
 * Runs CropActivity under Robolectric on a 400x200 JPEG whose left half is red and right half
 * blue. Each test launches the activity with that file's path as the "image" extra and lets the
 * main looper run. It then acts through views or the save and cancel handlers and checks the
 * result code and the static croppedBitmap and savedPath. Native graphics mode makes bitmap pixels
 * real, and the fixed screen qualifiers keep the view sizes the drag test computes with stable.
 */
package com.renlazo.textonpichindi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CropActivityTest {
	private File image;

	@Before
	public void writeImage() throws Exception {
		// Any AsyncTask the activity starts runs its background work at once on the calling
		// thread, so loading and saving finish inside the calls that start them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// 400x200: red left half, blue right half
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		for (int x = 200; x < 400; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, Color.BLUE);
			}
		}
		// JPEG is lossy, so pixel checks go through the thresholds in isRed rather than exact
		// colours.
		image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
	}

	private CropActivity start(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("image", path);
		CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
		// Runs posted work such as layout before the test reads view sizes.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private Bitmap save(CropActivity activity) {
		activity.save(null);
		shadowOf(getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// The crop is read from a static field, so it stays reachable after the activity finishes.
		return CropActivity.croppedBitmap;
	}

	private static boolean isRed(int pixel) {
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both 0; the last argument is the meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void saveGivesSquareCropOfFramedPixels() {
		// The default frame is a centred 200x200 square, covering image x 100..299: crop x 20 is
		// image x 120 (red) and crop x 180 is image x 280 (blue).
		Bitmap crop = save(start(image.getPath()));
		assertEquals(200, crop.getWidth());
		assertEquals(200, crop.getHeight());
		assertTrue(isRed(crop.getPixel(20, 100)));
		assertTrue(Color.blue(crop.getPixel(180, 100)) > 200 && !isRed(crop.getPixel(180, 100)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(CropActivity.savedPath, options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(200, options.outWidth);
		assertEquals(200, options.outHeight);
	}

	@Test
	public void freeRatioLetsACornerDragMakeANonSquareCrop() {
		CropActivity activity = start(image.getPath());
		activity.findViewById(R.id.freeAspectRatioRadioButton).performClick();
		View cropView = ((ViewGroup) activity.findViewById(R.id.cropViewLayout)).getChildAt(0);
		// Fit scale from image pixels to view pixels; the 200 pixel square frame's corner lies 100
		// image pixels right of and below the view centre.
		float scale = Math.min(cropView.getWidth() / 400f, cropView.getHeight() / 200f);
		// the square frame's bottom right corner, dragged left
		float x = cropView.getWidth() / 2f + 100 * scale, y = cropView.getHeight() / 2f + 100 * scale;
		touch(cropView, MotionEvent.ACTION_DOWN, x, y);
		// Moving 50 image pixels left should narrow the crop from 200 to 150; the delta of 1
		// allows for rounding through the scale.
		touch(cropView, MotionEvent.ACTION_MOVE, x - 50 * scale, y);
		touch(cropView, MotionEvent.ACTION_UP, x - 50 * scale, y);
		Bitmap crop = save(activity);
		assertEquals(150, crop.getWidth(), 1);
		assertEquals(200, crop.getHeight());
	}

	@Test
	public void rotationSwapsWidthAndHeight() {
		CropActivity activity = start(image.getPath());
		activity.findViewById(R.id.freeAspectRatioRadioButton).performClick();
		// Only a down event is sent, so the test depends on the rotate button acting on touch down
		// alone.
		touch(activity.findViewById(R.id.cropRotateRightImageButton), MotionEvent.ACTION_DOWN, 1, 1);
		Bitmap crop = save(activity);
		assertEquals(200, crop.getWidth());
		// The expected size is the whole 400x200 image turned a quarter.
		assertEquals(400, crop.getHeight());
		// turned clockwise: the left half is now on top
		assertTrue(isRed(crop.getPixel(100, 20)));
		assertTrue(!isRed(crop.getPixel(100, 380)));
	}

	@Test
	public void cancelLeavesTheLastResult() {
		Bitmap last = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		CropActivity.croppedBitmap = last;
		CropActivity.savedPath = "last.jpg";
		CropActivity activity = start(image.getPath());
		activity.cancel(null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertSame(last, CropActivity.croppedBitmap);
		assertEquals("last.jpg", CropActivity.savedPath);
	}

	@Test
	public void noImageShowsToastAndFinishes() throws Exception {
		// Text bytes under a .jpg name, so decoding fails however the file is named.
		File text = new File(image.getParent(), "not.jpg");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not an image".getBytes());
		}
		CropActivity activity = start(text.getPath());
		assertEquals("Unable to Load This Image !", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
