/*
 * Exercises the editor's tools through its buttons, dialogs and sliders, on a fresh
 * CreateTextActivity that setUp opens for each test. Taps go through EditorDriver so views get
 * real touch events and the looper runs after each one. Helpers pick dialog rows, set sliders with
 * a single touch, render views to read pixels and check toasts. The tests cover the launcher
 * hand-off, sticker pickers and locked items, background tiles, selection-dependent tools, the
 * layer panel and how back closes one level at a time.
 */
package com.renlazo.textonpichindi;

import static com.renlazo.textonpichindi.EditorDriver.*;
import static com.renlazo.textonpichindi.utils.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The editor's tools as a user reaches them: pickers, backgrounds, sticker sliders, layers, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {
	private CreateTextActivity a;
	private EditorCanvasView canvas;

	@Before
	public void setUp() {
		a = start();
		canvas = field(a, "stickerTextCanvas");
	}

	private View v(int id) {
		return a.findViewById(id);
	}

	private static void pick(int listId, int position) {
		ListView list = latestDialog().findViewById(listId);
		// Builds the row view and clicks it, so the row's own click listener runs rather than the
		// ListView's item click.
		list.getAdapter().getView(position, null, list).performClick();
		idle();
	}

	private void slide(int id, float fraction) {
		// One down touch sets a slider; on a track inset equally at both ends, as in
		// NameArtPopUpSliderView, fractions 0, .5 and 1 clamp to 0, 50 and 100.
		touch(v(id), MotionEvent.ACTION_DOWN, v(id).getWidth() * fraction, 1);
	}

	private static int pixel(View view, float fx, float fy) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
	}

	private static void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		// Resetting stops a later check from passing on an old toast.
		ShadowToast.reset();
	}

	@Test
	public void launcherOpensTheManualEditor() {
		Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(CreateTextActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("mannualCollage", next.getStringExtra("collageType"));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void eachStickerPickerAddsFromItsCategoryAndLockedItemsAskForAReward() {
		int[] buttons = {R.id.naBtnSticker, R.id.naBtnXmas, R.id.naBtnDiwali, R.id.naBtnFeather, R.id.naBtnHeart,
				R.id.naBtnCouple, R.id.naBtnIlu, R.id.naBtnStroke, R.id.naBtnSmiley, R.id.naBtnSymbol};
		int[][] sets = {STICKERS, XMAS_STICKERS, DIWALI_STICKERS, FEATHERS, HEARTS, COUPLE_STICKERS, ILU_STICKERS,
				STROKES, SMILEYS, SYMBOLS};
		for (int i = 0; i < buttons.length; i++) {
			tap(v(buttons[i]));
			Dialog picker = latestDialog();
			// The first button's dialog has no category list; every other button needs main list
			// row 0 first.
			if (i > 0) {
				pick(R.id.stickersDialogMainListView, 0);
			}
			pick(R.id.stickersDialogListView, 1);
			assertFalse(picker.isShowing());
			assertEquals(i + 1, canvas.getStickers().size());
			// The added sticker's label is the resource entry name of the second item in that
			// button's set.
			assertEquals(a.getResources().getResourceEntryName(sets[i][1]), canvas.getSeletectedSticker().getLabel());
		}
		tap(v(R.id.naBtnHeart));
		Dialog picker = latestDialog();
		pick(R.id.stickersDialogMainListView, 0);
		pick(R.id.stickersDialogListView, 2); // heart_3, locked
		// A locked item keeps the picker open, shows the reward dialog and adds nothing.
		assertTrue(picker.isShowing());
		assertNotNull(latestDialog().findViewById(R.id.reward_watch_ad_btn));
		assertEquals(buttons.length, canvas.getStickers().size());
	}

	@Test
	public void backgroundTilesGiveWhiteTextureOrPickedColour() {
		View editing = v(R.id.editingLayout);
		tap(v(R.id.naBtnTextureBg));
		pick(R.id.stickersDialogListView, 0); // b0
		assertEquals(Color.WHITE, pixel(field(a, "backgroundCanvas"), .5f, .5f));
		tap(v(R.id.naBtnTextureBg));
		pick(R.id.stickersDialogListView, 4);
		Bitmap tile = BitmapFactory.decodeResource(a.getResources(), BACKGROUNDS[4]);
		assertEquals(tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2), pixel(editing, .5f, .5f));
		tap(v(R.id.naBtnTextureBg));
		pick(R.id.stickersDialogListView, 3); // colour tile
		View palette = latestDialog().findViewById(R.id.colorView);
		// Touching the palette at 90% of its height picks the colour drawn there, which the
		// editing area must then show.
		touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() / 2f, palette.getHeight() * .9f);
		assertEquals(pixel(palette, .5f, .9f), pixel(editing, .5f, .5f));
	}

	@Test
	public void selectionToolsChangeTheFittingItemOrAskForOne() {
		String ask = "Please select a Sticker first !!!";
		tap(v(R.id.naBtnOpacity));
		assertToast(ask);
		TextSticker text = new TextSticker("Hi", 0, 0, a);
		// Round 0 has nothing selected; in round 1 the text is selected, and 3D and colorize still
		// ask for an image sticker.
		for (int round = 0; round < 2; round++) { // nothing selected, then a text
			tap(v(R.id.naBtn3D));
			assertToast("Please select a Sticker !!!");
			tap(v(R.id.naBtnColorize));
			assertToast(ask);
			if (round == 0) {
				canvas.addTextSticker(text);
			}
		}
		tap(v(R.id.naBtnOpacity));
		slide(R.id.opacitySlider, .5f);
		// Half of 255 is 127.5, expected as 128.
		assertEquals(128, text.getAlpha());
		a.onBackPressed();

		canvas.addSticker(R.drawable.sticker_1);
		ImageSticker s = canvas.getSeletectedSticker();
		tap(v(R.id.naBtn3D));
		slide(R.id.D3XSlider, 1);
		slide(R.id.D3YSlider, 0);
		slide(R.id.D3ZSlider, .5f);
		// Full right gives tilt X 60, full left gives tilt Y -60 and the middle of Z gives angle
		// 180, so tilts span -60..60 and the angle 0..360.
		assertArrayEquals(new float[]{60, -60, 180}, new float[]{s.getTiltX(), s.getTiltY(), s.angle}, 0);
		a.onBackPressed();
		tap(v(R.id.naBtnOpacity));
		slide(R.id.opacitySlider, .5f);
		assertEquals(128, s.getTransparency());
		a.onBackPressed();
		tap(v(R.id.naBtnColorize));
		slide(R.id.colorizeSlider, 1);
		assertEquals(180, s.getTint());
		tap(v(R.id.naBtnFlip));
		assertEquals(-1, s.getFlipScale());
		tap(v(R.id.naBtn3D));
		// Touching the canvas at 5, 5 selects the text placed at 0, 0 while the 3D panel stays
		// open, so the Z slider then turns the text.
		touch(canvas, MotionEvent.ACTION_DOWN, 5, 5); // the text, with the 3D panel still open
		touch(canvas, MotionEvent.ACTION_UP, 5, 5);
		slide(R.id.D3ZSlider, .5f);
		assertEquals(180, text.angle, 0);
	}

	@Test
	public void layerPanelOpensOnlyWithItems() {
		View panel = v(R.id.layer_items_layout);
		a.showLayers(null);
		idle();
		assertToast(a.getString(R.string.add_more_items_to_rearrange));
		// Without items the panel stays moved off screen; with one it slides to translation 0.
		assertNotEquals(0, panel.getTranslationX(), 0);
		canvas.addSticker(R.drawable.sticker_1);
		a.showLayers(null);
		idle();
		assertEquals(0, panel.getTranslationX(), 0);
	}

	/** Presses back once per state; a state has '1' for each shown view of the back test. */
	private void back(String... states) {
		for (String state : states) {
			a.onBackPressed();
			StringBuilder shown = new StringBuilder();
			for (int id : new int[]{R.id.filterFilterToolBottomLayout, R.id.filterScreenMainlayout,
					R.id.extraToolsParentlayout, R.id.magicBrushPaintBrushStyleOptions, R.id.magicBrushOption}) {
				shown.append(v(id).getVisibility() == View.VISIBLE ? '1' : '0');
			}
			assertEquals(state, shown.toString());
		}
	}

	@Test
	public void backClosesOneLevelAtATime() {
		a.showFilterScreen(null);
		idle();
		v(R.id.naFilterFilter).performClick();
		// Back closes the filter tool bar first, then the filter screen.
		back("01000", "00000");
		tap(v(R.id.naBtnMagicBrush));
		tap(v(R.id.btn_magic_paint_brush_style_image));
		// Back first closes the style options, leaving the extra tools and magic brush options
		// shown, then hides both.
		back("00101", "00000");
		assertEquals(View.VISIBLE, v(R.id.toolsParentLayout).getVisibility());
		a.onBackPressed();
		// Once every panel is closed, back shows the exit dialog.
		assertNotNull(latestDialog().findViewById(R.id.noButtonSureToExit));
	}
}
