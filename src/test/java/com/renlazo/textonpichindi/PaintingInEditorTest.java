/*
 * Drives the paint and magic-brush tools of the editor and checks the results by drawing the
 * PaintView into a bitmap with shot. Field initialisers start a fresh CreateTextActivity and keep
 * its PaintView and size. stroke drags across from 10% to 90% of the width at a given y, and
 * thickness counts painted rows in the middle column. undoRedo clicks a child of undoRedoLayout by
 * index.
 */
package com.renlazo.textonpichindi;

import static com.renlazo.textonpichindi.EditorDriver.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renlazo.textonpichindi.views.EditorCanvasView;
import com.renlazo.textonpichindi.views.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingInEditorTest {
	/**
	 * JUnit builds a new instance for every test, so each test gets its own activity.
	 */
	private final CreateTextActivity a=start();
	private final PaintView paint=field(a, "paintView");
	/**
	 * w and h are read once, before any tool panel opens. Later size changes of the PaintView do
	 * not update them.
	 */
	private final int w=paint.getWidth(), h=paint.getHeight();

	private static Bitmap shot(View v) {
		Bitmap b=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	private void stroke(float y) {
		drag(paint, w*.1f, y, w*.9f, y);
	}

	/**
	 * Counts the rows with non-zero alpha in column w/2 over 120 rows centred on y0. For example,
	 * y0=100 scans rows 40 to 159. A stroke thicker than 120 rows still counts as 120.
	 */
	private int thickness(int y0) {
		Bitmap b=shot(paint);
		int n=0;
		for(int y=y0-60;y<y0+60;y++){
			if(Color.alpha(b.getPixel(w/2, y))>0) n++;
		}
		return n;
	}

	/**
	 * Child 0 undoes and child 1 redoes, as the eraser steps below show.
	 */
	private void undoRedo(int i) {
		((ViewGroup) a.findViewById(R.id.undoRedoLayout)).getChildAt(i).performClick();
	}

	@Test
	public void brushColourSizeEraserUndoRedo() {
		tap(a.findViewById(R.id.naBtnPaint));
		tap(a.findViewById(R.id.naBtnPaintColorPicker));
		View palette=latestDialog().findViewById(R.id.colorView);
		// column 8 of 12, row 4 of 9: pure blue
		touch(palette, MotionEvent.ACTION_UP, palette.getWidth()*8.5f/12, palette.getHeight()*4.5f/9);
		latestDialog().findViewById(R.id.colorDialogOK).performClick();
		stroke(h/4);
		// x takes the values 0.2, 0.4, 0.6 and 0.8, all inside the stroke's 0.1 to 0.9 span.
		for(float x=.2f;x<.9f;x+=.2f){
			assertEquals(Color.BLUE, shot(paint).getPixel((int) (w*x), h/4));
		}
		int thin=thickness(h/4);
		View size=a.findViewById(R.id.paintSizeSliderView);
		// A touch at the slider's right end sets the largest size, so the next stroke must be more
		// than three times as thick as the first.
		touch(size, MotionEvent.ACTION_UP, size.getWidth(), 1);
		stroke(h/2);
		assertTrue(thickness(h/2)>thin*3);

		// Erasing along the first stroke must remove it completely, while the thick stroke at h/2
		// stays blue.
		tap(a.findViewById(R.id.btnPaintErase));
		stroke(h/4);
		assertEquals(0, thickness(h/4));
		assertEquals(Color.BLUE, shot(paint).getPixel(w/2, h/2));
		// Undo must bring back the thin stroke at its exact thickness, and redo must erase it
		// again.
		undoRedo(0);
		assertEquals(thin, thickness(h/4));
		undoRedo(1);
		assertEquals(0, thickness(h/4));
	}

	@Test
	public void magicBrushStampsTheChosenStyleAndMarksOnlyIt() {
		tap(a.findViewById(R.id.naBtnMagicBrush));
		tap(a.findViewById(R.id.btn_magic_paint_brush_style_image));
		a.findViewById(R.id.magicBrushStyle52).performClick();
		// The chosen style gets a GradientDrawable background as its mark, while style 1 keeps a
		// colour background with zero alpha.
		assertTrue(a.findViewById(R.id.magicBrushStyle52).getBackground() instanceof GradientDrawable);
		assertEquals(0, Color.alpha(((ColorDrawable) a.findViewById(R.id.magicBrushStyle1).getBackground()).getColor()));
		stroke(h/2);
		Bitmap style=BitmapFactory.decodeResource(a.getResources(), R.drawable.magic_brush_style52);
		// The paint at the stroke's start point must equal the centre pixel of the style image.
		assertEquals(style.getPixel(style.getWidth()/2, style.getHeight()/2), shot(paint).getPixel((int) (w*.1f), h/2));
	}

	@Test
	public void paintingKeepsStickersStillAndBackTurnsItOff() {
		EditorCanvasView canvas=field(a, "stickerTextCanvas");
		View editing=a.findViewById(R.id.editingLayout);
		// The sticker is added straight to the canvas, so the paint-mode drag below runs over it.
		canvas.addSticker(R.drawable.magic_brush_style1);
		Sticker s=canvas.getStickers().get(0);
		float x=s.positionX, cx=w/2f, cy=h/2f;
		tap(a.findViewById(R.id.naBtnPaint));
		drag(editing, cx, cy, cx+40, cy);
		// In paint mode the drag paints instead of moving the sticker: its x stays put, and a
		// pixel halfway along the drag is painted.
		assertEquals(x, s.positionX, 0);
		assertTrue(Color.alpha(shot(paint).getPixel((int) cx+20, (int) cy))>0);

		a.onBackPressed();
		drag(editing, cx, cy, cx+40, cy);
		// After back, the same drag moves the sticker by 40 px, within 1, and the paint data still
		// holds one stroke.
		assertEquals(x+40, s.positionX, 1);
		assertEquals(1, paint.getJSONPaintData().size());
	}

	@Test
	public void strokesSavedWithAnArtComeBackWhenOpened() {
		tap(a.findViewById(R.id.naBtnPaint));
		stroke(h/3);
		String path=a.saveNameArt("Paint.jpg");
		// The second editor starts with the extras "is path there" set to true and path_string set
		// to the path returned by saveNameArt, so it opens the saved art.
		PaintView opened=field(start("is path there", true, "path_string", path), "paintView");
		// the paint panel made the first editor's canvas shorter, so the top 300 rows are compared
		assertEquals(Color.RED, shot(paint).getPixel(w/2, h/3));
		// The default brush paints red at the stroke.
		assertTrue(Bitmap.createBitmap(shot(opened), 0, 0, w, 300).sameAs(Bitmap.createBitmap(shot(paint), 0, 0, w, 300)));
	}
}
