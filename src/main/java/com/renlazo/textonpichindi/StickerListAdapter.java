package com.renlazo.textonpichindi;

import android.content.Context;

/**
 * The stickers of one category: one image row each, a row's click calls onItemClick.
 */
public class StickerListAdapter extends CategoryAdapter {
	public StickerListAdapter(Context context, int resource, int[] stickers) {
		super(context, resource, stickers);
	}
}
