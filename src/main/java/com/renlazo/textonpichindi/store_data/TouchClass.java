package com.renlazo.textonpichindi.store_data;

/**
 * One paint stroke: type 0 brush, 1 eraser, 2 magic brush; points are x0,y0,x1,y1,...
 */
public class TouchClass {
	public int type;
	public int color;
	public float size;
	public float smooth;
	public int style;
	public float[] points;
}
