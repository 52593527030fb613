package com.renlazo.textonpichindi.store_data;

/**
 * The chosen filter and vignette bounds; 1/1 means no vignette.
 */
public class FilterClass {
	public int id;
	public float vignetteStart = 1f;
	public float vignetteEnd = 1f;
}
