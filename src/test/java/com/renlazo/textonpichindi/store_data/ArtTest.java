/*
 * Saves a NameArtClass with Art.saveNameArt, loads it again with Art.getNameArt, and rebuilds
 * EditorCanvasViews from it. It then checks how DataUtil.updateDimensions scales the loaded art. A
 * second test loads a template from the app's assets and puts user words in place of its texts.
 */
package com.renlazo.textonpichindi.store_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renlazo.textonpichindi.ImageSticker;
import com.renlazo.textonpichindi.TextSticker;
import com.renlazo.textonpichindi.utils.Constants;
import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void savedArtLoadsAgainAndScales() {
		EditorCanvasView bg = new EditorCanvasView(ctx), canvas = new EditorCanvasView(ctx);
		bg.setImage(null, Constants.BACKGROUNDS[5], true);
		canvas.addSticker(Constants.STICKERS[2]);
		// The angle is set directly on the selected sticker so its saved value can be checked
		// after reload.
		canvas.getSeletectedSticker().angle = 30;
		TextSticker text = new TextSticker("Hi", 400, 600, ctx);
		text.setTextSize(80);
		canvas.addTextSticker(text);
		NameArtClass art = new NameArtClass();
		art.bg = bg.getBgClass();
		art.stickersAndTexts = canvas.getStickersAndTextClassArray();
		TouchClass stroke = new TouchClass();
		stroke.size = 10;
		stroke.points = new float[] {4, 8};
		art.touchClasses.add(stroke);

		// saveNameArt returns the path that getNameArt reads back. A path with no file behind it
		// makes getNameArt return null, as checked at the end.
		NameArtClass loaded = Art.getNameArt(ctx, Art.saveNameArt(ctx, art, "my art"));
		EditorCanvasView bg2 = new EditorCanvasView(ctx), canvas2 = new EditorCanvasView(ctx);
		bg2.setBgClass(loaded.bg);
		canvas2.setStickersAndTextClassArray(loaded.stickersAndTexts);
		assertEquals(2, bg2.getBgClass().type);
		// The background is saved by id and mapped back to its resource through
		// DataUtil.getBGResIDForId.
		assertEquals(Constants.BACKGROUNDS[5], DataUtil.getBGResIDForId(bg2.getBgClass().id));
		ImageSticker s = (ImageSticker) canvas2.getStickers().get(0);
		assertEquals("sticker_3", s.getLabel());
		assertEquals(30, s.angle, 0);
		assertEquals(70, s.stickerWidth, 0.01);
		TextSticker t = (TextSticker) canvas2.getStickers().get(1);
		assertEquals("Hi", t.getText());
		assertEquals(80, t.getTextSize(), 0);
		assertEquals(300, t.positionY, 0);

		// A factor of 0.5 halves every stored dimension: width 70 becomes 35, text size 80 becomes
		// 40, positionY 300 becomes 150, stroke size 10 becomes 5, and point y 8 becomes 4.
		DataUtil.updateDimensions(loaded, 0.5f);
		assertEquals(35, loaded.stickersAndTexts.get(0).width, 0.01);
		assertEquals(40, loaded.stickersAndTexts.get(1).textSize, 0);
		assertEquals(150, loaded.stickersAndTexts.get(1).positionY, 0);
		assertEquals(5, loaded.touchClasses.get(0).size, 0);
		assertEquals(4, loaded.touchClasses.get(0).points[1], 0);
		assertNull(Art.getNameArt(ctx, "/no/such/art.json"));
	}

	@Test
	public void userWordsReplaceTemplateTextsInOrder() {
		NameArtClass art = Art.getNameArt(ctx, "templates/template1.json", ctx.getAssets());
		EditorCanvasView canvas = new EditorCanvasView(ctx);
		// Three words are given. The first two must replace the template's first two texts in
		// order.
		canvas.setStickersAndTextsWithUserText(art.stickersAndTexts, new String[] {"Ram", "Sita", "extra"});
		assertEquals("Ram", ((TextSticker) canvas.getStickers().get(0)).getText());
		assertEquals("Sita", ((TextSticker) canvas.getStickers().get(1)).getText());
		// The template's background has type 2, the same type the first test reads back.
		assertEquals(2, art.bg.type);
	}
}
