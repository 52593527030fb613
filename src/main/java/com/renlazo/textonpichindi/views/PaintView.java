/*
 * Records finger strokes as TouchClass objects and renders them into an offscreen layer bitmap the
 * size of the view, which onDraw copies to the screen. A touch draws just its new segment into the
 * layer as it arrives. Undo, redo, loading saved strokes and a resize instead clear the layer and
 * replay every stored stroke in order, because an eraser stroke has cleared layer pixels that
 * cannot be drawn back. The tool, colour, style, size and blur in force at ACTION_DOWN are copied
 * into the stroke, so later setter calls change only new strokes.
 */
package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.textonpichindi.l.BitmapResources;
import com.renlazo.textonpichindi.store_data.TouchClass;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Finger painting layer over the collage: brush, eraser and magic-brush strokes drawn into a
 * layer bitmap, with undo/redo over whole strokes. With no tool on, touches pass through.
 */
public class PaintView extends View {
	/**
	 * The tool values double as indexes into sizes, so NONE (-1) must never reach that array.
	 */
	private static final int NONE=-1, BRUSH=0, ERASER=1, MAGIC=2;
	private int tool=NONE;
	// size percentage per tool: brush, eraser, magic brush
	private final float[] sizes={20f, 50f, 40f};
	private float smoothPercentage;
	private int color=Color.RED;
	private int style=1;
	private ArrayList<TouchClass> strokes=new ArrayList<TouchClass>();
	private final ArrayList<TouchClass> redoStrokes=new ArrayList<TouchClass>();
	private Bitmap layer;
	private Canvas layerCanvas;
	private final Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

	public PaintView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setPainting(boolean on) {
		setTool(BRUSH, on);
	}

	public void setErase(boolean on) {
		setTool(ERASER, on);
	}

	public void setMagicBrush(boolean on) {
		setTool(MAGIC, on);
	}

	/**
	 * Turning a tool off clears it only when it is the current one, so turning the brush on and
	 * then the eraser off leaves the brush on.
	 */
	private void setTool(int t, boolean on) {
		if(on){
			tool=t;
		}else if(tool==t){
			tool=NONE;
		}
	}

	/** Sets the size of the tool that is on. */
	public void setSize(float percentage) {
		// With no tool on the call is ignored, which also keeps -1 out of the array index.
		if(tool!=NONE){
			sizes[tool]=percentage;
		}
	}

	public float getPaintPercentageSize() {
		return sizes[BRUSH];
	}

	public float getEraserSizePercentage() {
		return sizes[ERASER];
	}

	/** 0 gives a hard edge, 100 a blur of half the stroke width. */
	public void setSmoothEdgePosition(float percentage) {
		smoothPercentage=percentage;
	}

	public void setPaintColor(int color) {
		this.color=color;
	}

	public void setMagicBrushStyle(int id) {
		style=id;
	}

	public void undo() {
		if(!strokes.isEmpty()){
			redoStrokes.add(strokes.remove(strokes.size()-1));
			redraw();
		}
	}

	public void redo() {
		if(!redoStrokes.isEmpty()){
			strokes.add(redoStrokes.remove(redoStrokes.size()-1));
			redraw();
		}
	}

	public ArrayList<TouchClass> getJSONPaintData() {
		// Returns a new list, so adding to or removing from it leaves the view's strokes alone,
		// though the TouchClass objects inside are the same ones.
		return new ArrayList<TouchClass>(strokes);
	}

	/** Replaces the strokes with saved ones (null: none) and draws them. */
	public void setPaintDataFromJSON(ArrayList<TouchClass> data) {
		strokes=data==null ? new ArrayList<TouchClass>() : new ArrayList<TouchClass>(data);
		// Loaded strokes start a fresh history, so redo cannot bring back strokes from before the
		// load.
		redoStrokes.clear();
		redraw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(tool==NONE){
			// Returning false lets the touch reach the views below when no tool is on.
			return false;
		}
		TouchClass t;
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			t=new TouchClass();
			t.type=tool;
			t.color=color;
			t.style=style;
			// Example at density 2 with the brush size at 20: (2 + 20 * 0.5) * 2 = 24 pixels wide;
			// a smooth percentage of 50 then gives a blur radius of 24 * 50 / 200 = 6.
			t.size=(2f+sizes[tool]*0.5f)*getResources().getDisplayMetrics().density;
			t.smooth=t.size*smoothPercentage/200f;
			t.points=new float[]{event.getX(), event.getY()};
			strokes.add(t);
			// A new stroke drops the redo history.
			redoStrokes.clear();
		}else if(event.getAction()==MotionEvent.ACTION_MOVE&&!strokes.isEmpty()){
			t=strokes.get(strokes.size()-1);
			int n=t.points.length;
			// Points are stored as x, y pairs, so each move grows the array by two.
			t.points=Arrays.copyOf(t.points, n+2);
			t.points[n]=event.getX();
			t.points[n+1]=event.getY();
		}else{
			// Up, cancel and any other action are consumed but add nothing.
			return true;
		}
		if(layerCanvas!=null){
			// Only the newest segment is drawn, the one ending at the last pair; with no layer yet
			// the point stays stored and appears when onSizeChanged replays the strokes.
			drawSegment(layerCanvas, t, t.points.length/2-1);
		}
		invalidate();
		return true;
	}

	/** Draws the part of a stroke that ends at point i (a dot or stamp for the first point). */
	private void drawSegment(Canvas canvas, TouchClass t, int i) {
		float[] p=t.points;
		float x=p[2*i], y=p[2*i+1];
		// For the first point the previous point is the point itself, giving a zero-length line
		// that the round cap draws as a dot.
		float px=i>0 ? p[2*i-2] : x, py=i>0 ? p[2*i-1] : y;
		if(t.type==MAGIC){
			int res=getResources().getIdentifier("magic_brush_style"+t.style, "drawable", getContext().getPackageName());
			Bitmap image=BitmapResources.getBitmap(getContext(), res);
			float len=(float)Math.hypot(px-x, py-y), half=t.size/2f;
			// stamps at the point and every stroke width back towards the previous one
			for(float d=0; d<=len; d+=t.size){
				float f=len==0 ? 0 : d/len;
				float cx=x+(px-x)*f, cy=y+(py-y)*f;
				canvas.drawBitmap(image, null, new RectF(cx-half, cy-half, cx+half, cy+half), null);
			}
			return;
		}
		paint.setColor(t.color);
		paint.setStrokeWidth(t.size);
		// The shared paint is reset on every call so an eraser's CLEAR mode or a blur does not
		// carry over into the next stroke; CLEAR removes pixels from the layer only.
		paint.setXfermode(t.type==ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
		paint.setMaskFilter(t.smooth>0 ? new BlurMaskFilter(t.smooth, BlurMaskFilter.Blur.NORMAL) : null);
		canvas.drawLine(px, py, x, y, paint);
	}

	private void redraw() {
		if(layerCanvas!=null){
			layer.eraseColor(Color.TRANSPARENT);
			for(TouchClass t:strokes){
				for(int i=0;i<t.points.length/2;i++){
					drawSegment(layerCanvas, t, i);
				}
			}
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Bitmap.createBitmap throws on a zero width or height, so an empty size keeps the old
		// layer.
		if(w>0&&h>0){
			layer=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			layerCanvas=new Canvas(layer);
			redraw();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(layer!=null){
			canvas.drawBitmap(layer, 0, 0, null);
		}
	}
}
