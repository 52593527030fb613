/*
 * Tests the editor's filter screen, sharing and saving on a CreateTextActivity under Robolectric
 * with native graphics. Each test first calls open, which gives the background canvas the known
 * colour BG and then enters the filter screen, so pixel checks can compare against that colour. px
 * reads the bitmap that the GPU image produces with its filter applied. picture finds shared and
 * saved JPEGs in the public Pictures folder by name pattern. storage runs before and after every
 * test, so one test's storage setup and FileProvider roots do not carry over to the next.
 */
package com.renlazo.textonpichindi;

import static com.renlazo.textonpichindi.EditorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.renlazo.textonpichindi.store_data.Art;
import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterSaveShareTest {
	/**
	 * Known background colour: a pixel still equal to BG shows that no filter or vignette changed
	 * that spot.
	 */
	private static final int BG = Color.rgb(60, 120, 200);
	private CreateTextActivity a;

	/** Pictures under the storage root, as on a device; FileProvider's cached roots are per test. */
	@Before
	@After
	public void storage() throws Exception {
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// sCache is a static map inside FileProvider. Clearing it through reflection makes the
		// next getUriForFile build its roots again for this test's storage directory.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	private void open() {
		a = start();
		EditorCanvasView bg = field(a, "backgroundCanvas");
		bg.setBgColorCode(BG);
		bg.setBackgroundEnabled(true);
		((View) field(a, "collageView")).setBackgroundColor(0);
		a.showFilterScreen(null);
		idle();
	}

	private int px(int x, int y) {
		return a.glesView.getGPUImage().getBitmapWithFilterApplied().getPixel(x, y);
	}

	private void click(int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
		idle();
	}

	/**
	 * Returns the first file in Pictures/TextOnPicHindi whose name is the prefix, then _ and 8
	 * digits, _ and 6 digits, _ and 3 digits, and .jpg, for example
	 * TextHindi_12345678_123456_123.jpg. It fails with the prefix as the message when no file
	 * matches.
	 */
	private static File picture(String prefix) {
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TextOnPicHindi").listFiles();
		for (File f : files) {
			if (f.getName().matches(prefix + "_\\d{8}_\\d{6}_\\d{3}\\.jpg")) {
				return f;
			}
		}
		throw new AssertionError(prefix);
	}

	@Test
	public void filterScreenShowsTheEditingAreaAndFiltersAndVignettesIt() {
		open();
		View screen = a.findViewById(R.id.filterScreenMainlayout);
		assertEquals(View.VISIBLE, screen.getVisibility());
		// Before any filter, both the screenshot and the filtered output hold BG at (20, 20).
		assertEquals(BG, a.screenshotBitmap.getPixel(20, 20));
		assertEquals(BG, px(20, 20));
		int cx = a.screenshotBitmap.getWidth() / 2, cy = 20;

		// The plain ids after the filter tool are filter choices: the save test shows that
		// clicking id 2 is stored as the art's filter id 2.
		click(R.id.naFilterFilter, 3);
		assertNotEquals(BG, px(cx, cy));
		LinearLayout thumbs = a.findViewById(R.id.filterFilterToolBottomLayout);
		// The first back only closes the thumbnail row and returns to the filter screen's main
		// toolbar.
		a.onBackPressed();
		assertEquals(View.GONE, thumbs.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.filterMainBottomTool).getVisibility());

		click(R.id.naFilterVignette);
		int before = px(0, 0);
		View slider = a.findViewById(R.id.vignetteSlider);
		// The drag runs from x=10 to half the slider width. Corner red must fall below half its
		// earlier value, while a point 60 px above the centre stays unchanged.
		drag(slider, 10, 20, slider.getWidth() / 2f, 20);
		assertTrue(Color.red(px(0, 0)) < Color.red(before) / 2);
		assertEquals(before, px(cx, a.screenshotBitmap.getHeight() / 2 - 60));

		// Choice 1 brings both the corner and the top-centre pixel back to BG, so it clears the
		// colour filter and the vignette together.
		click(R.id.naFilterFilter, 1);
		assertEquals(BG, px(0, 0));
		assertEquals(BG, px(cx, cy));
		// Two backs are needed: the first closes the thumbnail row, and the second leaves the
		// filter screen for the editor layout.
		a.onBackPressed();
		a.onBackPressed();
		assertEquals(View.GONE, screen.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.threeLayoutViewGroup1).getVisibility());
	}

	@Test
	public void shareStartsTheChooserAndSaveShowsTheDialogWithTheFilteredJpegAndArt() {
		open();
		click(R.id.naFilterFilter, 2);
		// Share writes a TextHindi_share JPEG and starts a chooser, but the latest dialog stays
		// hidden.
		a.share(null);
		idle();
		picture("TextHindi_share");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
		assertFalse(latestDialog().isShowing());

		a.save(null);
		idle();
		// The pattern needs digits straight after the prefix, so TextHindi cannot match the
		// earlier TextHindi_share file.
		File saved = picture("TextHindi");
		Bitmap out = a.glesView.getGPUImage().getBitmapWithFilterApplied(), jpeg = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(out.getWidth(), jpeg.getWidth());
		int c = jpeg.getPixel(20, 20);
		// BG has red 60 and blue 200. After filter 2, red and blue are within 4 of each other, and
		// the JPEG's red stays within 4 of the output's red, which allows for compression loss.
		assertTrue(Math.abs(Color.red(c) - Color.blue(c)) < 4 && Math.abs(Color.red(c) - Color.red(out.getPixel(20, 20))) < 4);
		String name = saved.getName().replace(".jpg", "");
		// The art JSON is stored under files/arts with the same base name as the JPEG.
		assertEquals(2, Art.getNameArt(a, new File(a.getFilesDir(), "arts/" + name + ".json").getPath()).filter.id);

		Dialog d = latestDialog();
		assertTrue(d.isShowing());
		// assertSame requires the dialog to show the very bitmap object the GPU image returned.
		assertSame(out, ((BitmapDrawable) ((ImageView) d.findViewById(R.id.afterSaveMainImage)).getDrawable()).getBitmap());
		d.findViewById(R.id.imageButtonShareCollage).performClick();
		// The dialog's share button starts a chooser that wraps a send intent in EXTRA_INTENT.
		// That intent's stream Uri ends in the saved file's name.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		assertEquals(saved.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
		d.findViewById(R.id.imageButtonRateApp).performClick();
		assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
		d.findViewById(R.id.imageButtonMoreApps).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://search"));
		d.findViewById(R.id.buttonInviteFromSave).performClick();
		assertEquals(5467, shadowOf(a).getNextStartedActivityForResult().requestCode);
		// Dismissing the after-save dialog finishes the activity.
		d.dismiss();
		idle();
		assertTrue(a.isFinishing());
	}
}
