/*
 * Drives the editor's text dialogs and checks the resulting TextSticker on the sticker canvas. The
 * dialogs cover typing, fonts, colour swatches, alignment, opacity and shadow sliders, the colour
 * picker and the Hindi keyboard. start runs before every test to give a fresh activity and canvas.
 * Small wrappers hide the EditorDriver calls: slide moves a slider to a percentage of its track,
 * pick touches a palette cell and confirms, and key taps a labelled key in a keyboard tab.
 * addStyledText sets up one fully styled text that two tests share.
 */
package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {
	private CreateTextActivity a;
	private EditorCanvasView canvas;

	@Before
	public void start() {
		a = EditorDriver.start();
		canvas = EditorDriver.field(a, "stickerTextCanvas");
	}

	private Dialog open(int button) {
		tap(a.findViewById(button));
		return EditorDriver.latestDialog();
	}

	private static void tap(View v) {
		EditorDriver.tap(v);
	}

	private static void tap(Dialog d, int id) {
		tap(d.findViewById(id));
	}

	private static EditText field(Dialog d) {
		return d.findViewById(R.id.addeditText);
	}

	private static void slide(Dialog d, int id, float percent) {
		View s = d.findViewById(id);
		// The track is taken to run from half the height in from each end. For example, a 300x40
		// slider at 50% drags from x=20 to 20 + 0.5 × 260 = 150.
		float inset = s.getHeight() / 2f;
		EditorDriver.drag(s, inset, inset, inset + percent / 100 * (s.getWidth() - 2 * inset), inset);
	}

	/** Touches cell (col, row) of the 12x9 palette in the colour picker just opened, then OK. */
	private static void pick(int col, int row) {
		Dialog p = EditorDriver.latestDialog();
		View v = p.findViewById(R.id.colorView);
		// Touches the cell centre. For example, cell (4, 4) on a 240x180 view is touched at (90,
		// 90).
		EditorDriver.touch(v, MotionEvent.ACTION_DOWN, (col + .5f) * v.getWidth() / 12, (row + .5f) * v.getHeight() / 9);
		tap(p, R.id.colorDialogOK);
	}

	private static void key(Dialog d, int tab, String label) {
		ArrayList<View> found = new ArrayList<>();
		d.findViewById(tab).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Only the first view that findViewsWithText returns for the label is tapped.
		tap(found.get(0));
	}

	/** English "Hi": font 0, swatch 6 (index 5, #FDD835), right aligned, 50% opacity and shadow, red shadow. */
	private TextSticker addStyledText() {
		Dialog d = open(R.id.naBtnText);
		field(d).setText("Hi");
		tap((View) d.findViewById(R.id.fontTypetextView0).getParent());
		tap(d, R.id.dialogSelectColorView6);
		tap(d, R.id.alignRight);
		slide(d, R.id.naSliderTextOpacity, 50);
		slide(d, R.id.naSliderTextShadow, 50);
		tap(d, R.id.btn_text_shadow_color_pick);
		pick(0, 4);
		tap(d, R.id.doneButtonLayout);
		return canvas.getSeletectedTextView();
	}

	@Test
	public void addsEnglishTextWithItsStyle_emptyTextAddsNothing() {
		// Confirming an empty dialog adds no sticker.
		tap(open(R.id.naBtnText), R.id.doneButtonLayout);
		assertEquals(0, canvas.getStickers().size());
		TextSticker t = addStyledText();
		assertEquals(1, canvas.getStickers().size());
		assertEquals("Hi", t.getText());
		// The getters hold the chosen indices: strokeColor holds font index 0 and borderColor
		// holds swatch index 5. The font test below stores 30 the same way.
		assertEquals("fonts/english2.ttf", t.getFontPath());
		assertEquals(0, t.getStrokeColor());
		assertEquals(5, t.getBorderColor());
		assertEquals(0xFFFDD835, t.getTextColor());
		assertEquals(Layout.Alignment.ALIGN_OPPOSITE, t.getAlignment());
		// 50% opacity gives an alpha near 127 (255 × 0.5 = 127.5, checked within 1), and 50%
		// shadow gives a radius of 10.
		assertEquals(127, t.getAlpha(), 1);
		assertEquals(10, t.getShadowRadius(), .01);
		assertEquals(Color.RED, t.getShadowColor());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void whiteSwatchDrawsWhiteText() {
		Dialog d = open(R.id.naBtnText);
		field(d).setText("Hi");
		tap(d, R.id.dialogSelectColorView1);
		tap(d, R.id.doneButtonLayout);
		EditorDriver.touch(canvas, MotionEvent.ACTION_DOWN, -1, -1); // clears the selection
		Bitmap b = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing on a black ground means any pure white pixel comes from the text.
		b.eraseColor(Color.BLACK);
		canvas.draw(new Canvas(b));
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		int white = 0;
		for (int p : pixels) {
			white += p == Color.WHITE ? 1 : 0;
		}
		assertTrue(white > 0);
	}

	@Test
	public void selectedTextIsEditedRefontedAndRecoloured() {
		TextSticker t = addStyledText();
		// The text style tool is opened first so that the edit, font and colour buttons can be
		// reached.
		tap(a.findViewById(R.id.naBtnTextStyle));
		Dialog d = open(R.id.naBtnTextEdit);
		EditText f = field(d);
		assertEquals("Hi", f.getText().toString());
		// The edit dialog is filled from the sticker: font 0, swatch 6 and the red shadow of
		// radius 10.
		assertTrue(d.findViewById(R.id.fontTypetextView0).isSelected());
		assertTrue(d.findViewById(R.id.dialogSelectColorView6).isSelected());
		assertEquals(10, f.getShadowRadius(), .01);
		assertEquals(Color.RED, f.getShadowColor());
		f.setText("Bye");
		tap(d, R.id.doneButtonLayout);
		// Editing keeps one sticker and changes the same object.
		assertEquals(1, canvas.getStickers().size());
		assertEquals("Bye", t.getText());

		d = open(R.id.naBtnFont);
		tap(d.findViewById(R.id.fontTypetextView30));
		tap(d, R.id.doneButtonLayout);
		assertEquals("fonts/english1.ttf", t.getFontPath());
		// Picking font 30 stores 30 in strokeColor and switches the font file.
		assertEquals(30, t.getStrokeColor());

		open(R.id.naBtnTextColor);
		pick(4, 4);
		assertEquals(Color.GREEN, t.getTextColor());
	}

	@Test
	public void hindiKeysTypeAndTabsSwitch_okAddsMultilineText() {
		Dialog d = open(R.id.naBtnHindiText);
		int t1 = R.id.hindiKeyboardTab1, t2 = R.id.hindiKeyboardTab2, t3 = R.id.hindiKeyboardTab3;
		key(d, t1, "क");
		key(d, t1, "SPACE");
		key(d, t1, "⏎");
		// Each pair is a switch button and the only tab that must be visible after tapping it.
		int[][] switches = {{R.id.keyboardChange1, t2}, {R.id.keyboardChange2, t1}, {R.id.keyboardChangeNum, t3},
				{R.id.keyboardChange3, t1}, {R.id.keyboardChange1, t2}, {R.id.keyboardChangeNum1, t3}};
		for (int[] s : switches) {
			tap(d, s[0]);
			for (int tab : new int[]{t1, t2, t3}) {
				assertEquals(tab == s[1], d.findViewById(tab).getVisibility() == View.VISIBLE);
			}
		}
		key(d, t3, "१");
		key(d, t3, "SPACE");
		// The text changes step by step: "क \n", then "क \n१ " after the number tab. Backspace 2
		// gives "क \n१", ख and backspace give "क \n१" again, and आ, ⏎ and backspace 1 give "क
		// \n१आ". Each tab has its own backspace button.
		tap(d, R.id.backspacebtn2);
		tap(d, R.id.keyboardChange3);
		key(d, t1, "ख");
		tap(d, R.id.backspacebtn);
		tap(d, R.id.keyboardChange1);
		key(d, t2, "आ");
		key(d, t2, "⏎");
		tap(d, R.id.backspacebtn1);
		assertEquals("क \n१आ", field(d).getText().toString());
		// the field stays in sight above the keyboard
		assertTrue(field(d).getHeight() > field(d).getLineHeight());
		tap(d, R.id.hindiKeyboardOK2);
		TextSticker t = canvas.getSeletectedTextView();
		assertEquals("क \n१आ", t.getText());
		// A text typed on the Hindi keyboard is multiline and uses the hindi22 font file.
		assertTrue(t.isMultiline());
		assertEquals("fonts/hindi22.ttf", t.getFontPath());
	}
}
