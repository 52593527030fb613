/*
 * Acts either as a background layer or as an interactive sticker layer, chosen by
 * setBackgroundClass. The background is kept as a BgClass (type 1 colour, 2 bundled drawable, 3
 * image file) plus its decoded bitmap. Stickers live in one vector that sets both draw order and
 * hit order. A touch goes through onDown, which hits the selected sticker's corner handles or
 * picks a new sticker and sets a mode, then through onMove, which drags, turns or scales by that
 * mode, until up or cancel resets it. Selection changes and redraws are reported through
 * overridable empty hooks.
 */
package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.renlazo.textonpichindi.CropActivity;
import com.renlazo.textonpichindi.ImageSticker;
import com.renlazo.textonpichindi.R;
import com.renlazo.textonpichindi.Sticker;
import com.renlazo.textonpichindi.TextSticker;
import com.renlazo.textonpichindi.l.BitmapResources;
import com.renlazo.textonpichindi.listeners.OnTextEditListener;
import com.renlazo.textonpichindi.store_data.BgClass;
import com.renlazo.textonpichindi.store_data.DataUtil;
import com.renlazo.textonpichindi.store_data.StickerTextClass;
import com.renlazo.textonpichindi.utils.Constants;
import com.renlazo.textonpichindi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The editor's canvas. As the background canvas it draws a colour or an image filling the view;
 * as the sticker canvas it holds the image stickers and texts (drawn in vector order, last on
 * top) and lets the user select, move, turn, scale, flip and delete them.
 */
public class EditorCanvasView extends View {
	/**
	 * The gesture mode is set in onDown and cleared to NONE on up or cancel; moves in NONE are
	 * ignored.
	 */
	private static final int NONE = 0, DRAG = 1, ROTATE = 2, SCALE = 3;

	/**
	 * Index order is draw order, so the last sticker is drawn on top and is hit first.
	 */
	private Vector<Sticker> stickers = new Vector<Sticker>();
	/**
	 * Only this sticker has showHandles set; select clears it on the one before.
	 */
	private Sticker selected;
	/**
	 * When true the view refuses all touches except a down outside its bounds.
	 */
	private boolean backgroundClass;
	private boolean backgroundEnabled = true;
	private BgClass bgClass = new BgClass();
	private Bitmap bgBitmap;
	private boolean touchEnabled = true;
	private boolean printLogo;
	private OnTextEditListener textEditListener;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int mode;
	/**
	 * Together they make a short tap on the text that was already selected open the text editor
	 * instead of being a drag.
	 */
	private boolean moved, tappedSelectedText;
	/**
	 * Gesture start state: centre, angles and distance are fixed at the down and every move is
	 * measured against them.
	 */
	private float lastX, lastY, downX, downY, centerX, centerY, startAngle, startRotation, startDistance;

	public EditorCanvasView(Context context) {
		super(context);
	}

	/** Called on every touch that reaches the stickers. */
	public void onCanvasTouched() {
	}

	/**
	 * Called from select whenever the selection is cleared.
	 */
	public void onNothingSelected() {
	}

	/**
	 * Called from select for every non-null selection, including picking the selected sticker
	 * again.
	 */
	public void onSelectionChanged() {
	}

	/** Called whenever the canvas changed and the views under it may need redrawing too. */
	public void onRedrawRequested() {
	}

	public void setBackgroundClass(boolean background) {
		backgroundClass = background;
	}

	public void setBackgroundEnabled(boolean enabled) {
		backgroundEnabled = enabled;
		invalidate();
	}

	/**
	 * Type 0 counts as no background.
	 */
	public boolean hasBackground() {
		return bgClass.type != 0;
	}

	/**
	 * A colour background needs no bitmap; onDraw checks type 1 before the bitmap.
	 */
	public void setBgColorCode(int color) {
		BgClass bg = new BgClass();
		bg.type = 1;
		bg.color = color;
		setBgClass(bg);
	}

