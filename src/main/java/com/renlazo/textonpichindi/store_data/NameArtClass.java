package com.renlazo.textonpichindi.store_data;

import java.util.ArrayList;

/**
 * One saved art: its size, background, stickers and texts, filter and paint strokes.
 */
public class NameArtClass {
	public ArtInfo artInfo;
	public BgClass bg = new BgClass();
	public ArrayList<StickerTextClass> stickersAndTexts = new ArrayList<StickerTextClass>();
	public FilterClass filter = new FilterClass();
	public ArrayList<TouchClass> touchClasses = new ArrayList<TouchClass>();
}
