/*
 * Robolectric tests, with native graphics, for the sticker editing canvas, which is laid out at
 * 400x400 and driven by synthetic touch events. They cover selecting and dragging, the corner
 * handles (flip, rotate, scale and delete), hit-testing of a rotated sticker, editing text on a
 * second tap, and reordering layers through LayerAdapter. The tests read back sticker fields and
 * drawn pixels. JUnit builds a fresh instance for each test method, so every test starts with an
 * empty view and an empty log.
 */
package com.renlazo.textonpichindi.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.textonpichindi.ImageSticker;
import com.renlazo.textonpichindi.R;
import com.renlazo.textonpichindi.Sticker;
import com.renlazo.textonpichindi.TextSticker;
import com.renlazo.textonpichindi.l.BitmapResources;
import com.renlazo.textonpichindi.layers.LayerAdapter;
import com.renlazo.textonpichindi.layers.LayerTouchCallback;
import com.renlazo.textonpichindi.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCanvasViewTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final StringBuilder log = new StringBuilder();
	/**
	 * The anonymous subclass appends "none " to log each time onNothingSelected runs, so a test
	 * can count the calls by comparing strings.
	 */
	private final EditorCanvasView view = new EditorCanvasView(ctx) {
		@Override
		public void onNothingSelected() {
			log.append("none ");
		}
	};

	public EditorCanvasViewTest() {
		layout(view, 400, 400);
	}

	/**
	 * EXACTLY specs force the measured size to w x h whatever the view asks for, and layout places
	 * it at the origin, as a real parent would do before touches or drawing.
	 */
	private static void layout(View v, int w, int h) {
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	/**
	 * Down and event times are 0 and meta state is 0. dispatchTouchEvent goes through the full
	 * dispatch path, so setTouchEnable can refuse the event, and its result says whether the event
	 * was consumed.
	 */
	private boolean touch(View v, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean handled = v.dispatchTouchEvent(e);
		e.recycle();
		return handled;
	}

	private void tap(float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Only one move step is sent, so the whole displacement arrives in a single ACTION_MOVE.
	 */
	private void drag(float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
	}

	/**
	 * Both stock stickers cover the centre of the canvas, so the pixel at (200,200) shows
	 * whichever sticker is drawn last.
	 */
	private int centrePixel() {
		Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b.getPixel(200, 200);
	}

	@Test
	public void touchSelectsTopmostDragMovesAndNothingClears() {
		view.addSticker(Constants.STICKERS[0]);
		view.addSticker(Constants.STICKERS[1]);
		Sticker top = view.getStickers().get(1);
		// (10,10) lies outside the centred stickers, so this tap must clear the selection and fire
		// onNothingSelected exactly once.
		tap(10, 10);
		assertNull(view.getSelectedCharcterOrText());
		assertEquals("none ", log.toString());
		// The drag starts on both stickers, and only the later-added one must take it. Its left
		// and top edges start at 165 and move by (50,30): 165+50=215 and 165+30=195.
		drag(200, 200, 250, 230);
		assertSame(top, view.getSeletectedSticker());
		assertEquals(215, top.positionX, 0.01);
		assertEquals(195, top.positionY, 0.01);
		assertTrue(top.showHandles);
		// the off-canvas touch the activity sends before saving
		touch(view, MotionEvent.ACTION_DOWN, -1100, -100);
		assertNull(view.getSelectedCharcterOrText());
		// With touch disabled, dispatch reports the event as not handled and the selection stays
		// empty.
		view.setTouchEnable(false);
		assertTrue(!touch(view, MotionEvent.ACTION_DOWN, 250, 230));
		assertNull(view.getSelectedCharcterOrText());
	}

	@Test
	public void handlesFlipRotateScaleAndDelete() {
		view.addSticker(Constants.STICKERS[0]); // 70x70 with corners 165..235
		ImageSticker s = view.getSeletectedSticker();
		// This tap lands on the bottom-left corner handle, and the expected result is a flip scale
		// of -1.
		tap(165, 235);
		assertEquals(-1, s.getFlipScale());
		// Measured from the centre (200,200), the handle goes from (35,-35) to (35,35), which is a
		// quarter turn clockwise in screen coordinates, so the angle becomes 90.
		drag(235, 165, 235, 235); // top-right turned a quarter about the centre
		assertEquals(90, s.angle, 0.01);
		drag(165, 235, 130, 270); // bottom-right, now at the lower left, twice as far out
		// The handle's distance from the centre grows from 35*sqrt2 to 70*sqrt2, so the width
		// doubles from 70 to 140. The centre stays at 200, so the left edge becomes 200-70=130.
		assertEquals(140, s.stickerWidth, 0.01);
		assertEquals(130, s.positionX, 0.01);
		// With a half-size of 70, the top-left corner turned 90 degrees sits at (200+70, 200-70).
		// Tapping there deletes the sticker and leaves nothing selected.
		tap(270, 130); // top-left, now at the upper right
		assertTrue(view.getStickers().isEmpty());
		assertNull(view.getSelectedCharcterOrText());
	}

	@Test
	public void pointJustOutsideRotatedStickerIsNotInside() {
		view.addImageSticker(new ImageSticker(ctx, 50, 170, BitmapResources.getBitmap(ctx, R.drawable.sticker_1),
				300, 60, true, 0, false));
		view.getStickers().get(0).setRotateZ(90);
		// The sticker is rotated 90 degrees before either tap. The first tap must miss and the
		// second must hit, so hit-testing has to follow the rotated outline, not the unrotated
		// bounds.
		tap(300, 200);
		assertNull(view.getSelectedCharcterOrText());
		tap(200, 300);
		assertSame(view.getStickers().get(0), view.getSelectedCharcterOrText());
	}

	@Test
	public void secondTapEditsTextAndScaleHandleSizesIt() {
		final TextSticker[] edited = new TextSticker[1];
		view.setOnTextEditListener(t -> edited[0] = t);
		TextSticker text = new TextSticker("Hello", 400, 400, ctx);
		text.setAlignment(Layout.Alignment.ALIGN_CENTER);
		text.setTextSize(60);
		view.addTextSticker(text);
		// Adding the text sticker leaves it selected, so this off-canvas touch clears it first.
		// The next tap then only selects, and the tap after it asks for an edit.
		touch(view, MotionEvent.ACTION_DOWN, -1100, -100);
		tap(200, 200);
		assertNull(edited[0]);
		tap(200, 200);
		assertSame(text, edited[0]);
		float x = text.bottomRightX, y = text.bottomRightY;
		// The target is (200,200) plus twice the handle's offset from it, since (2x-200)-200 =
		// 2(x-200). The handle's distance doubles, so the text size is expected to go from 60 to
		// 120.
		drag(x, y, 2 * x - 200, 2 * y - 200);
		assertEquals(120, text.getTextSize(), 0.5);
	}

	@Test
	public void movingLayerRowChangesDrawingOrder() {
		view.addSticker(Constants.STICKERS[0]);
		view.addSticker(Constants.STICKERS[1]);
		ImageSticker red = (ImageSticker) view.getStickers().get(0);
		ImageSticker blue = (ImageSticker) view.getStickers().get(1);
		// This tap deselects everything before the centre pixel is sampled, and blue, added last,
		// must be the colour on top.
		tap(10, 10);
		assertEquals(blue.getBitmap().getPixel(48, 48), centrePixel());
		final int[] events = new int[2];
		// events[0] counts calls to the lambda given to LayerAdapter, and events[1] counts
		// onItemsUpdated. Each is expected to be 1 after the handle touch and the move.
		LayerAdapter adapter = new LayerAdapter(view.getStickers(), h -> events[0]++) {
			@Override
			protected void onItemsUpdated() {
				events[1]++;
			}
		};
		RecyclerView list = new RecyclerView(ctx);
		list.setLayoutManager(new LinearLayoutManager(ctx));
		list.setAdapter(adapter);
		FrameLayout parent = new FrameLayout(ctx);
		parent.addView(list);
		// The RecyclerView only creates row view holders once it has been measured and laid out,
		// so it is placed in a parent with a fixed size first.
		layout(parent, 300, 300);
		RecyclerView.ViewHolder topRow = list.findViewHolderForAdapterPosition(0);
		touch(topRow.itemView.findViewById(R.id.layerDragHandle), MotionEvent.ACTION_DOWN, 1, 1);
		// The adapter reorders the same list the canvas draws from. Moving row 0 below row 1 puts
		// red at index 1, so red is now drawn last and shows at the centre.
		new LayerTouchCallback(adapter).onMove(list, topRow, list.findViewHolderForAdapterPosition(1));
		assertSame(red, view.getStickers().get(1));
		assertEquals(1, events[0]);
		assertEquals(1, events[1]);
		assertEquals(red.getBitmap().getPixel(48, 48), centrePixel());
	}
}