	/** Background from a drawable, an image file, or with neither the crop just made. */
	public void setImage(String path, int resId, boolean fromResource) {
		// A drawable is stored by its index in Constants.BACKGROUNDS; if the id is not in that
		// array, bg.id keeps its initial value.
		BgClass bg = new BgClass();
		if (fromResource) {
			bg.type = 2;
			for (int i = 0; i < Constants.BACKGROUNDS.length; i++) {
				if (Constants.BACKGROUNDS[i] == resId) {
					bg.id = i;
				}
			}
		} else if (path != null) {
			bg.type = 3;
			bg.path = path;
		} else {
			// The crop just made is used as it is in memory rather than decoded again, so
			// setBgClass is skipped here.
			bg.type = 3;
			bg.path = CropActivity.savedPath;
			bgClass = bg;
			bgBitmap = CropActivity.croppedBitmap;
			invalidate();
			return;
		}
		setBgClass(bg);
	}

	public BgClass getBgClass() {
		return bgClass;
	}

	public void setBgClass(BgClass bg) {
		bgClass = bg;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Type 2 maps the index back to a drawable; type 3 is decoded scaled to the screen size;
		// any other type clears the bitmap.
		bgBitmap = bg.type == 2 ? BitmapFactory.decodeResource(getResources(), DataUtil.getBGResIDForId(bg.id))
				: bg.type == 3 ? ImageUtils.decodeScaledBitmap(bg.path, dm.widthPixels, dm.heightPixels) : null;
		invalidate();
	}

	public Vector<Sticker> getStickers() {
		// The live vector, so changes by the caller change what is drawn.
		return stickers;
	}

	/** Adds the drawable as an image sticker in the middle of the canvas. */
	public void addSticker(int resId) {
		ImageSticker s = new ImageSticker(getContext(), 0, 0, BitmapResources.getBitmap(getContext(), resId), true);
		// Centres the sticker: a 1080 px wide canvas and a 300 px sticker give positionX 390.
		s.positionX = (getWidth() - s.stickerWidth) / 2;
		s.positionY = (getHeight() - s.stickerHeight) / 2;
		// The entry name is what toImage later looks up with getIdentifier to restore the sticker.
		s.setLabel(getResources().getResourceEntryName(resId));
		addImageSticker(s);
	}

	public void addImageSticker(ImageSticker s) {
		stickers.add(s);
		// A new sticker goes on top of all others and becomes the selected one.
		select(s);
	}

	public void addTextSticker(TextSticker s) {
		stickers.add(s);
		select(s);
	}

	public void flipSelected() {
		if (selected instanceof ImageSticker) {
			((ImageSticker) selected).flip();
			invalidate();
		}
	}

	/**
	 * Null when the selection is a text or nothing.
	 */
	public ImageSticker getSeletectedSticker() {
		return selected instanceof ImageSticker ? (ImageSticker) selected : null;
	}

	public TextSticker getSeletectedTextView() {
		return selected instanceof TextSticker ? (TextSticker) selected : null;
	}

	public Sticker getSelectedCharcterOrText() {
		return selected;
	}

	public void setSelectedTextColor(int color) {
		if (selected instanceof TextSticker) {
			((TextSticker) selected).setTextColor(color);
			invalidate();
		}
	}

