/*
 * Places, changes, layers, saves and reopens stickers and texts through a fresh editor for each
 * test. pick opens a tool button's dialog and clicks a row built by the dialog list's adapter.
 * touchAt sends a drag that starts and ends at the same point, which acts as a tap. typeText fills
 * and confirms the latest text dialog. saved turns the background and the layered stickers and
 * texts into one Gson string, so two editors can be compared as text.
 */
package com.renlazo.textonpichindi;

import static com.renlazo.textonpichindi.EditorDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stickers and texts placed, changed, layered, saved and reopened through the editor's own tools.
 * Touches go to the window: the sticker canvas is 320x358 at 0, 51, its middle at 160, 230.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersInEditorTest {
	private CreateTextActivity a = start();
	private EditorCanvasView canvas = field(a, "stickerTextCanvas");
	private View window = a.getWindow().getDecorView();

	private void pick(int button, int item) {
		tap(a.findViewById(button));
		((ListView) latestDialog().findViewById(R.id.stickersDialogListView)).getAdapter().getView(item, null, null)
				.performClick();
		idle();
	}

	private void touchAt(float x, float y) {
		drag(window, x, y, x, y);
	}

	private Dialog typeText(String text) {
		Dialog d = latestDialog();
		((EditText) d.findViewById(R.id.addeditText)).setText(text);
		d.findViewById(R.id.doneButtonLayout).performClick();
		idle();
		return d;
	}

	private static String saved(CreateTextActivity activity) {
		EditorCanvasView bg = field(activity, "backgroundCanvas"), top = field(activity, "stickerTextCanvas");
		return new Gson().toJson(new Object[] {bg.getBgClass(), top.getStickersAndTextClassArray()});
	}

	@Test
	public void pickedStickerMovesFlipsTurnsAndGoes() {
		pick(R.id.naBtnSticker, 0);
		ImageSticker s = canvas.getSeletectedSticker();
		assertEquals("sticker_1", s.getLabel());
		// The sticker appears at the canvas middle, so this drag of -80, +100 must leave positionX
		// at 45 and positionY at 244.
		drag(window, 160, 230, 80, 330);
		assertEquals(45, s.positionX, 0.01);
		assertEquals(244, s.positionY, 0.01);
		tap(a.findViewById(R.id.naBtnFlip));
		assertEquals(-1, s.getFlipScale());
		// A drag starting at 115, 295 and running 70 px down turns the flipped sticker by 90
		// degrees. A later tap at that same point removes it.
		drag(window, 115, 295, 115, 365);
		assertEquals(90, s.angle, 0.01);
		touchAt(115, 295);
		assertTrue(canvas.getStickers().isEmpty());
	}

	@Test
	public void addedTextIsEditedByTappingIt() {
		tap(a.findViewById(R.id.naBtnText));
		Dialog first = typeText("Ram");
		TextSticker t = canvas.getSeletectedTextView();
		assertEquals("Ram", t.getText());
		touchAt(160, 230);
		// Tapping the text opens a new dialog already filled with the current text. Confirming it
		// changes the same TextSticker object.
		assertNotSame(first, latestDialog());
		assertEquals("Ram", ((EditText) latestDialog().findViewById(R.id.addeditText)).getText().toString());
		typeText("Sita");
		assertEquals("Sita", t.getText());
	}

	@Test
	public void layerRowDragReordersAndSavedArtReopensAsItWas() {
		pick(R.id.naBtnTextureBg, 4);
		pick(R.id.naBtnSticker, 0);
		drag(window, 160, 230, 195, 230);
		tap(a.findViewById(R.id.naBtnText));
		typeText("Ram");
		// The text was added last, so it sits at index 1 before the layer rows are reordered.
		Sticker text = canvas.getStickers().get(1);
		a.showLayers(null);
		idle();
		// the top row (the text) dragged by its handle below the sticker's row
		drag(a.findViewById(R.id.layer_items_recyler_view), 130, 24, 130, 90);
		// Dragging the row moves the text in front of the sticker in the canvas list.
		assertSame(text, canvas.getStickers().get(0));
		CreateTextActivity b = start("is path there", true, "path_string", a.saveNameArt("Name.jpg"));
		assertTrue(saved(a).contains("\"text\":\"Ram\""));
		// Reopening the saved art must give exactly the same JSON as the editor that saved it.
		assertEquals(saved(a), saved(b));
	}
}
