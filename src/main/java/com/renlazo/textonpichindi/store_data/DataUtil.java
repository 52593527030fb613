package com.renlazo.textonpichindi.store_data;

import com.renlazo.textonpichindi.utils.Constants;

/**
 * Helpers for loaded art: rescaling to the canvas and mapping background ids.
 */
public class DataUtil {

	/** Scales every position and size, text sizes and paint strokes by the factor. */
	public static void updateDimensions(NameArtClass art, float scale) {
		if (art.stickersAndTexts != null) {
			for (StickerTextClass s : art.stickersAndTexts) {
				s.positionX *= scale;
				s.positionY *= scale;
				s.width *= scale;
				s.height *= scale;
				s.textSize *= scale;
			}
		}
		if (art.touchClasses != null) {
			for (TouchClass t : art.touchClasses) {
				t.size *= scale;
				t.smooth *= scale;
				if (t.points != null) {
					for (int i = 0; i < t.points.length; i++) {
						t.points[i] *= scale;
					}
				}
			}
		}
	}

	public static int getBGResIDForId(int id) {
		return Constants.BACKGROUNDS[id];
	}
}
