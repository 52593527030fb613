/*
 * Robolectric tests, with native graphics, for the painting view at 200x200, run by feeding
 * onTouchEvent horizontal strokes and reading rendered pixels. The brush draws only once painting
 * or the magic brush is on. Brush and eraser keep separate sizes. Strokes can be undone and
 * redone, and can be saved to JSON and replayed to the same pixels.
 */
package com.renlazo.textonpichindi.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.textonpichindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {

	private static PaintView laidOut(PaintView v) {
		int spec=View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
		v.measure(spec, spec);
		v.layout(0, 0, 200, 200);
		return v;
	}

	private static Bitmap render(View v) {
		Bitmap b=Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Drags along y from x=20 to x=180; returns whether the view took the touch. */
	private static boolean drag(PaintView v, float y) {
		boolean taken=v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		for(int x=40;x<=180;x+=20){
			v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 180, y, 0));
		return taken;
	}

	/**
	 * Counts the non-transparent pixels in column x, which gives the thickness of a horizontal
	 * stroke crossing that column.
	 */
	private static int thickness(Bitmap b, int x) {
		int n=0;
		for(int y=0;y<200;y++){
			if(Color.alpha(b.getPixel(x, y))>0) n++;
		}
		return n;
	}

	private static PaintView view() {
		return laidOut(new PaintView(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void brushPaintsWiderWithSizeEraserClearsAndNoToolPassesTouches() {
		PaintView v=view();
		// With no tool on, the view does not take the touch and draws nothing.
		assertFalse(drag(v, 100));
		assertEquals(0, thickness(render(v), 100));

		v.setPainting(true);
		v.setPaintColor(Color.BLUE);
		v.setSize(10);
		assertTrue(drag(v, 40));
		assertEquals(Color.BLUE, render(v).getPixel(100, 40));
		int thin=thickness(render(v), 100);
		v.setSize(60);
		drag(v, 150);
		// A stroke drawn at size 60 must be more than three times as thick at column 100 as the
		// stroke drawn at size 10.
		assertTrue(thickness(render(v), 100)>thin*3);

		v.setErase(true);
		v.setSize(100);
		drag(v, 40);
		Bitmap b=render(v);
		// The size-100 eraser stroke along y=40 must clear the blue stroke there and leave the
		// stroke at y=150 untouched.
		assertEquals(0, Color.alpha(b.getPixel(100, 40)));
		assertEquals(Color.BLUE, b.getPixel(100, 150));
		// Setting the eraser size to 100 must not change the brush size, which stays at 60.
		assertEquals(60f, v.getPaintPercentageSize(), 0);
		assertEquals(100f, v.getEraserSizePercentage(), 0);
	}

	@Test
	public void undoRemovesLastStrokeAndRedoBringsItBack() {
		PaintView v=view();
		v.setPainting(true);
		drag(v, 40);
		drag(v, 150);
		v.undo();
		Bitmap b=render(v);
		assertTrue(Color.alpha(b.getPixel(100, 40))>0);
		assertEquals(0, Color.alpha(b.getPixel(100, 150)));
		v.redo();
		assertTrue(Color.alpha(render(v).getPixel(100, 150))>0);
	}

	@Test
	public void magicBrushStampsTheStyleImage() {
		PaintView v=view();
		v.setMagicBrush(true);
		v.setMagicBrushStyle(50);
		drag(v, 100);
		Bitmap style=BitmapFactory.decodeResource(v.getResources(), R.drawable.magic_brush_style50);
		// The test expects the rendered pixel at (20,100), where the drag starts, to equal the
		// style image's pixel at (12,12).
		assertEquals(style.getPixel(12, 12), render(v).getPixel(20, 100));
	}

	@Test
	public void savedStrokesReplayToTheSamePixels() {
		PaintView v=view();
		v.setPainting(true);
		v.setSmoothEdgePosition(80);
		drag(v, 40);
		v.setMagicBrush(true);
		drag(v, 150);
		v.setErase(true);
		drag(v, 100);

		PaintView copy=new PaintView(RuntimeEnvironment.getApplication());
		// The copy gets the saved data before it is laid out. It must still render exactly the
		// same pixels as the original, covering a smoothed brush stroke, a magic-brush stroke and
		// an eraser stroke.
		copy.setPaintDataFromJSON(v.getJSONPaintData());
		assertTrue(render(laidOut(copy)).sameAs(render(v)));
		// Passing null must clear every stroke.
		copy.setPaintDataFromJSON(null);
		assertEquals(0, thickness(render(copy), 20));
	}
}