	/** Off: the canvas takes no touches, so they reach the views under it. */
	public void setTouchEnable(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setPrintLogo(boolean print) {
		printLogo = print;
		invalidate();
	}

	public void setOnTextEditListener(OnTextEditListener listener) {
		textEditListener = listener;
	}

	/**
	 * Copies every sticker into a plain record in draw order, with the fields of its own kind
	 * filled in.
	 */
	public ArrayList<StickerTextClass> getStickersAndTextClassArray() {
		ArrayList<StickerTextClass> list = new ArrayList<StickerTextClass>();
		for (Sticker s : stickers) {
			StickerTextClass c = new StickerTextClass();
			c.positionX = s.positionX;
			c.positionY = s.positionY;
			c.angle = s.angle;
			if (s instanceof TextSticker) {
				TextSticker t = (TextSticker) s;
				c.isText = true;
				c.text = t.getText();
				c.textSize = t.getTextSize();
				c.textColor = t.getTextColor();
				c.alpha = t.getAlpha();
				c.shadowColor = t.getShadowColor();
				c.shadowRadius = t.getShadowRadius();
				c.alignment = t.getAlignmentCode();
				c.fontPath = t.getFontPath();
				c.strokeColor = t.getStrokeColor();
				c.borderColor = t.getBorderColor();
				c.multiline = t.isMultiline();
				c.rotateX = t.getRotateX();
				c.rotateY = t.getRotateY();
			} else {
				ImageSticker is = (ImageSticker) s;
				c.resName = is.getLabel();
				c.cropPath = is.getCropData();
				c.userImage = is.isUserImage();
				c.colorizable = is.isColorizable();
				c.width = is.stickerWidth;
				c.height = is.stickerHeight;
				c.flipScale = is.getFlipScale();
				c.tint = is.getTint();
				c.transparency = is.getTransparency();
				c.tiltX = is.getTiltX();
				c.tiltY = is.getTiltY();
			}
			list.add(c);
		}
		return list;
	}

	/** Replaces the stickers and texts with the saved ones. */
	public void setStickersAndTextClassArray(ArrayList<StickerTextClass> list) {
		// Clearing the selection first hides the old handles and fires onNothingSelected before
		// the list is replaced.
		select(null);
		stickers.clear();
		for (StickerTextClass c : list) {
			// Image entries whose bitmap cannot be loaded are dropped, so the restored list can be
			// shorter.
			Sticker s = c.isText ? toText(c) : toImage(c);
			if (s != null) {
				s.positionX = c.positionX;
				s.positionY = c.positionY;
				s.angle = c.angle;
				stickers.add(s);
			}
		}
		invalidate();
	}

	/** As setStickersAndTextClassArray, with the texts taking the words in order. */
	public void setStickersAndTextsWithUserText(ArrayList<StickerTextClass> list, String[] words) {
		// Words go to text entries in list order; text entries past the last word keep their saved
		// text, and extra words are ignored. The records are changed in place.
		int i = 0;
		for (StickerTextClass c : list) {
			if (c.isText && i < words.length) {
				c.text = words[i++];
			}
		}
		setStickersAndTextClassArray(list);
	}

	private TextSticker toText(StickerTextClass c) {
		TextSticker t = new TextSticker(c.text, 0, 0, getContext());
		t.setTextSize(c.textSize);
		t.setTextColor(c.textColor);
		t.setAlpha(c.alpha);
		t.setShadowColor(c.shadowColor);
		t.setShadowRadius(c.shadowRadius);
		t.setAlignmentCode(c.alignment);
		// A null font path leaves the sticker's own default font.
		if (c.fontPath != null) {
			t.setFontPath(c.fontPath);
		}
		t.setStrokeColor(c.strokeColor);
		t.setBorderColor(c.borderColor);
		t.setMultiline(c.multiline);
		t.setRotateX(c.rotateX);
		t.setRotateY(c.rotateY);
		return t;
	}

	private ImageSticker toImage(StickerTextClass c) {
		// A missing name gives 0, as does a name getIdentifier cannot find.
		int resId = c.resName == null ? 0
				: getResources().getIdentifier(c.resName, "drawable", getContext().getPackageName());
		// User images come from their saved crop file, the rest from the drawable; with neither
		// the entry is skipped.
		Bitmap b = c.userImage ? BitmapFactory.decodeFile(c.cropPath)
				: resId != 0 ? BitmapResources.getBitmap(getContext(), resId) : null;
		if (b == null) {
			return null;
		}
		ImageSticker is = new ImageSticker(getContext(), 0, 0, b, c.width, c.height, true, 0, false);
		is.setLabel(c.resName);
		is.setCropData(c.cropPath);
		is.setUserImage(c.userImage);
		is.setColorizable(c.colorizable);
		is.setFlipScale(c.flipScale);
		is.setTint(c.tint);
		is.setTransparency(c.transparency);
		is.setTiltX(c.tiltX);
		is.setTiltY(c.tiltY);
		return is;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A colour background wins over any bitmap; with the background off only the stickers are
		// drawn.
		if (backgroundEnabled && bgClass.type == 1) {
			canvas.drawColor(bgClass.color);
		} else if (backgroundEnabled && bgBitmap != null) {
			// The bitmap is stretched to the whole view, not kept to its aspect ratio.
			canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
		}
		for (Sticker s : stickers) {
			draw(s, canvas);
		}
		if (printLogo) {
			// The logo is an eighth of the width, a quarter of that from the corner: on a 1080 px
			// wide view, 135 px square and 33 px from the right and bottom.
			int size = getWidth() / 8, m = size / 4;
			canvas.drawBitmap(BitmapResources.getBitmap(getContext(), R.drawable.icon), null,
					new Rect(getWidth() - size - m, getHeight() - size - m, getWidth() - m, getHeight() - m), paint);
		}
	}

	/**
	 * Anything that is not a text is treated as an image sticker.
	 */
	private void draw(Sticker s, Canvas canvas) {
		if (s instanceof TextSticker) {
			((TextSticker) s).draw(canvas, getContext());
		} else {
			((ImageSticker) s).draw(canvas, getContext());
		}
	}

	/** Draws the sticker off screen, which brings its corners and text layout up to date. */
	private void refresh(Sticker s) {
		// The recording is thrown away; its size is kept at least 1 by 1 so a view not yet laid
		// out still works.
		Picture picture = new Picture();
		draw(s, picture.beginRecording(Math.max(getWidth(), 1), Math.max(getHeight(), 1)));
		picture.endRecording();
	}

	private boolean contains(Sticker s, float x, float y) {
		// Corners are refreshed first so the hit test uses the sticker's current position, angle
		// and size.
		refresh(s);
		return s instanceof TextSticker ? ((TextSticker) s).containsPoint(x, y)
				: ((ImageSticker) s).containsPoint(x, y);
	}

	private void select(Sticker s) {
		if (selected != null) {
			selected.showHandles = false;
		}
		selected = s;
		if (s != null) {
			s.showHandles = true;
			onSelectionChanged();
		} else {
			onNothingSelected();
		}
		invalidate();
		onRedrawRequested();
	}

	private boolean near(float x, float y, float handleX, float handleY) {
		// All four handles share one hit radius: three quarters of the scale_text icon's width
		// around the corner.
		return Math.hypot(x - handleX, y - handleY)
				<= BitmapResources.getBitmap(getContext(), R.drawable.scale_text).getWidth() * 0.75f;
	}

	private float angleTo(float x, float y) {
		// Angle in degrees of the point seen from the gesture's centre.
		return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		int action = event.getActionMasked();
		// A down outside the view clears the selection and gives up the gesture, checked before
		// the background test so it applies on both layers.
		if (action == MotionEvent.ACTION_DOWN && (x < 0 || y < 0 || x > getWidth() || y > getHeight())) {
			select(null);
			return false;
		}
		// Returning false lets the touch reach the views under this one.
		if (backgroundClass || !touchEnabled) {
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			onCanvasTouched();
			// When onDown hits nothing it returns false, so the down is not consumed and the rest
			// of the gesture goes elsewhere.
			return onDown(x, y);
		} else if (action == MotionEvent.ACTION_MOVE && mode != NONE) {
			onMove(x, y);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A tap is an up in DRAG mode that never passed the touch slop, on a text that was
			// selected before the down.
			if (action == MotionEvent.ACTION_UP && mode == DRAG && !moved && tappedSelectedText
					&& textEditListener != null) {
				textEditListener.onTextEdit((TextSticker) selected);
			}
			mode = NONE;
		}
		return true;
	}

	/** Handles of the selected sticker first, then the topmost sticker under the finger. */
	private boolean onDown(float x, float y) {
		downX = lastX = x;
		downY = lastY = y;
		moved = false;
		mode = NONE;
		Sticker s = selected;
		if (s != null) {
			refresh(s);
			// The centre is the midpoint of the top-left and bottom-right corners.
			centerX = (s.topLeftX + s.bottomRightX) / 2;
			centerY = (s.topLeftY + s.bottomRightY) / 2;
			// Handles are tried in this order and the first one near the finger wins: top left
			// deletes, top right turns, bottom right scales, bottom left flips images.
			if (near(x, y, s.topLeftX, s.topLeftY)) {
				stickers.remove(s);
				select(null);
				return true;
			} else if (near(x, y, s.topRightX, s.topRightY)) {
				mode = ROTATE;
				startAngle = angleTo(x, y);
				startRotation = s.angle;
				return true;
			} else if (near(x, y, s.bottomRightX, s.bottomRightY)) {
				mode = SCALE;
				startDistance = (float) Math.hypot(x - centerX, y - centerY);
				if (s instanceof TextSticker) {
					// For a text, baseScaleX holds the text size at the start of the scale.
					s.baseScaleX = ((TextSticker) s).getTextSize();
				} else {
					s.baseScaleX = s.currentScaleX;
					s.baseScaleY = s.currentScaleY;
				}
				return true;
			} else if (s instanceof ImageSticker && near(x, y, s.bottomLeftX, s.bottomLeftY)) {
				// The flip happens on the down alone; mode stays NONE, so the moves that follow
				// are ignored.
				flipSelected();
				onRedrawRequested();
				return true;
			}
		}
		Sticker hit = null;
		// Scans from the top of the stack down, so the topmost sticker under the finger wins.
		for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
			if (contains(stickers.get(i), x, y)) {
				hit = stickers.get(i);
			}
		}
		// Taken before select changes the selection, since it compares against the sticker
		// selected before this down.
		tappedSelectedText = hit instanceof TextSticker && hit == selected;
		select(hit);
		// No sticker under the finger: the selection is now empty and the down is not consumed.
		if (hit == null) {
			return false;
		}
		mode = DRAG;
		return true;
	}

