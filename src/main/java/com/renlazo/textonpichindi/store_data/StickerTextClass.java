package com.renlazo.textonpichindi.store_data;

/**
 * One image sticker or text of a saved art. Image stickers keep their drawable's
 * entry name, user images the path of their saved crop.
 */
public class StickerTextClass {
	public boolean isText;
	public float positionX, positionY, angle;
	// image sticker
	public String resName;
	public String cropPath;
	public boolean userImage;
	public boolean colorizable = true;
	public float width, height;
	public int flipScale = 1, tint, transparency, tiltX, tiltY;
	// text
	public String text;
	public float textSize;
	public int textColor, alpha = 255, shadowColor, alignment, strokeColor, borderColor, rotateX, rotateY;
	public float shadowRadius;
	public String fontPath;
	public boolean multiline;
}
