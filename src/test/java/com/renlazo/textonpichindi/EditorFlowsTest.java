/*
 * Drives CreateTextActivity through flows that leave the editor or come back to it: the exit
 * dialog and its promo, help screens, the rewarded unlock, gallery and crop round trips for
 * background and logo, the camera intent, and reloading saved art and asset templates. Activities
 * the editor starts are read from ShadowActivity and answered with receiveResult, so each flow
 * runs without the real targets. A local content provider answers the gallery lookup, and private
 * editor fields are read through EditorDriver.field.
 */
package com.renlazo.textonpichindi;

import static com.renlazo.textonpichindi.EditorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.*;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.renlazo.textonpichindi.utils.*;
import com.renlazo.textonpichindi.views.EditorCanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/** The editor's exit, help, reward, gallery, logo, camera and saved-art flows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFlowsTest {
	/**
	 * The file path every gallery query returns.
	 */
	static final String PICKED = "/sdcard/p.jpg";

	/** A gallery: DATA is PICKED. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// The row holds one value and MatrixCursor.addRow rejects a row whose length differs
			// from the column count, so the query must ask for exactly one column, which then
			// reads PICKED.
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[]{PICKED});
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static EditorCanvasView canvas(Activity a) {
		return field(a, "stickerTextCanvas");
	}

	static String started(Activity a) {
		// getNextStartedActivity takes the intent off the queue, so repeated calls see successive
		// activities.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void exitDialogPromoNoAndYes() {
		PackageInfo p = new PackageInfo();
		p.packageName = Constants.PROMO_APP_PACKAGES[0];
		// With the first promo app installed, the dialog is expected to show the second app's
		// image and link while the stored exit-ad index reads 0.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		CreateTextActivity a = start();
		a.onBackPressed();
		Dialog d = latestDialog();
		ImageView promo = d.findViewById(R.id.exit_dialog_ad_image_view);
		assertEquals(Constants.PROMO_APP_IMAGES[1], shadowOf(promo.getDrawable()).getCreatedFromResId());
		assertEquals(0, Prefs.get(a, Prefs.KEY_EXIT_AD_INDEX));
		promo.performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("id=" + Constants.PROMO_APP_PACKAGES[1]));
		// As the test shows, this button only closes the dialog and keeps the editor; the no
		// button on the next dialog finishes it.
		d.findViewById(R.id.yesButtonSureToExit).performClick();
		assertFalse(d.isShowing() || a.isFinishing());
		a.onBackPressed();
		latestDialog().findViewById(R.id.noButtonSureToExit).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpVideoAndHelpScreens() {
		CreateTextActivity a = start();
		a.showHelpDialog(null);
		latestDialog().findViewById(R.id.helpWatchVideoBtn).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		a.showHelp(null);
		assertEquals(HelpActivity.class.getName(), started(a));
		// started consumed the previous intent, so this check sees the activity showHindiHelp
		// opened.
		a.showHindiHelp(null);
		assertEquals(HelpActivity.class.getName(), started(a));
	}

	@Test
	public void lockedStickerOpensAfterReward() {
		CreateTextActivity a = start();
		tap(a.findViewById(R.id.naBtnHeart));
		Dialog d = latestDialog();
		((CategoryAdapter) ((ListView) d.findViewById(R.id.stickersDialogMainListView)).getAdapter()).onItemClick(0);
		CategoryAdapter hearts = (CategoryAdapter) ((ListView) d.findViewById(R.id.stickersDialogListView)).getAdapter();
		hearts.onItemClick(2);
		latestDialog().findViewById(R.id.reward_watch_ad_btn).performClick();
		// No ad loads under the test, so watching fails with a toast and adds no sticker.
		assertEquals("Unable to Show Ad. Please Try Again Later.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, canvas(a).getStickers().size());
		((RewardedVideoAdListener) field(field(a, "rewardedAd"), "listener")).onRewarded(null);
		assertTrue((Long) Prefs.get(a, Prefs.KEY_REWARD_TIME) > 0);
		for (int id : Constants.LOCKED_ITEMS) {
			assertFalse(ImageUtils.isLocked(a, id));
		}
		hearts.onItemClick(2);
		assertEquals(1, canvas(a).getStickers().size());
	}

	/** Answers the pick; the crop request, crop made. */
	static IntentForResult pick(Activity a) {
		ShadowActivity s = shadowOf(a);
		IntentForResult p = s.getNextStartedActivityForResult();
		// The action string and the request code are joined into one string, so this single
		// equality checks both the pick action and code 64.
		assertEquals(Intent.ACTION_PICK + 64, p.intent.getAction() + p.requestCode);
		s.receiveResult(p.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		IntentForResult crop = s.getNextStartedActivityForResult();
		assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(PICKED, crop.intent.getStringExtra("image"));
		// Sets the statics the editor reads once the crop result arrives; the caller sends that
		// result with the returned request.
		CropActivity.croppedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		CropActivity.savedPath = PICKED;
		return crop;
	}

	@Test
	public void galleryToBackgroundAndLogo() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// With PickGallery set the editor starts a gallery pick on launch, so pick can answer it
		// at once.
		CreateTextActivity a = start("PickGallery", true);
		EditorCanvasView bg = field(a, "backgroundCanvas");
		IntentForResult crop = pick(a);
		assertEquals(100, crop.requestCode);
		// The background stays empty until the crop result comes back OK.
		assertFalse(bg.hasBackground());
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(bg.hasBackground());
		a.startGalleryForLogo(null);
		crop = pick(a);
		// Background and logo crops use different request codes, 100 and 321, and each result
		// lands in its own target.
		assertEquals(321, crop.requestCode);
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
		ImageSticker logo = (ImageSticker) canvas(a).getStickers().get(0);
		assertTrue(logo.isUserImage() && !logo.isColorizable());
	}

	/** A cancelled logo or background pick leaves the next pick to its own branch. */
	@Test
	public void cancelledPickDoesNotTakeTheNextPick() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		CreateTextActivity a = start();
		ShadowActivity s = shadowOf(a);
		tap(a.findViewById(R.id.naBtnSticker));
		latestDialog().findViewById(R.id.pickLogoFromGallery).performClick();
		// A cancelled logo pick must not leave the logo as the target of the next pick.
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		tap(a.findViewById(R.id.naBtnTextureBg));
		((CategoryAdapter) ((ListView) latestDialog().findViewById(R.id.stickersDialogListView)).getAdapter()).onItemClick(2);
		IntentForResult crop = pick(a);
		assertEquals(100, crop.requestCode);
		s.receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(((EditorCanvasView) field(a, "backgroundCanvas")).hasBackground());
		tap(a.findViewById(R.id.naBtnTextureBg));
		((CategoryAdapter) ((ListView) latestDialog().findViewById(R.id.stickersDialogListView)).getAdapter()).onItemClick(2);
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		tap(a.findViewById(R.id.naBtnSticker));
		latestDialog().findViewById(R.id.pickLogoFromGallery).performClick();
		crop = pick(a);
		assertEquals(321, crop.requestCode);
		s.receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertEquals(1, canvas(a).getStickers().size());
	}

	@Test
	public void cameraCapturesIntoAProviderUri() {
		Intent i = shadowOf(start("PickCamera", true)).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
		Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture output must be a content URI from the app's provider authority.
		assertEquals("content://com.renlazo.textonpichindi.com.renlazo.textonpichindi.provider", out.getScheme() + "://" + out.getAuthority());
	}

	@Test
	public void savedArtScaledAndTemplateWithUserWords() {
		CreateTextActivity a = start();
		EditorCanvasView c = canvas(a);
		c.addSticker(R.drawable.sticker_1);
		c.addTextSticker(new TextSticker("Hi", 100, 200, a));
		// Saves the canvas with an image sticker at index 0 and a text at index 1 and returns the
		// saved path.
		String path = a.saveNameArt("Art.jpg");
		// New qualifiers apply to activities started afterwards, so the reloaded editor has a
		// wider canvas.
		RuntimeEnvironment.setQualifiers("w640dp-h940dp");
		EditorCanvasView b = canvas(start("is path there", true, "path_string", path));
		List<Sticker> s = b.getStickers();
		assertEquals("Hi", ((TextSticker) s.get(1)).getText());
		// Positions scale by the width ratio: a sticker at x 100 on a 360 pixel canvas is expected
		// near x 100 * 640 / 360 on a 640 pixel canvas, within 0.5.
		assertEquals(c.getStickers().get(0).positionX * b.getWidth() / c.getWidth(), s.get(0).positionX, 0.5f);
		a = start("from_assets", true, "is path there", true, "path_string", "templates/template1.json",
				"user_text", " Hello  World");
		assertTrue(((EditorCanvasView) field(a, "backgroundCanvas")).hasBackground());
		s = canvas(a).getStickers();
		assertEquals("Hello", ((TextSticker) s.get(0)).getText());
		assertEquals("World", ((TextSticker) s.get(1)).getText());
	}
}
