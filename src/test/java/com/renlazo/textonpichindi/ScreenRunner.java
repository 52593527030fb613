package com.renlazo.textonpichindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric and writes a PNG of each screen to target/screens/. Not a test:
 * run it with -Dtest=ScreenRunner (see README). -Dactivity=ClassName starts that activity instead of
 * the launcher; -Dextras="key=value;flag=true" adds string or boolean extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {

	@Test
	public void run() throws Exception {
		String name = System.getProperty("activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
					name.contains(".") ? name : "com.renlazo.textonpichindi." + name);
		}
		for (String pair : System.getProperty("extras", "").split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				if (value.equals("true") || value.equals("false")) {
					intent.putExtra(pair.substring(0, eq), Boolean.parseBoolean(value));
				} else {
					intent.putExtra(pair.substring(0, eq), value);
				}
			}
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// follows each activity that the shown one starts, as Android would
		for (int n = 1; intent != null && n <= 5; n++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			View root = activity.getWindow().getDecorView();
			int w = activity.getResources().getDisplayMetrics().widthPixels;
			int h = activity.getResources().getDisplayMetrics().heightPixels;
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + png.getAbsolutePath() + (activity.isFinishing() ? " (finished)" : ""));
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null && intent.getComponent() == null) {
				// a picker, camera or store page of another app: not part of this one
				System.out.println("started outside the app: " + intent);
				intent = null;
			}
		}
	}
}