	private void onMove(float x, float y) {
		Sticker s = selected;
		// Once the finger passes the touch slop, moved stays true until the next down.
		if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			moved = true;
		}
		if (mode == DRAG) {
			// Drag moves by the step since the last event, so the sticker keeps its offset from
			// the finger.
			s.positionX += x - lastX;
			s.positionY += y - lastY;
		} else if (mode == ROTATE) {
			// Turns by how far the finger has swept around the centre: start angle 30°, rotation
			// 10°, finger now at 75° gives 55°.
			s.angle = startRotation + angleTo(x, y) - startAngle;
		} else if (s instanceof TextSticker) {
			// TextSticker.applyScale: the base is the text size at the gesture's start
			((TextSticker) s).setTextSize(s.baseScaleX * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
		} else {
			ImageSticker is = (ImageSticker) s;
			// The ratio of the finger's current distance from the centre to its distance at the
			// down: 100 px to 150 px passes 1.5.
			is.applyScale((float) Math.hypot(x - centerX, y - centerY) / startDistance);
			// keeps the centre in place
			is.positionX = centerX - is.stickerWidth / 2;
			is.positionY = centerY - is.stickerHeight / 2;
		}
		lastX = x;
		lastY = y;
		// Brings the corners up to date so the next down finds the handles where they are drawn.
		refresh(s);
		invalidate();
		onRedrawRequested();
	}
}
