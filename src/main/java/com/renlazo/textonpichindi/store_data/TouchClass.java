package com.renlazo.textonpichindi.store_data;

/**
 * One saved paint stroke: tool type (0 brush, 1 eraser, 2 magic brush), its settings and its
 * points (x0,y0,x1,y1,...).
 */
public class TouchClass {
	public int type;
	public int color;
	public float size;
	public float smooth;
	public int style;
	public float[] points;
}
