package com.renlazo.textonpichindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Test helper: starts the editor as the launcher does (plus extras), lets the main looper run,
 * touches views like a finger and reads the editor's private fields.
 */
final class EditorDriver {

	/** Extras as key, value pairs; a Boolean value is put as a boolean extra, anything else as a String. */
	static CreateTextActivity start(Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTextActivity.class)
				.putExtra("collageType", "mannualCollage");
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Boolean) {
				intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		CreateTextActivity activity = Robolectric.buildActivity(CreateTextActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean taken = view.dispatchTouchEvent(event);
		event.recycle();
		return taken;
	}

	/** A finger tap in the middle of the view. */
	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		idle();
	}

	/** A finger drag through the points x0, y0, x1, y1, ... in view coordinates. */
	static void drag(View view, float... points) {
		touch(view, MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 2; i < points.length; i += 2) {
			for (int step = 1; step <= 10; step++) {
				float x = points[i - 2] + (points[i] - points[i - 2]) * step / 10f;
				float y = points[i - 1] + (points[i + 1] - points[i - 1]) * step / 10f;
				touch(view, MotionEvent.ACTION_MOVE, x, y);
			}
		}
		touch(view, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
		idle();
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
