package com.renlazo.textonpichindi.store_data;

/**
 * Size of the editing area the art was saved from.
 */
public class ArtInfo {
	public int width;
	public int height;
}
