package com.renlazo.textonpichindi.store_data;

/**
 * The background: type 0 none, 1 colour, 2 bundled background (id indexes
 * Constants.BACKGROUNDS), 3 image file at path.
 */
public class BgClass {
	public int type;
	public int id;
	public int color;
	public String path;
}
