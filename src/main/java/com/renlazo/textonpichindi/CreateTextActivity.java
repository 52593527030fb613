/*
 * Runs the editing screen, where a picture is built from layers stacked inside editingLayout: a
 * background canvas, a collage view, a freehand paint view and a canvas of movable text and image
 * stickers. They are added in that order, so later layers draw over earlier ones. Touch listeners
 * swap the bottom tool panels, and the text, font, colour, sticker and reward dialogs act on
 * whatever the sticker canvas reports as selected. Picked and captured images come back through
 * onActivityResult, where request codes and the pending-pick flags send them to the crop screen
 * and then to the right layer. The filter screen captures editingLayout as a bitmap and shows it
 * in a GLES view through a FilterGroup of a vignette filter and a look filter. Ads load in
 * onCreate, and a completed rewarded video stores a reward time that later isLocked checks read.
 */
package com.renlazo.textonpichindi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renlazo.textonpichindi.gles.FilterFactory;
import com.renlazo.textonpichindi.gles.MyGLESView;
import com.renlazo.textonpichindi.gles.filters.FilterGroup;
import com.renlazo.textonpichindi.gles.filters.ImageFilter;
import com.renlazo.textonpichindi.gles.filters.VignetteFilter;
import com.renlazo.textonpichindi.layers.LayerAdapter;
import com.renlazo.textonpichindi.layers.LayerTouchCallback;
import com.renlazo.textonpichindi.layers.OnStartDragListener;
import com.renlazo.textonpichindi.listeners.OnColorSelectedListener;
import com.renlazo.textonpichindi.listeners.OnImagePickListener;
import com.renlazo.textonpichindi.listeners.OnPositionChangeListener;
import com.renlazo.textonpichindi.listeners.OnTextEditListener;
import com.renlazo.textonpichindi.store_data.Art;
import com.renlazo.textonpichindi.store_data.ArtInfo;
import com.renlazo.textonpichindi.store_data.DataUtil;
import com.renlazo.textonpichindi.store_data.FilterClass;
import com.renlazo.textonpichindi.store_data.NameArtClass;
import com.renlazo.textonpichindi.utils.Constants;
import com.renlazo.textonpichindi.utils.ImageUtils;
import com.renlazo.textonpichindi.utils.Prefs;
import com.renlazo.textonpichindi.viewgroups.ThreeLayoutViewGroup;
import com.renlazo.textonpichindi.views.CollageFrameView;
import com.renlazo.textonpichindi.views.CollageGridView;
import com.renlazo.textonpichindi.views.CollageLayoutView;
import com.renlazo.textonpichindi.views.CollagePhotoView;
import com.renlazo.textonpichindi.views.CollageShapeView;
import com.renlazo.textonpichindi.views.CollageView;
import com.renlazo.textonpichindi.views.ColorTabview2;
import com.renlazo.textonpichindi.views.EditorCanvasView;
import com.renlazo.textonpichindi.views.FilterThumbView;
import com.renlazo.textonpichindi.views.MyCustomTextView;
import com.renlazo.textonpichindi.views.NameArtDialogSelectColorView;
import com.renlazo.textonpichindi.views.NameArtPopUpSliderView;
import com.renlazo.textonpichindi.views.NameArtPopUpSliderViewColorize;
import com.renlazo.textonpichindi.views.PageIndicatorView;
import com.renlazo.textonpichindi.views.PaintView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Vector;

public class CreateTextActivity extends  Activity {
	/**
	 * When set, onActivityResult checks it after the logo and background flags, places the picked
	 * image's path on the sticker canvas as an image, and then clears the flag.
	 */
	private boolean awaitingTextImage;
	private ViewPager viewPager;
	private LinearLayout paintOptions;
	private ImageView paintBrushButton,eraseButton,
			colorPickerButton,magicBrushToolButton,brushStyleButton,magicEraserSizeButton;
	private LinearLayout magicBrushOptions,brushStyleOptions;
	private LinearLayout paintBrushBg,eraseBg,magicBrushBg;
	/**
	 * Marks that the next gallery or camera result is meant for the background. Gallery picks
	 * return with request code 64 or 65 whatever the caller asked for, so this flag, not the code,
	 * tells onActivityResult to send the image to the crop screen with request 100.
	 */
	private boolean pickingBackgroundImage;
	/**
	 * Set by launchCamera so that onActivityResult reads the photo from captureFile instead of
	 * from the result intent's data; onActivityResult clears it after every result.
	 */
	private boolean cameraCapturePending;
	InterstitialAd interstitialAd;
	/**
	 * File the camera writes into; launchCamera replaces it on each capture, and it is read only
	 * while cameraCapturePending is set.
	 */
	private File captureFile;
	private ImageView flipButton,hindiTextButton,textButton,fontButton,stickerButton,xmasButton,diwaliButton,
	featherButton,heartButton,coupleButton ,iluButton,strokeButton,textureBgButton,smileyButton,symbolButton;
	private ImageView paintButton,magicBrushButton;
	private ImageView textStyleButton;
	private LinearLayout magicEraseBg;
	private LinearLayout eraserSizeOptions;
	private LinearLayout textStyleOptions;
	private ImageView textColorButton;
	private ImageView textEditButton;
	private LinearLayout toolsLayout;
	private ImageView filterButton,vignetteButton;
	private LinearLayout filterToolsLayout,vignetteToolsLayout;
	private RelativeLayout editingLayout;
	private LinearLayout filterScreenLayout;
	private ThreeLayoutViewGroup threeLayoutGroup;
	MyGLESView glesView;
	private LinearLayout mainBottomToolLayout;
	private ImageView rewardedVideoButton;
	private RewardedVideoAd rewardedAd;
	private EditorCanvasView backgroundCanvas;
	private EditorCanvasView stickerTextCanvas;
	private View collageView;
	private PaintView paintView;
	private LinearLayout extraToolsLayout;
	private LinearLayout collageToolsLayout;
	private LinearLayout undoRedoLayout;
	private ImageView button3D;
	private LinearLayout layout3D;
	private LinearLayout opacityOption;
	private LinearLayout colorizeSliderLayout;
	private NameArtPopUpSliderViewColorize slider3DX,slider3DY,slider3DZ;
	private NameArtPopUpSliderView opacitySlider;
	private NameArtPopUpSliderView paintSizeSlider;
	private NameArtPopUpSliderView paintSmoothSlider;
	private NameArtPopUpSliderView magicBrushSizeSlider;
	private NameArtPopUpSliderViewColorize colorizeSlider;
	private ImageView opacityButton;
	/**
	 * Intent extra that chooses the layer setup. The code compares it with mannualCollage and
	 * predefinedCollage throughout, and only mannualCollage creates collageView and paintView, so
	 * the extra must be present for the equals calls to run.
	 */
	private String collageType;
	private ImageView colorizeButton;
	/**
	 * Paths of images added to the collage from request 2000 results, one entry per added image,
	 * whether it came from the camera or the gallery.
	 */
	private Vector<String> addedImagePaths=new Vector<String>();

	/**
	 * Capture of editingLayout taken by showFilterScreen and handed to the GLES view; it is
	 * replaced on each visit to the filter screen.
	 */
	Bitmap screenshotBitmap;

	/**
	 * Filter state that saveNameArt writes into the saved art: the look filter id and the vignette
	 * start and end. The vignette slider and the filter thumbnail clicks keep it in step with
	 * vignetteSetting.
	 */
	private FilterClass filterSettings=new FilterClass();
	/**
	 * Index of the text colour swatch chosen at the last Done in the text editor. It is stored on
	 * the sticker through setBorderColor and read back with getBorderColor to reselect the swatch.
	 */
	private int selectedColorIndex=2;
	/**
	 * Index into the 54 font views, stored on a text sticker through setStrokeColor. The editor
	 * later uses getStrokeColor as an index into fontViews, so the stored value must stay within 0
	 * to 53.
	 */
	private int selectedFontIndex;
	/**
	 * Set by startGalleryForLogo so that the next gallery result is handled as a logo: it goes to
	 * the crop screen with request 321 and then onto the sticker canvas as an image sticker.
	 */
	private boolean logoPickPending;
	private LinearLayout layerItemsLayout;
	private RecyclerView layerItemsRecycler;
	/**
	 * Current drag helper for the layer list; showLayers detaches the old one before creating a
	 * new helper for each adapter.
	 */
	private ItemTouchHelper itemTouchHelper;
	/**
	 * Look filter built by FilterFactory from a filter id, and the vignette filter whose start and
	 * end follow the slider; applyFilter combines the two for the GLES view.
	 */
	private ImageFilter filterLookSetting=new ImageFilter();
	private VignetteFilter vignetteSetting=new VignetteFilter();

	/**
	 * Collects the canvas size, background, stickers and texts, filter settings and paint strokes
	 * into a NameArtClass and hands it to Art.saveNameArt, with the file name cut at its first
	 * dot, so art.png is saved as art. Any exception returns null instead of the result of
	 * Art.saveNameArt. That includes a name with no dot, where indexOf gives -1 and substring
	 * throws.
	 */
	String saveNameArt(String fileName) {
		try {
			String name=fileName.substring(0, fileName.indexOf('.'));
			NameArtClass nameArt=new NameArtClass();
			ArtInfo info=new ArtInfo();
			info.width=editingLayout.getWidth();
			info.height=editingLayout.getHeight();
			nameArt.artInfo=info;
			nameArt.bg=backgroundCanvas.getBgClass();
			nameArt.stickersAndTexts=stickerTextCanvas.getStickersAndTextClassArray();
			nameArt.filter=filterSettings;
			nameArt.touchClasses=paintView.getJSONPaintData();
			return Art.saveNameArt(this, nameArt, name);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Shows the exit confirmation. The no button dismisses the dialog, shows the interstitial if
	 * one has loaded, and finishes the activity; the yes button only dismisses, so the user stays
	 * here. The dialog also promotes one app that is not installed, chosen by rotating from an
	 * index saved in preferences.
	 */
	public void back(View view){
		final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.rewarded_sure_to_exit_dialog);
		ImageView no=(ImageView) dialog.findViewById(R.id.noButtonSureToExit);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
				}
				finish();
			}
		});
		ImageView yes=(ImageView) dialog.findViewById(R.id.yesButtonSureToExit);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// promote the next app from the list that is not installed yet
		int startPos=(Integer)Prefs.get(this,Prefs.KEY_EXIT_AD_INDEX);
		boolean adsFound=false;
		// Goes at most once round the promo list, starting at the saved index and wrapping to 0 at
		// the end, and stops on the first package that is not installed. Example with three
		// packages and a saved index of 1: if package 1 is installed the index moves to 2, and if
		// package 2 is not installed it is shown. When every package is installed, the index makes
		// a full circle back to its start and adsFound stays false.
		for(int i=0;i<Constants.PROMO_APP_PACKAGES.length;i++){
			if(!ImageUtils.isAppInstalled(Constants.PROMO_APP_PACKAGES[startPos], this.getPackageManager())){
				adsFound=true;
				break;
			}else{
				startPos++;
				if(startPos>=Constants.PROMO_APP_PACKAGES.length){
					startPos=0;
				}
			}
		}
		// After the chosen app is shown, the saved index moves one past it and wraps to 0, so the
		// next exit starts with the following app; in the example above, index 2 of three is shown
		// and 0 is saved. If nothing was found, the saved index is left as it was.
		if(adsFound){
			ImageView iv=(ImageView) dialog.findViewById(R.id.exit_dialog_ad_image_view);
			iv.setImageResource(Constants.PROMO_APP_IMAGES[startPos]);
			final String appPackage=Constants.PROMO_APP_PACKAGES[startPos];
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openStoreListing(CreateTextActivity.this,appPackage);
				}
			});
			startPos++;
			if(startPos>=Constants.PROMO_APP_PACKAGES.length){
				startPos=0;
			}
			Prefs.put(this, Prefs.KEY_EXIT_AD_INDEX, startPos);
		}
		dialog.show();
	}
	/**
	 * Undo and redo act only on the paint view's strokes, not on stickers or the background; the
	 * undo and redo bar is shown only while a paint tool is active.
	 */
	public void btnUndoClick(View view){
		paintView.undo();
	}
	public void btnRedoClick(View view){
		paintView.redo();
	}
	/**
	 * Opens the store listing for a package. When the store app's package is found, the market
	 * scheme is used; if getPackageInfo throws because that package is absent, the web listing
	 * address is used instead. The new-task flag lets this static method start the activity from
	 * any Context, not only from an Activity.
	 */
	public static void openStoreListing(Context context, String packageName) {
		String url = "";
		try {
			context.getPackageManager().getPackageInfo(
					"com.android.vending", 0);
			url = "market://details?id=" + packageName;
		} catch (final Exception e) {
			url = "https://play.google.com/store/apps/details?id="
					+ packageName;
		}
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		context.startActivity(intent);
	}
	/**
	 * Opens the filter screen. Logo printing is turned on first so that the capture includes the
	 * logo; onBackPressed turns it off again when the filter screen is closed. The synthetic touch
	 * uses the same coordinates as in saveOrShareCollage.
	 */
	public void showFilterScreen(View view){
		stickerTextCanvas.setPrintLogo(true);
		// an off-screen touch clears the current selection before the capture
		if(collageType.equals("mannualCollage")){
			MotionEvent motionEvent=MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis()+100,
					MotionEvent.ACTION_DOWN, -1100f, -100f, 5363534);
			collageView.dispatchTouchEvent(motionEvent);
			stickerTextCanvas.dispatchTouchEvent(motionEvent);
			motionEvent.recycle();
			editingLayout.postInvalidate();
		}else if(collageType.equals("predefinedCollage")){
			MotionEvent motionEvent=MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis()+100,
					MotionEvent.ACTION_DOWN, -1100f, -100f, 5363534);
			stickerTextCanvas.dispatchTouchEvent(motionEvent);
			motionEvent.recycle();
			editingLayout.postInvalidate();
		}
		// The 300 ms delay lets the views redraw after the touch and the invalidation above, so
		// the capture shows the redrawn state and not the state before it.
		editingLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				stickerTextCanvas.setTouchEnable(true);
				undoRedoLayout.setVisibility(View.INVISIBLE);
				// The drawing cache is switched on only for this capture: a bitmap is built from
				// it and the cache is disabled again. The result becomes the GLES view's source
				// image, which every later filter change renders from.
				editingLayout.setDrawingCacheEnabled(true);
				editingLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				screenshotBitmap = Bitmap.createBitmap(editingLayout.getDrawingCache());
				editingLayout.setDrawingCacheEnabled(false);
				glesView.setImage(screenshotBitmap);
				glesView.forceLayout();
				glesView.postInvalidate();
				threeLayoutGroup.setVisibility(View.GONE);
				filterScreenLayout.setVisibility(View.VISIBLE);

				// If a tool panel was open when the filter screen opened, it is closed the way
				// onBackPressed closes it. The brush style grid steps back to the magic brush
				// options; any other panel closes fully, every paint mode is turned off and the
				// main tools are shown again.
				if(extraToolsLayout.getVisibility()==View.VISIBLE){
					if(brushStyleOptions.getVisibility()==View.VISIBLE){
						magicBrushOptions.setVisibility(View.VISIBLE);
						brushStyleOptions.setVisibility(View.GONE);
						eraserSizeOptions.setVisibility(View.GONE);
					}else{
						extraToolsLayout.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						paintOptions.setVisibility(View.GONE);
						magicBrushOptions.setVisibility(View.GONE);
						toolsLayout.setVisibility(View.VISIBLE);
						opacityOption.setVisibility(View.GONE);
						colorizeSliderLayout.setVisibility(View.GONE);
						layout3D.setVisibility(View.GONE);
						paintView.setMagicBrush(false);
						paintView.setPainting(false);
						paintView.setErase(false);
					}
				}
			}
		},300);

	}

	/**
	 * Binds the filter screen. The filter and vignette buttons each hide the main bottom bar and
	 * show their own panel, and onBackPressed hides both panels and brings the bar back. One
	 * thumbnail is added per entry of FilterFactory.FILTER_IDS, with the first one focused. Each
	 * thumbnail's view id is set to its filter id, so the shared click listener can read the
	 * filter from the view.
	 */
	private void setupFilterScreen() {
		filterScreenLayout=(LinearLayout) findViewById(R.id.filterScreenMainlayout);
		glesView=(MyGLESView)findViewById(R.id.filterViewCenterImageView);
		mainBottomToolLayout=(LinearLayout) findViewById(R.id.filterMainBottomTool);
		filterToolsLayout=(LinearLayout) findViewById(R.id.filterFilterToolBottomLayout);
		vignetteToolsLayout=(LinearLayout) findViewById(R.id.filterVignetteToolBottomLayout);
		filterButton=(ImageView) findViewById(R.id.naFilterFilter);
		vignetteButton=(ImageView) findViewById(R.id.naFilterVignette);
		// Clears the filter panel first, so that it holds only the thumbnails added below.
		filterToolsLayout.removeAllViews();
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainBottomToolLayout.setVisibility(View.INVISIBLE);
				vignetteToolsLayout.setVisibility(View.GONE);
				filterToolsLayout.setVisibility(View.VISIBLE);
			}
		});
		vignetteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainBottomToolLayout.setVisibility(View.INVISIBLE);
				filterToolsLayout.setVisibility(View.GONE);
				vignetteToolsLayout.setVisibility(View.VISIBLE);
			}
		});
		// Shared by every thumbnail. Focus is cleared from all thumbnails and set on the clicked
		// one. The clicked view's id is then used as the filter id for both the live look filter
		// and filterSettings, and the filter group is applied again.
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(arg0 instanceof FilterThumbView){
					for(int i=0;i<filterToolsLayout.getChildCount();i++){
						if(filterToolsLayout.getChildAt(i) instanceof FilterThumbView){
							FilterThumbView fv=(FilterThumbView) filterToolsLayout.getChildAt(i);
							fv.setFilterFocus(false);
						}
					}
					FilterThumbView fv=(FilterThumbView) arg0;
					fv.setFilterFocus(true);
				}
				// Filter id 1 also resets the vignette to a start and end of 1f, in both the live
				// filter and the saved settings. For any other id, the saved settings take the
				// current vignette values, so choosing a look keeps the vignette set on the
				// slider.
				if(arg0.getId()==1){
					vignetteSetting.setVignetteStart(1f);
					vignetteSetting.setVignetteEnd(1f);
					filterSettings.vignetteEnd=1f;
					filterSettings.vignetteStart=1f;
				}else{
					filterSettings.vignetteEnd=vignetteSetting.getVignetteEnd();
					filterSettings.vignetteStart=vignetteSetting.getVignetteStart();
				}
				filterLookSetting=FilterFactory.createFilter(arg0.getId(), CreateTextActivity.this, null);
				filterSettings.id=arg0.getId();
				applyFilter();
			}
		};
		// Every preview is rendered from the same bundled small image, so the thumbnails differ
		// only by their filter.
		Bitmap smallImage=BitmapFactory.decodeResource(this.getResources(), R.drawable.na_filter_image);
		for(int i=0;i<FilterFactory.FILTER_IDS.length;i++){
			FilterThumbView iv=new FilterThumbView(this);
			if(i==0){
				iv.setFilterFocus(true);
			}
			iv.setImageBitmap(FilterFactory.createPreview(FilterFactory.FILTER_IDS[i], smallImage, this));
			iv.setId(FilterFactory.FILTER_IDS[i]);
			iv.setOnClickListener(listener);
			filterToolsLayout.addView(iv);
		}
		// The vignette slider starts at 30. Its percentage is cut to an int before mapping, so
		// 30.9 counts as 30. Each edge is 1 minus a mapped value: the start is mapped with bounds
		// 0.35 and 1, and the end with bounds 0 and 0.25. Every change is copied to both
		// filterSettings and the live vignette before the filter is applied again.
		NameArtPopUpSliderView sliderView=(NameArtPopUpSliderView)findViewById(R.id.vignetteSlider);
		sliderView.setThumb(30f);
		sliderView.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				filterSettings.vignetteStart=1f-FilterFactory.mapRange((int)percentage, 0.35f, 1f);
				filterSettings.vignetteEnd=1f-FilterFactory.mapRange((int)percentage,0,0.25f);
				vignetteSetting.setVignetteStart(filterSettings.vignetteStart);
				vignetteSetting.setVignetteEnd(filterSettings.vignetteEnd);
				applyFilter();
			}
		});
	}
	/**
	 * Builds a new group on each call, with the vignette added before the look filter, then hands
	 * it to the GLES view and asks for a redraw. The saved-art loader calls it too, so a loaded
	 * art shows its stored filter.
	 */
	private void applyFilter() {
		FilterGroup filter=new FilterGroup();
		filter.addFilter(vignetteSetting);
		filter.addFilter(filterLookSetting);
		glesView.setFilter(filter);
		glesView.postInvalidate();
	}
	private void onRewardStep(int resID){
	}
	/**
	 * Starts loading a rewarded video. It is called from onCreate, and again when a video closes
	 * while items are still locked. A successful load ends in onRewardedVideoAdLoaded, which shows
	 * the bobbing reward button.
	 */
	private void loadRewardedAd() {
		AdRequest.Builder requestBuilder=new AdRequest.Builder();
		requestBuilder.addTestDevice("");
		rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",requestBuilder.build());
	}

	/**
	 * Opens HelpActivity; showHindiHelp starts the same activity.
	 */
	public void showHelp(View view){
		Intent intent = new Intent(this, HelpActivity.class);
		this.startActivity(intent);
	}
	/**
	 * Help dialog whose watch button tries the YouTube app scheme first. If starting that intent
	 * throws, as it does when no activity can handle it, the web page is opened instead. The
	 * dialog closes after either start.
	 */
	public void showHelpDialog(View view){
		final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.help_dialog);
		ImageView watchButton=(ImageView)dialog.findViewById(R.id.helpWatchVideoBtn);
		ImageView close=(ImageView)dialog.findViewById(R.id.helpCloseBtn);

		watchButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "onqk-ic8wyk"));
				Intent intent2=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + "onqk-ic8wyk"));
				try {
					startActivity(intent);
				} catch (Exception ex) {
					startActivity(intent2);
				}
				dialog.dismiss();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
		
			}
		});
		dialog.show();
	}
	public void showHindiHelp(View view){
		Intent intent = new Intent(this, HelpActivity.class);
		this.startActivity(intent);
	}
	/**
	 * Reward offer dialog. parentDialog is the sticker picker when a locked item was tapped, or
	 * null when the reward button was used. It is dismissed only when a loaded video is about to
	 * show, so a failed attempt leaves the picker open; the offer dialog itself closes either way.
	 */
	private void showRewardDialog(final Dialog parentDialog) {
		final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.reward_dialog);
		ImageView watchButton=(ImageView)dialog.findViewById(R.id.reward_watch_ad_btn);
		ImageView closeButton=(ImageView)dialog.findViewById(R.id.reward_dilog_close_btn);
		LinearLayout viewPagerLayout=(LinearLayout)dialog.findViewById(R.id.reward_dialog_view_pager);
		// the pager takes the height of its tallest page
		final ViewPager viewPager=new ViewPager(this){
			@Override
			protected void onMeasure(int widthMeasureSpec,
					int heightMeasureSpec) {

				// A plain ViewPager does not wrap its content height, so this override measures
				// each child with the incoming specs and then measures itself at exactly the
				// tallest child's height. With pages of 300 and 420 px, the pager becomes 420 px
				// tall.
				int maxHeight = 0;

				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.measure(widthMeasureSpec, heightMeasureSpec);

					int h = child.getMeasuredHeight();

					if (h > maxHeight)
						maxHeight = h;
				}

				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
						maxHeight, MeasureSpec.EXACTLY));
			}
		};

		// The indicator starts on page 0 and follows onPageSelected; the scrolling callbacks are
		// not used.
		final PageIndicatorView indicator=new PageIndicatorView(this,true);
		indicator.setCurrentPage(0);

		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				indicator.setCurrentPage(arg0);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {}});
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// The adapter receives the full screen width and height from the display metrics, not the
		// size of the dialog area.
		viewPager.setAdapter(new RewardPagerAdapter(this,metrics.widthPixels,metrics.heightPixels));
		viewPagerLayout.addView(viewPager);
		viewPagerLayout.addView(indicator);

		watchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rewardedAd.isLoaded()) {
					if(parentDialog!=null&&parentDialog.isShowing()){
						parentDialog.dismiss();
					}
					rewardedAd.show();
				} else {
					Toast toast = Toast.makeText(CreateTextActivity.this, "Unable to Show Ad. Please Try Again Later.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				dialog.dismiss();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Sticker dialog with two modes. In direct list mode, the sticker list opens at once and back
	 * closes the dialog. Otherwise a category list is shown first, a row tap opens the sticker
	 * list, and back hides the list before a second back closes the dialog. The gallery button
	 * starts a logo pick and closes the dialog.
	 */
	private void showStickerPicker(final int[] stickers,final boolean directListMode) {
		final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen){
			@Override
			public void onBackPressed() {
				if(!directListMode&&findViewById(R.id.llStickers).getVisibility()==View.VISIBLE){
					findViewById(R.id.llStickers).setVisibility(View.GONE);
				}else{
					super.onBackPressed();
				}
			};		
		};
		dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.sticker_select_dialog, null));
		dialog.findViewById(R.id.dialogBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.pickLogoFromGallery).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startGalleryForLogo(v);
						dialog.dismiss();
					}
				});
		ListView lv=(ListView) dialog.findViewById(R.id.stickersDialogMainListView);
		// Whichever row is tapped, the sticker list that opens is filled from the same stickers
		// array passed in to this method.
		lv.setAdapter(new CategoryAdapter(CreateTextActivity.this,0	, stickers) {
			@Override
			public void onItemClick(int position) {
				dialog.findViewById(R.id.llStickers).setVisibility(View.VISIBLE);
				setupStickerList(dialog, stickers);
			}
			
		});
		
		dialog.show();
		if(directListMode){
			dialog.findViewById(R.id.llStickers).setVisibility(View.VISIBLE);
			setupStickerList(dialog,stickers);
		}
	}
	/**
	 * Fills the sticker list and its heading. The heading is chosen by comparing the array
	 * reference with the Constants arrays, so only those exact arrays get their own headings; any
	 * other array, including a copy of one of them, is titled as stickers.
	 */
	private void setupStickerList(final Dialog dialog,final int[] stickers) {
		TextView tv=(TextView)dialog.findViewById(R.id.stickerDialogHeaderText);

		if(stickers==Constants.BACKGROUNDS){
			tv.setText("Choose Background");
		}else if(stickers==Constants.HEARTS){
			tv.setText("Choose Heart");
		}else if(stickers==Constants.FEATHERS){	
			tv.setText("Choose Feather");
		}else if(stickers==Constants.STROKES){
			tv.setText("Choose Strokes");
		}else if(stickers==Constants.SMILEYS){
			tv.setText("Choose Smiley");
		}else{
			tv.setText("Choose Sticker");
		}
		ListView lv=(ListView) dialog.findViewById(R.id.stickersDialogListView);
		lv.setAdapter(new StickerListAdapter(CreateTextActivity.this,0	, stickers) {
			
			
			@Override
			public void onItemClick(int position) {
				// A locked item opens the reward dialog with this picker as its parent and leaves
				// the picker open. Only an unlocked pick reaches the branches below, and only then
				// does the picker close.
				if(ImageUtils.isLocked(CreateTextActivity.this, stickers[position])){
					showRewardDialog(dialog);
					
				}else{
					// In the background array, four resources are commands rather than images: b0
					// sets a white colour background, the camera and gallery entries start a
					// background pick, and the colour picker entry opens picker type 4. Any other
					// entry becomes the background image. In manual collage mode, setting a
					// background makes the collage view transparent so the background below shows
					// through.
					if(stickers==Constants.BACKGROUNDS){
						if(stickers[position]==R.drawable.b0){
							backgroundCanvas.setBgColorCode(Color.WHITE);
							backgroundCanvas.setBackgroundEnabled(true);
							if(collageType.equals("mannualCollage")){
								collageView.setBackgroundColor(Color.TRANSPARENT);
							}else if(collageType.equals("predefinedCollage"))	{
							}
						}else if(stickers[position]==R.drawable.b_camera){
							// pickingBackgroundImage must be set before the pick starts, because a
							// gallery result comes back as 64 or 65 and only this flag sends it to
							// the background crop.
							pickingBackgroundImage=true;
							launchCamera(1);
						}else if(stickers[position]==R.drawable.b_gallery){
							pickingBackgroundImage=true;
							pickFromGallery(1);
						}else if(stickers[position]==R.drawable.text_color_picker){
							openColorPicker(4);
						} else{
							backgroundCanvas.setBackgroundEnabled(true);
							backgroundCanvas.setImage(null, stickers[position],true);
							if(collageType.equals("mannualCollage")){
								collageView.setBackgroundColor(Color.TRANSPARENT);
							}else if(collageType.equals("predefinedCollage"))	{
							}
							onRewardStep(stickers[position]);
						}
					}else{
						// Any array other than the backgrounds adds the picked resource as a new
						// sticker.
						stickerTextCanvas.addSticker(stickers[position]);
					}
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Wires the sliders and buttons. bindViews must run first, because every listener is attached
	 * to a field that bindViews fills. The listeners read stickerTextCanvas and paintView only
	 * when an event arrives, so those can be created after this method returns.
	 */
	private void setupTouchListeners() {
		slider3DX = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3XSlider);
		slider3DX.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				TextSticker tv=stickerTextCanvas.getSeletectedTextView();
				if(tv!=null){
					// The X and Y sliders give a tilt of -60 to 60, by taking 60 off
					// interpolate(0,120,…). The tilt goes to the selected text if there is one,
					// otherwise to the selected image sticker. onSelectionChanged sets the thumb
					// back with ((tilt+60)/120)*100, so a tilt of 0 sits at 50 and a tilt of 30 at
					// 75.
					tv.setRotateX((int)ImageUtils.interpolate(0f,120f,percentage)-60);
				}else{
					ImageSticker is=stickerTextCanvas.getSeletectedSticker();
					if(is!=null)
						is.setTiltX((int)ImageUtils.interpolate(0f, 120f, percentage)-60);
				}
				stickerTextCanvas.postInvalidate();
			}
		});
		slider3DY = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3YSlider);
		slider3DY.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				TextSticker tv=stickerTextCanvas.getSeletectedTextView();
				if(tv!=null){
					tv.setRotateY((int)ImageUtils.interpolate(0f,120f,percentage)-60);
				}else{
					ImageSticker is=stickerTextCanvas.getSeletectedSticker();
					if(is!=null)
						is.setTiltY((int)ImageUtils.interpolate(0f, 120f, percentage)-60);
				}
				stickerTextCanvas.postInvalidate();
			}
		});
		slider3DZ = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3ZSlider);
		slider3DZ.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				TextSticker tv=stickerTextCanvas.getSeletectedTextView();
				if(tv!=null){
					// Z rotation has no offset, so it takes interpolate(0,360,…) as it is, on the
					// selected text or else on the selected sticker.
					tv.setRotateZ((int)ImageUtils.interpolate(0f,360f,percentage));
				}else{
					ImageSticker is=stickerTextCanvas.getSeletectedSticker();
					if(is!=null)
						is.setRotateZ((int)ImageUtils.interpolate(0f, 360f, percentage));
				}
				stickerTextCanvas.postInvalidate();
			}
		});

		// paint
		magicBrushSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				paintView.setSize(percentage);

			}
		});
		// The brush size and magic brush size sliders both call the same setSize on the paint
		// view, and the smooth slider sets the edge softness. The brush and the eraser share one
		// size slider, so its thumb is read again from the paint view whenever either of them is
		// chosen.
		paintSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				Log.d("size change","sizse "+percentage);
				paintView.setSize(percentage);
				
			}
		});
		paintSmoothSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				paintView.setSmoothEdgePosition(percentage);
				
			}
		});
		
		
		// Every tool button here uses a touch listener that acts on ACTION_UP and returns true for
		// all events. The whole gesture is consumed, so a click listener on the same view would
		// not fire. Flip acts on whatever is selected in the sticker canvas.
		flipButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					stickerTextCanvas.flipSelected();
				}
				return true;
			}
		});
		// The Hindi text button opens the editor for a new multiline text with the built-in Hindi
		// keyboard; the text button opens the standard editor for a new single-line text. Both
		// close the layer panel.
		hindiTextButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					collageToolsLayout.setVisibility(View.VISIBLE);
					showTextEditorDialog(null,true);
					hideLayers(null);
				}
				return true;
			}
		});
		textButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					collageToolsLayout.setVisibility(View.VISIBLE);
					showTextEditor(null);
					hideLayers(null);
				}
				return true;
			}
		});
		// Font, text colour and text edit need a selected text. With none selected they show a
		// toast, and they still close the layer panel.
		fontButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					collageToolsLayout.setVisibility(View.VISIBLE);
					TextSticker tv=stickerTextCanvas.getSeletectedTextView();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Text first !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						showFontDialog(tv);
					}
					hideLayers(null);
				}
				return true;
			}
		});
		stickerButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					showStickerPicker(Constants.STICKERS,true);
					hideLayers(null);
				}
				return true;
			}
		});
		// These category buttons open the picker in category mode through openStickerPicker,
		// unlike the sticker and texture buttons, which open the list directly.
		xmasButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.XMAS_STICKERS);
				}
				return true;
			}
		});
		diwaliButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.DIWALI_STICKERS);
				}
				return true;
			}
		});
		symbolButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){		
						openStickerPicker(Constants.SYMBOLS);
				}
				return true;
			}
		});
		smileyButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.SMILEYS);
				}
				return true;
			}
		});
		heartButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.HEARTS);
				}
				return true;
			}
		});
		textColorButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					collageToolsLayout.setVisibility(View.VISIBLE);
					TextSticker tv=stickerTextCanvas.getSeletectedTextView();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Text first !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						openColorPicker(1);
					}
					hideLayers(null);
					
				}
				return true;
			}
		});
		textEditButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					collageToolsLayout.setVisibility(View.VISIBLE);
					TextSticker tv=stickerTextCanvas.getSeletectedTextView();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Text first !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						showTextEditorDialog(tv,tv.isMultiline());
					}
					hideLayers(null);
				}
				return true;
			}
		});
		featherButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.FEATHERS);
				}
				return true;
			}
		});
		iluButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){		
						openStickerPicker(Constants.ILU_STICKERS);
				}
				return true;
			}
		});
		coupleButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.COUPLE_STICKERS);
				}
				return true;
			}
		});
		// The 3D, opacity and colorize buttons share one panel pattern: the main tools go
		// invisible, the paint, text style and collage panels are hidden, and the extra panel
		// opens with one option row. onBackPressed or close3DOptions hides them again. 3D and
		// colorize need a selected image sticker, while opacity accepts either a text or an image
		// sticker.
		button3D.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					ImageSticker tv=stickerTextCanvas.getSeletectedSticker();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Sticker !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						toolsLayout.setVisibility(View.INVISIBLE);
						paintOptions.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						collageToolsLayout.setVisibility(View.GONE);
						layout3D.setVisibility(View.VISIBLE);
						extraToolsLayout.setVisibility(View.VISIBLE);
					}
					hideLayers(null);
				}
				return true;
			}
		});
		opacityButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					Sticker tv=stickerTextCanvas.getSelectedCharcterOrText();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Sticker first !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						toolsLayout.setVisibility(View.INVISIBLE);
						paintOptions.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						collageToolsLayout.setVisibility(View.GONE);
						opacityOption.setVisibility(View.VISIBLE);
						extraToolsLayout.setVisibility(View.VISIBLE);
						// The thumb is 100 times (1 minus alpha over 255), the inverse of the
						// opacity slider below: full alpha of 255 puts it at 0, alpha 0 at 100,
						// and alpha 128 at about 49.8.
						if(tv instanceof TextSticker){
							opacitySlider.setThumb(100f*(1f-((float)((TextSticker)tv).getAlpha())/255));
						}else if(tv instanceof ImageSticker){
							opacitySlider.setThumb(100f*(1f-((float)((ImageSticker)tv).getTransparency())/255));
						}
					}
					hideLayers(null);
				}
				return true;
			}
		});
		colorizeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					ImageSticker tv=stickerTextCanvas.getSeletectedSticker();
					if(tv==null){
						Toast toast = Toast.makeText(CreateTextActivity.this, "Please select a Sticker first !!!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						toolsLayout.setVisibility(View.INVISIBLE);
						paintOptions.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						collageToolsLayout.setVisibility(View.GONE);
						colorizeSliderLayout.setVisibility(View.VISIBLE);
						extraToolsLayout.setVisibility(View.VISIBLE);
						// Only the opacity slider's thumb is set here; onSelectionChanged places
						// the colorize thumb when the sticker is selected.
						opacitySlider.setThumb(100f*(1f-((float)tv.getTransparency())/255));
					}
					hideLayers(null);
				}
				return true;
			}
		});
		// Tint runs from -180 to 180, by taking 180 off interpolate(0,360,…). onSelectionChanged
		// puts the thumb at ((tint+180)/360)*100, so a tint of 0 sits at 50. A redraw is requested
		// even when nothing is selected.
		colorizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				ImageSticker tv=stickerTextCanvas.getSeletectedSticker();
				if(tv!=null){
					tv.setTint((int)ImageUtils.interpolate(0f,360f,percentage)-180);
				}
				stickerTextCanvas.postInvalidate();
			}
		});
		// Opacity runs against the thumb: alpha is 255 minus the interpolated 0 to 255 value, so
		// the right end makes the selected item transparent. A selection that is neither a text
		// nor an image sticker returns without a redraw.
		opacitySlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				Sticker s=stickerTextCanvas.getSelectedCharcterOrText();
				if(s!=null){
					if(s instanceof TextSticker){
						int alpha=255-(int)ImageUtils.interpolate(0f, 255, percentage);
						((TextSticker)s).setAlpha(alpha);
					}else if(s instanceof ImageSticker){
						int alpha=255-(int)ImageUtils.interpolate(0f, 255, percentage);
						((ImageSticker)s).setTransparency(alpha);
					}else{
						return;
					}
					stickerTextCanvas.postInvalidate();
				}
			}
		});
		strokeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						openStickerPicker(Constants.STROKES);
				}
				return true;
			}
		});
		// Magic brush mode turns off touches on the sticker canvas, so strokes reach the paint
		// view beneath it. It also shows undo and redo and opens the magic brush options, with the
		// magic brush highlighted and the eraser not. The main tool bar stays hidden until back
		// restores it.
		magicBrushButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
						
				 }
				if(event.getAction()==MotionEvent.ACTION_UP){
						stickerTextCanvas.setTouchEnable(false);
						undoRedoLayout.setVisibility(View.VISIBLE);
						paintView.setMagicBrush(true);

						toolsLayout.setVisibility(View.INVISIBLE);
						extraToolsLayout.setVisibility(View.VISIBLE);
						eraserSizeOptions.setVisibility(View.GONE);
						magicBrushOptions.setVisibility(View.VISIBLE);
						magicBrushBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
						magicEraseBg.setBackgroundColor(0x00FF0000);
						 paintOptions.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						collageToolsLayout.setVisibility(View.GONE);
						 hideLayers(null);
				}
				return true;
			}
		});
		// Plain paint mode follows the same pattern as the magic brush: sticker touches off, undo
		// and redo shown, painting on. The eraser reuses the same size slider, so its label is
		// switched to the brush size image and its thumb is set from the paint view's brush size.
		paintButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
						
				 }
				if(event.getAction()==MotionEvent.ACTION_UP){
						stickerTextCanvas.setTouchEnable(false);
						undoRedoLayout.setVisibility(View.VISIBLE);
						ImageView sizeBG=(ImageView) findViewById(R.id.paintEraserSizeTextForChange);
						sizeBG.setImageResource(R.drawable.na_paint_brush_size_text);
						paintView.setPainting(true);
						paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
						toolsLayout.setVisibility(View.INVISIBLE);
						extraToolsLayout.setVisibility(View.VISIBLE);
						paintOptions.setVisibility(View.VISIBLE);
						paintBrushBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
						eraseBg.setBackgroundColor(0x00FF0000);
						 textStyleOptions.setVisibility(View.GONE);
							collageToolsLayout.setVisibility(View.GONE);
						 hideLayers(null);
				}
				return true;
			}
		});
		// The eraser keeps the paint panel open and only switches mode: painting off, erase on,
		// the size label set to the eraser image and the thumb to the eraser size. The highlight
		// moves from the brush to the eraser. Sticker touches stay off from when paint mode was
		// entered.
		eraseButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
					 
				 }
				 if(event.getAction()==MotionEvent.ACTION_UP){
					 paintView.setPainting(false);
					 paintView.setErase(true);
					 ImageView sizeBG=(ImageView) findViewById(R.id.paintEraserSizeTextForChange);
					 sizeBG.setImageResource(R.drawable.na_paint_eraser_size_text);
					 paintSizeSlider.setThumb(paintView.getEraserSizePercentage());
					 paintBrushBg.setBackgroundColor(0x00FF0000);
					 eraseBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
				 }
				return true;
			}
		});
		 // Opens picker type 2, whose colour goes to the paint view.
		 colorPickerButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
						 
					 }
					 if(event.getAction()==MotionEvent.ACTION_UP){
						 openColorPicker(2);
					 }
					return true;
						 }
			  });
		   // Switches from the eraser back to the brush inside the paint panel and restores the
		   // brush label and brush size on the shared slider. Erase is turned off before painting
		   // is turned on.
		   paintBrushButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
							 
						 }
						 if(event.getAction()==MotionEvent.ACTION_UP){
							 ImageView sizeBG=(ImageView) findViewById(R.id.paintEraserSizeTextForChange);
							 sizeBG.setImageResource(R.drawable.na_paint_brush_size_text);
							 paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
							 paintView.setErase(false);
							 paintView.setPainting(true);
							 paintBrushBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
							 eraseBg.setBackgroundColor(0x00FF0000);
						 }
						return true;
							 }
				  });
			   textStyleButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
							 
						 }
						 if(event.getAction()==MotionEvent.ACTION_UP){
							 toolsLayout.setVisibility(View.INVISIBLE);
							 extraToolsLayout.setVisibility(View.VISIBLE);
							 textStyleOptions.setVisibility(View.VISIBLE);
								collageToolsLayout.setVisibility(View.GONE);
						 }
						return true;
							 }
				  });
			 // Inside the magic brush panel, switches from the magic eraser back to the magic
			 // brush and moves the highlight; the visible panel does not change.
			 magicBrushToolButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
							 
						 }
						 if(event.getAction()==MotionEvent.ACTION_UP){
							 paintView.setErase(false);
							 paintView.setPainting(false);
							 paintView.setMagicBrush(true);
							 magicEraseBg.setBackgroundColor(0x00FF0000);
							 magicBrushBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
						 }
						return true;
							 }
				  });
			 // Magic eraser: its size slider is set from the paint view's eraser size, and the
			 // eraser size options replace the magic brush options. All three paint modes are set
			 // explicitly, so only erase is on.
			 magicEraserSizeButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
							 
						 }
						 if(event.getAction()==MotionEvent.ACTION_UP){
							 magicBrushSizeSlider.setThumb(paintView.getEraserSizePercentage());
							 paintView.setErase(true);
							 paintView.setPainting(false);
							 paintView.setMagicBrush(false);
							 magicBrushBg.setBackgroundColor(0x00FF0000);
							 magicEraseBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
							 toolsLayout.setVisibility(View.INVISIBLE);
							 extraToolsLayout.setVisibility(View.VISIBLE);
							 eraserSizeOptions.setVisibility(View.VISIBLE);
							 textStyleOptions.setVisibility(View.GONE);
								collageToolsLayout.setVisibility(View.GONE);
						 }
						return true;
							 }
				  });
			 // Opens the brush style grid in place of the magic brush options while staying in
			 // magic brush mode. Back from this grid returns to the magic brush options rather
			 // than closing the whole panel, in onBackPressed, showFilterScreen and onRewarded
			 // alike.
			 brushStyleButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_UP){
							 
						 }
						 if(event.getAction()==MotionEvent.ACTION_UP){
							 paintView.setErase(false);
							 paintView.setPainting(false);
							 paintView.setMagicBrush(true);
							 magicEraseBg.setBackgroundColor(0x00FF0000);
							 magicBrushBg.setBackgroundResource(R.drawable.na_paint_focus_lower);
							 toolsLayout.setVisibility(View.INVISIBLE);
							 extraToolsLayout.setVisibility(View.VISIBLE);
							 brushStyleOptions.setVisibility(View.VISIBLE);
							 magicBrushOptions.setVisibility(View.GONE);
							 eraserSizeOptions.setVisibility(View.GONE);
							 textStyleOptions.setVisibility(View.GONE);
								collageToolsLayout.setVisibility(View.GONE);
						 }
						return true;
							 }
				  });
		// Opens the background list directly, so taps go through the background branch of
		// setupStickerList.
		textureBgButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
						showStickerPicker(Constants.BACKGROUNDS,true);
						hideLayers(null);
				}
				return true;
			}
		});
	}
	/**
	 * Slides the layer panel right by its own width over 200 ms, and showLayers slides it back to
	 * 0. The sticker canvas's onCanvasTouched callback calls this, as do most tool buttons.
	 */
	public void hideLayers(View view) {
		ValueAnimator anim = ObjectAnimator.ofFloat(layerItemsLayout, "translationX", layerItemsLayout.getWidth());
		anim.setDuration(200);
		anim.start();
	}
	/**
	 * Looks up the views this class keeps in fields. It must run after setContentView and before
	 * setupTouchListeners. The filter screen views are bound separately, in setupFilterScreen.
	 */
	private void bindViews() {
		layerItemsRecycler=(RecyclerView)findViewById(R.id.layer_items_recyler_view);
		layerItemsLayout=(LinearLayout)findViewById(R.id.layer_items_layout);
		undoRedoLayout=(LinearLayout)findViewById(R.id.undoRedoLayout);
		layout3D=(LinearLayout)findViewById(R.id.layoutFor3D);
		opacityOption=(LinearLayout)findViewById(R.id.opacityOption);
		colorizeSliderLayout=(LinearLayout)findViewById(R.id.colorizeSliderLayout);
		button3D=(ImageView)findViewById(R.id.naBtn3D);
		fontButton=(ImageView)findViewById(R.id.naBtnFont);
		textButton=(ImageView)findViewById(R.id.naBtnText);
		hindiTextButton=(ImageView)findViewById(R.id.naBtnHindiText);
		stickerButton=(ImageView)findViewById(R.id.naBtnSticker);
		xmasButton=(ImageView)findViewById(R.id.naBtnXmas);
		diwaliButton=(ImageView)findViewById(R.id.naBtnDiwali);
		featherButton=(ImageView)findViewById(R.id.naBtnFeather);
		heartButton=(ImageView)findViewById(R.id.naBtnHeart);
		coupleButton = (ImageView)findViewById(R.id.naBtnCouple);
		iluButton=(ImageView)findViewById(R.id.naBtnIlu);
		strokeButton=(ImageView)findViewById(R.id.naBtnStroke);
		textureBgButton=(ImageView)findViewById(R.id.naBtnTextureBg);
		smileyButton=(ImageView)findViewById(R.id.naBtnSmiley);
		flipButton=(ImageView)findViewById(R.id.naBtnFlip);
		symbolButton=(ImageView)findViewById(R.id.naBtnSymbol);
		textStyleButton=(ImageView)findViewById(R.id.naBtnTextStyle);
		textColorButton=(ImageView)findViewById(R.id.naBtnTextColor);
		textEditButton=(ImageView)findViewById(R.id.naBtnTextEdit);
		opacityButton=(ImageView)findViewById(R.id.naBtnOpacity);
		colorizeButton=(ImageView)findViewById(R.id.naBtnColorize);
		paintButton=(ImageView)findViewById(R.id.naBtnPaint);
		magicBrushButton=(ImageView)findViewById(R.id.naBtnMagicBrush);
		magicEraserSizeButton = (ImageView)findViewById(R.id.btn_magic_paint_eraser_size);
		brushStyleButton = (ImageView)findViewById(R.id.btn_magic_paint_brush_style_image);
		eraseButton=(ImageView)findViewById(R.id.btnPaintErase);
		paintBrushButton=(ImageView)findViewById(R.id.naBtnPaintPaintBarush);
		colorPickerButton=(ImageView) findViewById(R.id.naBtnPaintColorPicker);
		magicBrushToolButton=(ImageView) findViewById(R.id.btn_magic_paint_brush);
		eraseBg = (LinearLayout)findViewById(R.id.naBtnPaintEraseBGLL);
		paintBrushBg = (LinearLayout)findViewById(R.id.naBtnPaintPaintBarushBGLL);
		magicEraseBg = (LinearLayout)findViewById(R.id.naBtnMagicEraseBGLL);
		magicBrushBg = (LinearLayout)findViewById(R.id.naBtnMagicBarushBGLL);
		textStyleOptions=(LinearLayout)findViewById(R.id.textStyleOptions);
		paintOptions=(LinearLayout)findViewById(R.id.paintOption);
		magicBrushOptions=(LinearLayout)findViewById(R.id.magicBrushOption);
		eraserSizeOptions=(LinearLayout)findViewById(R.id.magicBrushEraserSizeOption);
		brushStyleOptions=(LinearLayout)findViewById(R.id.magicBrushPaintBrushStyleOptions);
		toolsLayout=(LinearLayout)findViewById(R.id.toolsParentLayout);
		editingLayout=(RelativeLayout)findViewById(R.id.editingLayout);
		extraToolsLayout=(LinearLayout)findViewById(R.id.extraToolsParentlayout);
		collageToolsLayout=(LinearLayout)findViewById(R.id.collageToolsLayout);
		colorizeSlider=(NameArtPopUpSliderViewColorize) findViewById(R.id.colorizeSlider);
		opacitySlider=(NameArtPopUpSliderView) findViewById(R.id.opacitySlider);
		paintSizeSlider =(NameArtPopUpSliderView) findViewById(R.id.paintSizeSliderView);
		paintSmoothSlider=(NameArtPopUpSliderView) findViewById(R.id.paintSmoothSliderView);
		magicBrushSizeSlider=(NameArtPopUpSliderView) findViewById(R.id.magicBrushSizeSliderView);
		viewPager=(ViewPager)findViewById(R.id.view_pager);
		threeLayoutGroup=(ThreeLayoutViewGroup)findViewById(R.id.threeLayoutViewGroup1);
	}

	/**
	 * Needs at least one layer. A new ItemTouchHelper replaces the previous one, which is detached,
	 * on every call. It is stored before the adapter is attached, so drag starts from the adapter
	 * always reach the current helper.
	 */
	public void showLayers(View view) {
		// The adapter gets the vector that getStickers returns, and after each update the canvas
		// is asked to redraw, so a reordered list shows on the picture.
		Vector<Sticker> layerItems = stickerTextCanvas.getStickers();
		if (layerItems.size() < 1) {
			Toast toast = Toast.makeText(CreateTextActivity.this, R.string.add_more_items_to_rearrange, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			LayerAdapter adapter = new LayerAdapter(layerItems, new OnStartDragListener() {
				@Override
				public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
					itemTouchHelper.startDrag(viewHolder);
				}
			}) {
				@Override
				protected void onItemsUpdated() {
					super.onItemsUpdated();
					stickerTextCanvas.postInvalidate();
					Log.d(" testing123 item updat", "--------------- itme updated------------");
				}
			};
			Log.d("show layers", "showLayers: setting adaptor to the Recycler view...");
			LayerTouchCallback callback = new LayerTouchCallback(adapter);
			if (itemTouchHelper != null) {
				itemTouchHelper.attachToRecyclerView(null);
			}
			itemTouchHelper = new ItemTouchHelper(callback);
			itemTouchHelper.attachToRecyclerView(layerItemsRecycler);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			layerItemsRecycler.setLayoutManager(linearLayoutManager);
			layerItemsRecycler.setAdapter(adapter);
			// The panel slides in over 200 ms to translationX 0, matching the 200 ms slide out in
			// hideLayers.
			ValueAnimator anim = ObjectAnimator.ofFloat(layerItemsLayout, "translationX", 0);
			anim.setDuration(200);
			anim.start();
		}
	}

	/**
	 * Chooses the ad type from ImageUtils.getAdHeight. When it equals 90 dp in pixels, the ad area
	 * is given that height and filled by a native ad. Otherwise a standard banner is added hidden,
	 * and the banner and its container are made visible only once it has loaded.
	 */
	private void setupAdBanner() {

		final LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
		int adSize = ImageUtils.getAdHeight(this);
		if (adSize == ImageUtils.dpToPx(this,90f)) {
			ViewGroup.LayoutParams params = adViewLayout.getLayoutParams();
			params.height = adSize;
			adViewLayout.setLayoutParams(params);
			loadNativeAd(adViewLayout);
		} else {
			final AdView adView = new AdView(CreateTextActivity.this);			
			adView.setAdUnitId(getString(R.string.mediation_banner_work));
			adView.setAdSize(AdSize.BANNER);
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
					adView.requestLayout();
					adViewLayout.setVisibility(View.VISIBLE);
				}
			});
			adView.loadAd(AdRequestFactory.createAdRequest(CreateTextActivity.this));
			adViewLayout.addView(adView);
		}
	}

	/**
	 * Loads a native ad into the given layout. On load, the ad layout is inflated, filled by
	 * populateNativeAd, and replaces whatever the layout held. Video is set to start muted, and a
	 * failed load leaves the layout unchanged.
	 */
	private void loadNativeAd(final LinearLayout adViewLayout) {
		AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
				UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(CreateTextActivity.this).inflate(R.layout.ad_unified_create_screen, null);
				populateNativeAd(ad, adView);
				adViewLayout.removeAllViews();
				adViewLayout.addView(adView);
				adViewLayout.setVisibility(View.VISIBLE);
			}
		});

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.setStartMuted(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();
		NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
		adOptionsBuilder.setVideoOptions(videoOptions);
		builder.withNativeAdOptions(adOptionsBuilder.build());

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
			}
		});
		builder.build().loadAd(new AdRequest.Builder().build());

	}
	/**
	 * Registers every asset view, then fills them. The headline is always set. For each optional
	 * asset, a null value hides its view: body, icon and advertiser use GONE, while call to
	 * action, price, store and rating use INVISIBLE so their space is kept. setNativeAd is called
	 * only after the views are registered and filled.
	 */
	private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		ImageView iv = (ImageView)adView.findViewById(R.id.ad_app_icon);

		int adSize = ImageUtils.getAdHeight(this);
		iv.setMaxWidth(adSize);

		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));

		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		if (nativeAd.getBody() == null) {
			adView.getBodyView().setVisibility(View.GONE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}
		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}
		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}
		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.GONE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);

		// The video callbacks only pass onVideoEnd on to the default handler.
		VideoController videoController = nativeAd.getVideoController();

		if (videoController.hasVideoContent()) {
			videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				
				@Override
				public void onVideoEnd() {
					super.onVideoEnd();
				}
			});
		}
	}
	/**
	 * Backspace for the built-in Hindi keyboard: a down and an up DEL key event are sent to the
	 * current editor, as a hardware key would send them. It does nothing until a text editor
	 * dialog has been opened, since textEditor starts as null.
	 */
	public void hindiTextClickBackSpace(View view) {
		if (textEditor == null) {
			return;
		}
		textEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		textEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
	}
	/**
	 * Key handler for the Hindi keyboard buttons: the SPACE key inserts a space, the return-symbol
	 * key a newline, and any other key its own label.
	 */
	public void hindiTextClick(View view) {
		Button b= (Button)view;
		if (textEditor== null) {
			return;
		}
		String text;
		if (b.getText().equals("SPACE")) {
			text = " ";
		} else if (b.getText().equals("\u23ce")) {
			text = "\n";
		} else {
			text = b.getText().toString();
		}
		// Negative selection bounds are raised to 0 and the range is put in order before
		// replacing, so the typed text replaces any selection or is inserted at the cursor. A
		// selection from 5 back to 2 replaces characters 2 to 5, and a cursor at 3 gives the range
		// 3 to 3, which is an insert.
		int start = Math.max(this.textEditor.getSelectionStart(), 0);
		int end = Math.max(this.textEditor.getSelectionEnd(), 0);
		this.textEditor.getText().replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());

	}
	/**
	 * Setup order matters. The content view comes first, then the rewarded ad and its listener,
	 * the interstitial and the banner. bindViews runs before setupTouchListeners, and then come
	 * the canvases, the layer stack in editingLayout and the filter screen. A gallery or camera
	 * pick requested by the intent is started last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_text_edit_screen_layout);
		rewardedVideoButton=(ImageView)findViewById(R.id.rewardedVideoAdBtn);
		rewardedVideoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRewardDialog(null);
			}
		});
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {
			}

			// On reward, an open tool panel is closed as back would close it, so the screen is in
			// its main state when the video ends.
			@Override
			public void onRewarded(RewardItem rewardItem) {
				if(extraToolsLayout.getVisibility()==View.VISIBLE){
					if(brushStyleOptions.getVisibility()==View.VISIBLE){
						magicBrushOptions.setVisibility(View.VISIBLE);
						brushStyleOptions.setVisibility(View.GONE);
						eraserSizeOptions.setVisibility(View.GONE);
					}else{
						stickerTextCanvas.setTouchEnable(true);
						undoRedoLayout.setVisibility(View.INVISIBLE);
						extraToolsLayout.setVisibility(View.GONE);
						textStyleOptions.setVisibility(View.GONE);
						paintOptions.setVisibility(View.GONE);
						magicBrushOptions.setVisibility(View.GONE);
						toolsLayout.setVisibility(View.VISIBLE);
						paintView.setMagicBrush(false);
						paintView.setPainting(false);
						paintView.setErase(false);
					}
				}
				// remember when the reward was earned to unlock the items
				Prefs.put(CreateTextActivity.this, Prefs.KEY_REWARD_TIME,
						System.currentTimeMillis());
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
			}

			// When the video closes, the unlock is checked through the first locked item. If it is
			// still locked, another video is loaded; otherwise the reward button stops animating
			// and is hidden, and a toast reports the unlock.
			@Override
			public void onRewardedVideoAdClosed() {
				if(ImageUtils.isLocked(CreateTextActivity.this,Constants.LOCKED_ITEMS[0])) {
					loadRewardedAd();
				}else{
					rewardedVideoButton.clearAnimation();
					rewardedVideoButton.setVisibility(View.GONE);
					Toast toast = Toast.makeText(CreateTextActivity.this, "Congratulations, Stickers and Backgrounds are Unlocked For One Day. Enjoy!!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
			}

			@Override
			public void onRewardedVideoCompleted() {
			}

			// The reward button is revealed and animated only after a video has loaded.
			@Override
			public void onRewardedVideoAdLoaded() {
				Animation myanim = AnimationUtils.loadAnimation(CreateTextActivity.this.getApplicationContext(), R.anim.bobble_anim);
				rewardedVideoButton.startAnimation(myanim);
				rewardedVideoButton.setVisibility(View.VISIBLE);
			}
		});
		// No video is requested when the first locked item is already unlocked, so
		// onRewardedVideoAdLoaded never reveals the reward button.
		if(ImageUtils.isLocked(CreateTextActivity.this,Constants.LOCKED_ITEMS[0])) {
			loadRewardedAd();
		}
		// The interstitial is loaded here and shown only from the exit dialog's no button, and
		// only if it has loaded by then.
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.mediation_interstitial_save));
		interstitialAd.loadAd(AdRequestFactory.createAdRequest(CreateTextActivity.this));
		setupAdBanner();
		bindViews();
		setupTouchListeners();
		// Settings for the pager bound in bindViews: two off-screen pages are kept, with 20 px
		// side padding and a 10 px page margin.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPadding(20, 5, 20, 5);
		viewPager.setPageMargin(10);
		collageType=getIntent().getStringExtra("collageType");
		// The sticker and text canvas. Any touch on it closes the layer panel. onSelectionChanged
		// moves the 3D, opacity and colorize thumbs to the values of the newly selected item, so
		// the sliders start from that item. onRedrawRequested repaints the collage view in manual
		// collage mode.
		stickerTextCanvas = new EditorCanvasView(this) {
			@Override
			public void onCanvasTouched() {
				hideLayers(null);
			}
			@Override
			public void onNothingSelected() {}
			// The thumb positions are the inverses of the slider listeners: a sticker tilt of -60
			// puts the X thumb at 0, and an alpha or transparency of 255 puts opacity at 0. The
			// colorize thumb is set only for colorizable stickers. With nothing selected, the
			// thumbs keep their positions.
			@Override
			public void onSelectionChanged() {
				ImageSticker tv=getSeletectedSticker();
				if(tv!=null){
					slider3DX.setThumb(((tv.getTiltX()+60f)/120f)*100f);
					slider3DY.setThumb(((tv.getTiltY()+60f)/120f)*100f);
					opacitySlider.setThumb(((255f-tv.getTransparency())/255f)*100f);
					if(tv.isColorizable())
						colorizeSlider.setThumb(((tv.getTint()+180f)/360f)*100f);
				}else{
					TextSticker ts=getSeletectedTextView();
					if(ts!=null){
						slider3DX.setThumb(((ts.getRotateX()+60f)/120f)*100f);
						slider3DY.setThumb(((ts.getRotateY()+60f)/120f)*100f);
						opacitySlider.setThumb(((255f-ts.getAlpha())/255f)*100f);
					}
				}
			}
			@Override
			public void onRedrawRequested() {
				if(collageType.equals("mannualCollage")){
					collageView.postInvalidate();
				}else if(collageType.equals("predefinedCollage"))	{
				}
			}

		};
		stickerTextCanvas.setBackgroundEnabled(false);
		// When the canvas asks for a text to be edited, the editor reopens with that sticker, in
		// Hindi mode when it is multiline.
		stickerTextCanvas.setOnTextEditListener(new OnTextEditListener() {
			@Override
			public void onTextEdit(TextSticker tv) {
				showTextEditorDialog(tv,tv.isMultiline());
			}
		});
		// Background canvas that loads a saved art whenever its layout changes, because scaling
		// needs its real width. It loads only when the intent says a path is present, and another
		// extra decides whether the art comes from assets or from storage.
		backgroundCanvas =  new EditorCanvasView(this){
			@Override
			protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
				super.onLayout(changed, left, top, right, bottom);
				if(!changed){
					return;
				}
				if(getIntent().getBooleanExtra("is path there",false)==false){
					return;
				}
				String path_file=getIntent().getStringExtra("path_string");
				String user_text=getIntent().getStringExtra("user_text");
				String[] textList=null;
				// The user's text is split on single spaces and empty pieces are dropped, so "
				// red  blue " becomes two words, red and blue. These words are passed along with
				// the saved stickers and texts.
				if(user_text!=null){
					String[] tempList=user_text.trim().split(" ");
					Vector<String> temp=new Vector<String>();
					for(int i=0;i<tempList.length;i++){
						String text=tempList[i].trim();
						if(text.length()>0){
							temp.add(text);
						}
					}
					textList=new String[temp.size()];
					temp.copyInto(textList);
				}
				NameArtClass _name_art;
				if(getIntent().getBooleanExtra("from_assets",false)){
					_name_art = Art.getNameArt(getApplicationContext(),path_file,getAssets());
				}else{
					_name_art = Art.getNameArt(getApplicationContext(),path_file);
				}
				if(_name_art!=null){
					// saved arts are scaled from their original width, 1048 when unknown
					float savedWidth = 1048f;
					if(_name_art.artInfo!=null){
						savedWidth = _name_art.artInfo.width;
					}
					// Every saved position and size is scaled by this canvas width over the saved
					// width: a 1048-wide art shown on a 720 px canvas is scaled by about 0.687.
					DataUtil.updateDimensions(_name_art, getWidth()/savedWidth);
					backgroundCanvas.setBgClass(_name_art.bg);
					// Background type 2 holds an id that DataUtil maps to a drawable resource. Any
					// non-zero type makes the manual collage transparent, so the loaded background
					// is not covered by white.
					if (_name_art.bg.type == 2) {
						int id = DataUtil.getBGResIDForId(_name_art.bg.id);
						onRewardStep(id);
					}
					if(_name_art.bg.type!=0&&collageType.equals("mannualCollage")){
						collageView.setBackgroundColor(Color.TRANSPARENT);
					}
					// With user words, the saved texts are filled from them; without, the stickers
					// and texts are restored as saved. The paint strokes and the filter come next,
					// and all three layers are invalidated.
					if(textList!=null){
						stickerTextCanvas.setStickersAndTextsWithUserText(_name_art.stickersAndTexts,textList);
					}else{
						stickerTextCanvas.setStickersAndTextClassArray(_name_art.stickersAndTexts);
					}
					paintView.setPaintDataFromJSON(_name_art.touchClasses);
					vignetteSetting.setVignetteStart(_name_art.filter.vignetteStart);
					vignetteSetting.setVignetteEnd(_name_art.filter.vignetteEnd);
					filterLookSetting=FilterFactory.createFilter(_name_art.filter.id, CreateTextActivity.this, null);
					applyFilter();
					backgroundCanvas.postInvalidate();
					stickerTextCanvas.postInvalidate();
					paintView.postInvalidate();
				}
			}
		};
		backgroundCanvas.setBackgroundClass(true);
		// In manual collage mode the layers are added from bottom to top: background, collage,
		// paint, then stickers and texts. Stickers therefore draw over the paint strokes and
		// receive touches first. The collage starts white and turns transparent once a background
		// is set.
		if(collageType.equals("mannualCollage")){
			editingLayout.addView(backgroundCanvas);
			collageView = new CollageView(this);
			collageView.setBackgroundColor(Color.WHITE);
			editingLayout.addView(collageView);
			paintView=new PaintView(this);
			editingLayout.addView(paintView);
			editingLayout.addView(stickerTextCanvas);
			if(! backgroundCanvas.hasBackground()){
				collageView.setBackgroundColor(Color.WHITE);
			}
			((CollageView) collageView).setOnImagePickListener(new OnImagePickListener() {
				@Override
				public void onImagePick(float x, float y) {
				}
			});
		} else if(collageType.equals("predefinedCollage"))	{

		}
		setupFilterScreen();
		// When the screen is opened from the gallery or camera, the background pick starts at
		// once, with the background flag set first.
		boolean from_gallery=getIntent().getBooleanExtra("PickGallery",false);
		boolean from_camera=getIntent().getBooleanExtra("PickCamera",false);
		if(from_gallery){
			pickingBackgroundImage=true;
			pickFromGallery(1);
		}else if(from_camera){
			pickingBackgroundImage=true;
			launchCamera(1);
		}
	}
	/**
	 * requestCode is only logged. The pick is started with 64 on KITKAT and later, using the media
	 * store pick, and with 65 before that, using a chooser. onActivityResult tells the purpose of
	 * the result from the flags the caller set.
	 */
	private void pickFromGallery(int requestCode) {
		Log.d("DEBUG", "startGallery " + requestCode);
		Intent intent;
		int code;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			code = 64;
		} else {
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent = Intent.createChooser(intent, "Choose Image");
			code = 65;
		}
		startActivityForResult(intent, code);
	}

	/**
	 * Routing runs in a fixed order: request 1000 first, then the logoPickPending,
	 * pickingBackgroundImage and awaitingTextImage flags, then the request codes 2000, 100, 321
	 * and 200. Gallery picks come back as 64 or 65 whatever the caller meant, so only the flags
	 * tell a logo pick from a background pick. A flag is cleared when its branch runs, and a
	 * result that is not RESULT_OK clears the logo and background flags, or the next result goes
	 * to the wrong branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if(requestCode==5467){
				if (resultCode == RESULT_OK) {
					String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
					for (String id : ids) {
						Log.d("BHM_NAMEART", "onActivityResult: sent invitation " + id);
					}
				} else {
					Log.d("BHM_NAMEART", "onActivityResult: senting failed");
				}
			}
			// Request 1000 sends the photo, taken from captureFile or from the returned Uri, to
			// the crop screen with request 200; the request 200 result is then set on the collage
			// view.
			if(requestCode==1000){
				if(cameraCapturePending){
					Intent intent=new Intent(getApplicationContext(),CropActivity.class);
					intent.putExtra("image", captureFile.getAbsolutePath());
					startActivityForResult(intent, 200);
					cameraCapturePending=false;
				}else{
					Intent intent=new Intent(getApplicationContext(),CropActivity.class);
					intent.putExtra("image", ImageUtils.getPath(data.getData(), getApplicationContext()));
					startActivityForResult(intent, 200);
				}
			}else if(logoPickPending){
				onImagePicked(321, requestCode, data);
				logoPickPending=false;
			}else if(pickingBackgroundImage){
				if(cameraCapturePending){
					Intent intent=new Intent(getApplicationContext(),CropActivity.class);
					intent.putExtra("image",captureFile.getAbsolutePath());
					startActivityForResult(intent, 100);
					cameraCapturePending=false;
				}else{
					// Both gallery codes read the file path from the media store DATA column of
					// the returned Uri and send it to the crop screen with request 100; the two
					// branches do the same work.
					if(requestCode == 65){
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						Intent intent=new Intent(getApplicationContext(),CropActivity.class);
						intent.putExtra("image", imgDecodableString);
						startActivityForResult(intent, 100);
					}else if(requestCode == 64){
						Uri selectedImageUri = data.getData();
						String selectedImagePath = null;
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						selectedImagePath = cursor.getString(columnIndex);
						cursor.close();
						Intent intent=new Intent(getApplicationContext(),CropActivity.class);
						intent.putExtra("image", selectedImagePath);
						startActivityForResult(intent, 100);
					}
				}
				pickingBackgroundImage=false;
			}else if(awaitingTextImage){
				stickerTextCanvas.setImage(ImageUtils.getPath(data.getData(), getApplicationContext()), 0,false);
				awaitingTextImage=false;
			}else if(requestCode==2000){
				if(cameraCapturePending){
					View child=this.collageView;
					if(child instanceof CollageGridView){
						((CollageGridView)child).addImage(captureFile.getAbsolutePath(), false);
					}else if(child instanceof CollageFrameView){
						((CollageFrameView)child).addImage(captureFile.getAbsolutePath(), false);
					}else if(child instanceof CollageShapeView){
						((CollageShapeView)child).addImage(captureFile.getAbsolutePath(), false);
					}else if(child instanceof CollagePhotoView){
						((CollagePhotoView)child).addImage(captureFile.getAbsolutePath(), false);
					}else if(child instanceof CollageLayoutView){
						((CollageLayoutView)child).addImage(captureFile.getAbsolutePath(), false);
					}
					cameraCapturePending=false;
					addedImagePaths.add(captureFile.getAbsolutePath());
				}else{
					View child=this.collageView;
					if(child instanceof CollageGridView){
						((CollageGridView)child).addImage(ImageUtils.getPath(data.getData(), getApplicationContext()), false);
					}else if(child instanceof CollageFrameView){
						((CollageFrameView)child).addImage(ImageUtils.getPath(data.getData(), getApplicationContext()), false);
					}else if(child instanceof CollageShapeView){
						((CollageShapeView)child).addImage(ImageUtils.getPath(data.getData(), getApplicationContext()), false);
					}else if(child instanceof CollagePhotoView){
						((CollagePhotoView)child).addImage(ImageUtils.getPath(data.getData(), getApplicationContext()), false);
					}else if(child instanceof CollageLayoutView){
						((CollageLayoutView)child).addImage(ImageUtils.getPath(data.getData(), getApplicationContext()), false);
					}
					addedImagePaths.add(ImageUtils.getPath(data.getData(), CreateTextActivity.this));
				}
			}else if(requestCode==100){
				backgroundCanvas.setImage(null, 0,false);
				if(collageType.equals("mannualCollage")){
					collageView.setBackgroundColor(Color.TRANSPARENT);
				}else if(collageType.equals("predefinedCollage"))	{
				}
			}else if(requestCode==321){
				Bitmap nb=CropActivity.croppedBitmap;
				int x=0,y=0;
				if(nb!=null){
					// The sticker lands at a random spot within the free space. On a 1080 px wide
					// canvas, a 400 px bitmap gets an x from 0 to 680. The absolute value keeps
					// the bound positive when the bitmap is larger, so a 1200 px bitmap gets an x
					// from 0 to 120. With no bitmap, the position is 0,0.
					int dx=Math.abs(stickerTextCanvas.getWidth()-nb.getWidth());
					x=new Random().nextInt(dx+1);
					int dy=Math.abs(stickerTextCanvas.getHeight()-nb.getHeight());
					y=new Random().nextInt(dy+1);
				}
				ImageSticker s=new ImageSticker(this, x, y,nb,true);
				s.setColorizable(false);
				s.setCropData(CropActivity.savedPath);
				s.setUserImage(true);
				stickerTextCanvas.addImageSticker(s);
			}
			else if(requestCode==200){
				((CollageView)this.collageView).setCroppedImage(CropActivity.croppedBitmap, CropActivity.savedPath);
			}
		}else if(pickingBackgroundImage){
			// A failed or cancelled background pick restores the white collage, but only when no
			// background has been set.
			if(!backgroundCanvas.hasBackground()){
				if(collageType.equals("mannualCollage")){
					collageView.setBackgroundColor(Color.WHITE);
				}else if(collageType.equals("predefinedCollage"))	{
				}
			}
		}
		// A cancelled or failed pick clears the logo and background flags, so the next pick's
		// result is not routed as a logo or background pick. The camera flag is cleared after
		// every result, so a stale camera flag never sends a later gallery pick to captureFile.
		if(resultCode != RESULT_OK){
			logoPickPending=false;
			pickingBackgroundImage=false;
		}
		cameraCapturePending=false;
	}
	/**
	 * Starts a logo pick with logoPickPending set. On KITKAT and later, the media store pick with
	 * 64 is tried first, and if starting it throws, a chooser with 65 is used. Older versions use
	 * the chooser directly.
	 */
	public void startGalleryForLogo(View view){
		logoPickPending=true;
		Intent intent;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			try{
				intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				this.startActivityForResult(intent, 64);
			}catch (Exception e) {
				intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent = Intent.createChooser(intent, "Choose Image");
				this.startActivityForResult(intent, 65);
			}
		}else{
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent = Intent.createChooser(intent, "Choose Image");
			this.startActivityForResult(intent, 65);
		}
	}
	/**
	 * requestCode is the code the crop screen should return with, and the resultCode argument
	 * carries the gallery request code. Both 65 and 64 read the DATA column path and start the
	 * crop; any other value does nothing.
	 */
	private void onImagePicked(int requestCode,int resultCode,Intent data){
		if(resultCode == 65){
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = this.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String imgDecodableString = cursor.getString(columnIndex);
			cursor.close();
			Intent intent=new Intent(getApplicationContext(),CropActivity.class);
			intent.putExtra("image", imgDecodableString);
			startActivityForResult(intent, requestCode);
		}else if(resultCode == 64){
			Uri selectedImageUri = data.getData();
			String selectedImagePath = null;
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = this.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			selectedImagePath = cursor.getString(columnIndex);
			cursor.close();
			Intent intent=new Intent(getApplicationContext(),CropActivity.class);
			intent.putExtra("image", selectedImagePath);
			startActivityForResult(intent, requestCode);
		} else {
			return;
		}
	}
	/**
	 * Sets cameraCapturePending before starting, so the result is read from captureFile. The photo
	 * file is named from a timestamp in external storage and handed to the camera app through a
	 * FileProvider Uri.
	 */
	private void launchCamera(int requestCode) {
		cameraCapturePending=true;
		Intent passedIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + ImageUtils.getTimeStampName() + ".jpg");
		// The authority must match the FileProvider declared for this app: package name +
		// ".com.renlazo.textonpichindi.provider".
		passedIntent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(this, this.getPackageName() + ".com.renlazo.textonpichindi.provider", captureFile));
		startActivityForResult(passedIntent, requestCode);
	}


	/**
	 * Colour picker without a target text view, for types 1, 2 and 4; type 3 needs a text view and
	 * is opened through showColorPicker directly.
	 */
	private void openColorPicker(final int pickerType) {
		showColorPicker(pickerType,null);
	}

	/**
	 * Picker types: 4 sets a background colour and makes the manual collage transparent, 2 sets
	 * the paint colour, 1 colours the selected text, and 3 colours textInput. Type 3 opens without
	 * fullscreen, since it sits over the text editor. Each tap applies at once, so OK and Cancel
	 * both only dismiss.
	 */
	private void showColorPicker(final int pickerType, final TextView textInput) {
		final Dialog dialog = new Dialog(this, pickerType == 3?android.R.style.Theme_Translucent_NoTitleBar: android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.color_picker_dialog, null));
		ColorTabview2 ctb = (ColorTabview2)dialog.findViewById(R.id.colorView);
		ctb.setOnView2ClickListener(new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int colorCode) {
				if (pickerType == 4) {
					backgroundCanvas.setBgColorCode(colorCode);
					backgroundCanvas.setBackgroundEnabled(true);
					if(collageType.equals("mannualCollage")){
						collageView.setBackgroundColor(Color.TRANSPARENT);
					}else if(collageType.equals("predefinedCollage"))	{
					}
				} else if (pickerType == 2) {
					paintView.setPaintColor(colorCode);
				} else if (pickerType == 1) {
					stickerTextCanvas.setSelectedTextColor(colorCode);
				}else if(pickerType==3){
					// Setting the text back to its plain string drops any per-character colour
					// spans, such as the rainbow style, so the single colour set next applies to
					// the whole text.
					textInput.setText(textInput.getText().toString());
					textInput.setTextColor(colorCode);
				}
			}
		});
		dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.colorDialogCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The same dialog as showColorPicker, but a non-null listener replaces the built-in type
	 * handling; only the OK button is wired.
	 */
	void showColorPickerWithListener(final int pickerType, final TextView textInput, OnColorSelectedListener listener) {
		final Dialog dialog = new Dialog(this, pickerType == 3?android.R.style.Theme_Translucent_NoTitleBar: android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.color_picker_dialog, null));
		ColorTabview2 ctb = (ColorTabview2)dialog.findViewById(R.id.colorView);
		ctb.setOnView2ClickListener(listener == null ? new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int colorCode) {
				if (pickerType == 4) {
					backgroundCanvas.setBgColorCode(colorCode);
					backgroundCanvas.setBackgroundEnabled(true);
					if(collageType.equals("mannualCollage")){
						collageView.setBackgroundColor(Color.TRANSPARENT);
					}else if(collageType.equals("predefinedCollage"))	{
					}
				} else if (pickerType == 2) {
					paintView.setPaintColor(colorCode);
				} else if (pickerType == 1) {
					stickerTextCanvas.setSelectedTextColor(colorCode);
				}else if(pickerType==3){
					textInput.setText(textInput.getText().toString());
					textInput.setTextColor(colorCode);
				}
			}
		} : listener);
		dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void openStickerPicker(int[] stickers){
		showStickerPicker(stickers,false);
	}

	/**
	 * Font picker for a selected text; a tap marks one of the 54 font views. Listeners go on the
	 * font views themselves here, unlike the text editor, which puts them on each parent row. Done
	 * applies the font of the last marked view and stores its index. With none marked, the font is
	 * left as it was and the previous selectedFontIndex is stored.
	 */
	private void showFontDialog(final TextSticker tstk) {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View dialogView=LayoutInflater.from(this).inflate(R.layout.name_art_font_dialog_layout, null);
		dialog.setContentView(dialogView);
		final MyCustomTextView[] fontViews=new MyCustomTextView[54];
		fontViews[0]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView0);
		fontViews[1]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView1);
		fontViews[2]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView2);
		fontViews[3]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView3);
		fontViews[4]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView4);
		fontViews[5]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView5);
		fontViews[6]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView6);
		fontViews[7]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView7);
		fontViews[8]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView8);
		fontViews[9]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView9);
		fontViews[10]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView10);
		fontViews[11]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView11);
		fontViews[12]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView12);
		fontViews[13]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView13);
		fontViews[14]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView14);
		fontViews[15]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView15);
		fontViews[16]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView16);
		fontViews[17]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView17);
		fontViews[18]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView18);
		fontViews[19]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView19);
		fontViews[20]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView20);
		fontViews[21]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView21);
		fontViews[22]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView22);
		fontViews[23]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView23);
		fontViews[24]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView24);
		fontViews[25]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView25);
		fontViews[26]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView26);
		fontViews[27]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView27);
		fontViews[28]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView28);
		fontViews[29]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView29);
		fontViews[30]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView30);
		fontViews[31]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView31);
		fontViews[32]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView32);
		fontViews[33]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView33);
		fontViews[34]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView34);
		fontViews[35]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView35);
		fontViews[36]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView36);
		fontViews[37]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView37);
		fontViews[38]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView38);
		fontViews[39]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView39);
		fontViews[40]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView40);
		fontViews[41]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView41);
		fontViews[42]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView42);
		fontViews[43]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView43);
		fontViews[44]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView44);
		fontViews[45]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView45);
		fontViews[46]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView46);
		fontViews[47]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView47);
		fontViews[48]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView48);
		fontViews[49]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView49);
		fontViews[50]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView50);
		fontViews[51]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView51);
		fontViews[52]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView52);
		fontViews[53]=(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView53);
		for(int i=0;i<fontViews.length;i++){
			final int fontIndex=i;
			fontViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectFontView(fontViews, fontIndex);
				}
			});
		}
		LinearLayout doneButton=(LinearLayout) dialogView.findViewById(R.id.doneButtonLayout);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("DEBUG", "Adding Text");
				String fontPath=null;
				for(int j=0;j<fontViews.length;j++){
					if(fontViews[j].isSelected()){
						selectedFontIndex=j;
						fontPath=(String) fontViews[j].getTag();
					}
				}
				if(tstk!=null){
					Log.d("DEBUG", "Setting text to previous ");
					if(fontPath!=null){
						tstk.setFontPath(fontPath);
					}
					// The font index is kept on the sticker through setStrokeColor;
					// showTextEditorDialog reads it back with getStrokeColor to choose the
					// typeface and the marked font view.
					tstk.setStrokeColor(selectedFontIndex);
					stickerTextCanvas.invalidate();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showTextEditor(final TextSticker sticker) {
		showTextEditorDialog(sticker, false);

	}

	/**
	 * Text editor state shared with the editor's slider and Done listeners: opacity from 0 to 1,
	 * shadow radius and shadow colour. They are reset for a new text and loaded from the sticker
	 * when an existing text is edited.
	 */
	float shadowRadius =0f;
	float textAlpha =1f;
	int shadowColor =Color.BLACK;
	/**
	 * EditText of the latest text editor dialog. The Hindi key handlers write into it, and it
	 * stays set after the dialog closes.
	 */
	private EditText textEditor;
	private Layout.Alignment textAlignment;

	/**
	 * Text editor for a new text when sticker is null, or for editing that sticker otherwise. In
	 * Hindi mode the system keyboard is held back in favour of the dialog's own, and only the
	 * Hindi fonts are offered. Three style pages are switched by tab buttons or by swiping, and
	 * Done writes everything to a new sticker or to the existing one.
	 */
	private void showTextEditorDialog(final TextSticker sticker, final boolean hindi) {
		final Dialog textEditorDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar) {
			@Override
			public void onBackPressed() {
				View hindiKeyboardLayout = findViewById(R.id.mainHindiKeyboardLayout);
				if (hindi && hindiKeyboardLayout != null && hindiKeyboardLayout.getVisibility() == View.VISIBLE) {
					hindiKeyboardLayout.setVisibility(View.GONE);
				} else {
					super.onBackPressed();
				}
			};
		};
		View view=null;
		Window w = textEditorDialog.getWindow();
		// Hindi mode stops the window from resizing and keeps the soft keyboard hidden, because
		// the built-in keyboard fills the bottom of the screen. The backspace buttons use the
		// Hindi font asset.
		if(hindi){
			w.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			textEditorDialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING|android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			view=LayoutInflater.from(this).inflate(R.layout.name_art_add_text_hindi_dialog_layout, null);
			Button backspaceButton=(Button)view.findViewById(R.id.backspacebtn);
			Button backspaceButton1=(Button)view.findViewById(R.id.backspacebtn1);
			Button backspaceButton2=(Button)view.findViewById(R.id.backspacebtn2);
			Typeface tf=Typeface.createFromAsset(getAssets(), getString(R.string.fontfilenamehindi4));
			backspaceButton.setTypeface(tf);
			backspaceButton1.setTypeface(tf);
			backspaceButton2.setTypeface(tf);
		}else{
			w.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			view=LayoutInflater.from(this).inflate(R.layout.name_art_add_text_dialog_layout, null);
		}
		textEditorDialog.setContentView(view);
		LinearLayout bottomLayoutTextEditor=(LinearLayout)textEditorDialog.findViewById(R.id.textEditorBottom);
		final ImageView font_text_pager_btn = (ImageView) textEditorDialog.findViewById(R.id.font_text_pager_btn);
		final ImageView color_text_pager_btn = (ImageView) textEditorDialog.findViewById(R.id.color_text_pager_btn);
		final ImageView filter_text_pager_btn = (ImageView) textEditorDialog.findViewById(R.id.filter_text_pager_btn);
		final LinearLayout font_text_pager_ll_select = (LinearLayout) textEditorDialog.findViewById(R.id.font_text_pager_ll_select);
		final LinearLayout color_text_pager_ll_select = (LinearLayout) textEditorDialog.findViewById(R.id.color_text_pager_ll_select);
		final LinearLayout filter_text_pager_ll_select = (LinearLayout) textEditorDialog.findViewById(R.id.filter_text_pager_ll_select);
		// the three pages already exist in the dialog layout, the adapter only hands them out
		final class StylePagerAdapter extends PagerAdapter {
			@Override
			public int getCount() {
				return 3;
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == ((View) arg1);
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}
			/**
			 * Each position returns a page that already exists in the dialog layout instead of
			 * adding one to the container. destroyItem does nothing, so the pages stay in place,
			 * and the off-screen limit of 3 keeps all three pages alive.
			 */
			@Override
			public Object instantiateItem(View container, int position) {
				int id=0;
				if(position==0)id=R.id.page_one;
				if(position==1)id=R.id.page_two;
				if(position==2)id=R.id.page_three;
				return textEditorDialog.findViewById(id);
			}
		};
		StylePagerAdapter adapter=new StylePagerAdapter();
		final ViewPager pager=(ViewPager)textEditorDialog.findViewById(R.id.naTextMainPager);
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(adapter);
		// The tab of the selected page gets the slider background and the other two a transparent
		// one.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(position==0){
					font_text_pager_ll_select.setBackgroundResource(R.drawable.na_tab_slider);
					color_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
					filter_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
				}else if(position==1){
					font_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
					filter_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
					color_text_pager_ll_select.setBackgroundResource(R.drawable.na_tab_slider);
				}else if(position==2){
					filter_text_pager_ll_select.setBackgroundResource(R.drawable.na_tab_slider);
					font_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
					color_text_pager_ll_select.setBackgroundColor(0x00FFFFFF);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
						  int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		font_text_pager_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0, true);
			}
		});
		color_text_pager_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1, true);
			}
		});
		filter_text_pager_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(2, true);
			}
		});
		final MyCustomTextView fontViews[]=new MyCustomTextView[54];
		fontViews[0]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView0);
		fontViews[1]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView1);
		fontViews[2]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView2);
		fontViews[3]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView3);
		fontViews[4]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView4);
		fontViews[5]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView5);
		fontViews[6]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView6);
		fontViews[7]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView7);
		fontViews[8]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView8);
		fontViews[9]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView9);
		fontViews[10]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView10);
		fontViews[11]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView11);
		fontViews[12]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView12);
		fontViews[13]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView13);
		fontViews[14]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView14);
		fontViews[15]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView15);
		fontViews[16]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView16);
		fontViews[17]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView17);
		fontViews[18]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView18);
		fontViews[19]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView19);
		fontViews[20]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView20);
		fontViews[21]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView21);
		fontViews[22]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView22);
		fontViews[23]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView23);
		fontViews[24]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView24);
		fontViews[25]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView25);
		fontViews[26]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView26);
		fontViews[27]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView27);
		fontViews[28]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView28);
		fontViews[29]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView29);
		fontViews[30]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView30);
		fontViews[31]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView31);
		fontViews[32]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView32);
		fontViews[33]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView33);
		fontViews[34]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView34);
		fontViews[35]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView35);
		fontViews[36]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView36);
		fontViews[37]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView37);
		fontViews[38]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView38);
		fontViews[39]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView39);
		fontViews[40]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView40);
		fontViews[41]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView41);
		fontViews[42]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView42);
		fontViews[43]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView43);
		fontViews[44]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView44);
		fontViews[45]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView45);
		fontViews[46]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView46);
		fontViews[47]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView47);
		fontViews[48]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView48);
		fontViews[49]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView49);
		fontViews[50]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView50);
		fontViews[51]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView51);
		fontViews[52]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView52);
		fontViews[53]=(MyCustomTextView) view.findViewById(R.id.fontTypetextView53);

		// Hindi mode hides the row groups of fonts 30 to 53 and of font 0 by hiding each view's
		// grandparent, then shows font 33's group again. Views missing from the layout are skipped
		// in the loop.
		if(hindi){
			for(int i=30;i<54;i++){
				if(fontViews[i]!=null){
					((View)fontViews[i].getParent().getParent()).setVisibility(View.GONE);
				}
			}
			((View)fontViews[0].getParent().getParent()).setVisibility(View.GONE);
			((View)fontViews[33].getParent().getParent()).setVisibility(View.VISIBLE);
		}
		// Twenty colour swatches. Swatch 1 is given its own colour value, and tapping it opens the
		// custom picker instead of applying a colour.
		NameArtDialogSelectColorView colorViews[]=new NameArtDialogSelectColorView[20];
		colorViews[0]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView1);
		colorViews[1]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView2);
		colorViews[1].setColor(-2);
		colorViews[2]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView3);
		colorViews[3]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView4);
		colorViews[4]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView5);
		colorViews[5]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView6);
		colorViews[6]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView7);
		colorViews[7]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView8);
		colorViews[8]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView9);
		colorViews[9]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView10);
		colorViews[10]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView11);
		colorViews[11]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView12);
		colorViews[12]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView13);
		colorViews[13]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView14);
		colorViews[14]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView15);
		colorViews[15]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView16);
		colorViews[16]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView17);
		colorViews[17]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView18);
		colorViews[18]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView19);
		colorViews[19]=(NameArtDialogSelectColorView) view.findViewById(R.id.dialogSelectColorView20);
		// The field is updated so the Hindi key handlers reach this dialog's input, while
		// textField keeps this dialog's view for its own listeners.
		textEditor = (EditText) view.findViewById(R.id.addeditText);
		textEditor.setTextColor(Color.BLACK);
		final EditText textField = this.textEditor;
		// Alignment starts centred. The three buttons set both the field's gravity and the Layout
		// alignment stored on the sticker: centre gives ALIGN_CENTER, left ALIGN_NORMAL and right
		// ALIGN_OPPOSITE.
		textAlignment = Layout.Alignment.ALIGN_CENTER;
		view.findViewById(R.id.alignCenter).setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View v) {
				textField.setGravity(Gravity.CENTER);
				textAlignment = Layout.Alignment.ALIGN_CENTER;
			}
		});
		view.findViewById(R.id.alignLeft).setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View v) {
				textField.setGravity(Gravity.LEFT);
				textAlignment = Layout.Alignment.ALIGN_NORMAL;
			}
		});
		view.findViewById(R.id.alignRight).setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View v) {
				textField.setGravity(Gravity.RIGHT);
				textAlignment = Layout.Alignment.ALIGN_OPPOSITE;

			}
		});
		// A new text starts with font 4 and the default font asset, or with font 21 and the Hindi
		// asset in Hindi mode, plus swatch 2, full opacity and no shadow.
		if (sticker == null) {
			int fontIndex=4;
			if(hindi==false){
				this.textEditor.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.fontfilename1)));
			}else{
				fontIndex=21;
				this.textEditor.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.fontfilenamehindi22)));
			}
			selectFontView(fontViews, fontIndex);
			selectColorView(colorViews, 2);
			textAlpha = 1f;
			shadowRadius = 0f;
			shadowColor = Color.BLACK;
		} else {
			// Editing copies the sticker's alpha, scaled from 0–255 down to 0–1, and its shadow
			// into the fields, and previews them on the input; an alpha of 128 gives a textAlpha
			// of about 0.502.
			this.textAlpha = ((float)sticker.getAlpha())/255f;
			this.shadowColor = sticker.getShadowColor();
			this.shadowRadius = sticker.getShadowRadius();
			textField.setAlpha(this.textAlpha);
			textField.setShadowLayer(this.shadowRadius, 0, 0, this.shadowColor);
		}
		if(hindi){
			// keep the system keyboard away, the dialog has its own Hindi keyboard
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				this.textEditor.setShowSoftInputOnFocus(false);
			} else {
				try {
					Method method = EditText.class.getMethod(
							"setShowSoftInputOnFocus"
							, new Class[]{boolean.class});
					method.setAccessible(true);
					method.invoke(this.textEditor, false);
				} catch (Exception e) {

				}
			}
			// The switch button hides the built-in keyboard and toggles the system one; tapping
			// the field brings the built-in keyboard back if it is hidden.
			view.findViewById(R.id.btnSwitchKeyboard).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View unusedView) {
					textEditorDialog.findViewById(R.id.mainHindiKeyboardLayout).setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInputFromWindow(unusedView.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
				}
			});
			textEditor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View unusedView) {
					View llKeyboards = textEditorDialog.findViewById(R.id.mainHindiKeyboardLayout);
					if (llKeyboards.getVisibility() == View.GONE) {
						llKeyboards.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		ImageView shadowColorButton=(ImageView)view.findViewById(R.id.btn_text_shadow_color_pick );
		shadowColorButton.setOnClickListener(new ShadowButtonClickListener(this,textField));
		NameArtPopUpSliderView textOpacitySlider= (NameArtPopUpSliderView) textEditorDialog.findViewById(R.id.naSliderTextOpacity);
		// The opacity thumb is (1 minus textAlpha) times 100, so full opacity sits at 0. Moving it
		// sets textAlpha to 1 minus the interpolated 0 to 255 value divided by 255.
		textOpacitySlider.setThumb((1f-textAlpha)*100);
		textOpacitySlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				float alpha=ImageUtils.interpolate(0,255,percentage);
				textAlpha=1-(alpha/255);
				textField.setAlpha(textAlpha);
				textField.postInvalidate();
			}
		});
		NameArtPopUpSliderView textShadowSlider= (NameArtPopUpSliderView) textEditorDialog.findViewById(R.id.naSliderTextShadow);
		// The shadow thumb is the radius times 5, the inverse of interpolate(0,20,…): a radius of
		// 4 puts it at 20 and a radius of 20 at 100. Each move applies the shadow again with the
		// current colour.
		textShadowSlider.setThumb(shadowRadius*5);
		textShadowSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
			@Override
			public void onPositionChanged(float percentage) {
				shadowRadius=(ImageUtils.interpolate(0,20,percentage));
				textField.setShadowLayer(shadowRadius, 0, 0, shadowColor);
				textField.postInvalidate();
			}
		});
		if(sticker!=null){
			this.textEditor.setText(sticker.getText());
			this.textAlignment =sticker.getAlignment();
			if(textAlignment==Layout.Alignment.ALIGN_CENTER){
				textField.setGravity(Gravity.CENTER);	
			}else if(textAlignment==Layout.Alignment.ALIGN_OPPOSITE){
				textField.setGravity(Gravity.RIGHT);
			}else{
				textField.setGravity(Gravity.LEFT);
			}
			// white marks the multi-coloured text style
			if(sticker.getTextColor()==Color.WHITE){
				String initText=textField.getText().toString();
				Spannable WordtoSpan = new SpannableString(initText);
				int[] colors=Constants.RAINBOW_COLORS;
				for(int i=0;i<initText.length();i++){
					WordtoSpan.setSpan(new ForegroundColorSpan(colors[i % colors.length]), i, i+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				textField.setText(WordtoSpan);
			}else{
				textField.setTextColor(sticker.getTextColor());
			}
			selectColorView(colorViews, sticker.getBorderColor());
			// The typeface and the marked font come from the font index read through
			// getStrokeColor, and the border colour holds the swatch index. The text is then set
			// again and the cursor placed at its end.
			this.textEditor.setTypeface(Typeface.createFromAsset(getAssets(), (String)fontViews[sticker.getStrokeColor()].getTag()));
			selectFontView(fontViews, sticker.getStrokeColor());
			textEditor.setText(sticker.getText());
			textEditor.setSelection(sticker.getText().length());
		}
		// Taps go to each font view's parent row, which applies the font to the input at once and
		// marks that font. Views missing from the layout get no listener.
		for(int i=0;i<fontViews.length;i++){
			final int fontIndex=i;
			final MyCustomTextView fontView=fontViews[i];
			if(fontView!=null){
				LinearLayout ll=(LinearLayout)fontView.getParent();
				ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Typeface tf=Typeface.createFromAsset(getAssets(), (String)fontView.getTag());
						textField.setTypeface(tf);
						selectFontView(fontViews, fontIndex);
					}
				});
			}
		}
		final NameArtDialogSelectColorView colorSwatches[]=colorViews;
		for(int i=0;i<colorViews.length;i++){
			final int swatchIndex=i;final NameArtDialogSelectColorView colorView=colorViews[i];
			// Swatch 1 opens picker type 3 on the input; any other swatch resets the text to plain
			// and applies its own colour. Either way, the tapped swatch is marked.
			colorSwatches[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(swatchIndex==1){
							showColorPicker(3,textField);
					}else{
						textField.setText(textField.getText().toString());
						textField.setTextColor(colorView.getColor());
					}
					selectColorView(colorSwatches, swatchIndex);
				}
			});
		}
		// Done takes the first marked swatch and the first marked font. A white swatch colour is
		// stored as white, the rainbow marker. Any other choice stores the input's current colour,
		// which also holds a custom colour picked through swatch 1. Empty text adds or changes
		// nothing, and the dialog closes in every case.
		final View.OnClickListener doneListner= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("DEBUG", "Adding Text");
				int color=Color.BLACK;
				for(int j=0;j<colorSwatches.length;j++){
					if(colorSwatches[j].isSelected()){
						selectedColorIndex=j;
						color=colorSwatches[j].getColor();
						break;
					}
				}
				String fontPath=null;
				for(int j=0;j<fontViews.length;j++){
					if(fontViews[j]!=null&&fontViews[j].isSelected()){
						selectedFontIndex=j;
						fontPath=(String) fontViews[j].getTag();
						break;
					}
				}
				if (!TextUtils.isEmpty(textEditor.getText().toString())) {
					if (sticker == null) {
						Log.d("DEBUG", "Adding new Text object");
						final TextSticker textSticker = new TextSticker(
								textEditor.getText().toString(), stickerTextCanvas.getWidth(), stickerTextCanvas.getHeight(), CreateTextActivity.this);
						// A new text is multiline exactly when it was written in Hindi mode, and
						// later edits reopen such a sticker in Hindi mode through isMultiline.
						textSticker.setMultiline(hindi);
						textSticker.setShadowColor(shadowColor);
						textSticker.setShadowRadius(shadowRadius);
						textSticker.setAlpha((int)(255f*textAlpha));
						textSticker.setAlignment(textAlignment);
						if(fontPath!=null){
							textSticker.setFontPath(fontPath);
						}else{
							textSticker.setFontPath(null);
						}
						
						textSticker.setStrokeColor(selectedFontIndex);
						textSticker.setBorderColor(selectedColorIndex);
						if(color==Color.WHITE){
							textSticker.setTextColor(color);
						}else{
							textSticker.setTextColor(textField.getCurrentTextColor());
						}
						stickerTextCanvas.addTextSticker(textSticker);
					} else {
						Log.d("DEBUG", "Setting text to previous ");
						sticker.setText(textEditor.getText().toString());
						sticker.setShadowColor(shadowColor);
						sticker.setShadowRadius(shadowRadius);
						sticker.setAlignment(textAlignment);
						sticker.setAlpha((int)(255f*textAlpha));
						if(fontPath!=null){
							sticker.setFontPath(fontPath);
						}else{
							sticker.setFontPath(null);
						}
						sticker.setStrokeColor(selectedFontIndex);
						sticker.setBorderColor(selectedColorIndex);
						if(color==Color.WHITE){
							sticker.setTextColor(color);
						}else{
							sticker.setTextColor(textField.getCurrentTextColor());
						}
						stickerTextCanvas.invalidate();
					}
				} else {
					Log.d("DEBUG", "Empty Text");
				}
				textEditorDialog.dismiss();
			}
		};

		((LinearLayout)view.findViewById(R.id.doneButtonLayout)).setOnClickListener(doneListner);

		// In Hindi mode, each keyboard tab has its own OK button sharing the Done listener. The
		// change buttons show one of the three tabs and hide the other two; keyboardChange2 and
		// keyboardChange3 both return to tab 1.
		if(hindi){
			textEditorDialog.findViewById(R.id.hindiKeyboardOK1).setOnClickListener(doneListner);
			textEditorDialog.findViewById(R.id.hindiKeyboardOK2).setOnClickListener(doneListner);
			textEditorDialog.findViewById(R.id.hindiKeyboardOK3).setOnClickListener(doneListner);
			textEditorDialog.findViewById(R.id.keyboardChange1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textEditorDialog.findViewById(R.id.hindiKeyboardTab3).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab1).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab2).setVisibility(View.VISIBLE);
				}
			});
			textEditorDialog.findViewById(R.id.keyboardChange2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textEditorDialog.findViewById(R.id.hindiKeyboardTab3).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab2).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab1).setVisibility(View.VISIBLE);
				}
			});
			textEditorDialog.findViewById(R.id.keyboardChange3).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textEditorDialog.findViewById(R.id.hindiKeyboardTab3).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab2).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab1).setVisibility(View.VISIBLE);
				}
			});
			textEditorDialog.findViewById(R.id.keyboardChangeNum).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textEditorDialog.findViewById(R.id.hindiKeyboardTab2).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab1).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab3).setVisibility(View.VISIBLE);
				}
			});
			textEditorDialog.findViewById(R.id.keyboardChangeNum1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textEditorDialog.findViewById(R.id.hindiKeyboardTab2).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab1).setVisibility(View.GONE);
					textEditorDialog.findViewById(R.id.hindiKeyboardTab3).setVisibility(View.VISIBLE);
				}
			});
		}
		textEditorDialog.show();
	}

	/**
	 * Marks only the font at fontIndex, giving its row the focus background and every other row
	 * the plain one; null views are skipped. An index outside 0 to 53 leaves no font marked.
	 */
	private void selectFontView(MyCustomTextView[] fontViews,int fontIndex){
		for(int i=0;i<fontViews.length;i++){
			if(fontViews[i]!=null){
				if(i==fontIndex){
					((LinearLayout)fontViews[i].getParent()).setBackgroundResource(R.drawable.na_text_bg_focus);
					fontViews[i].setSelected(true);
					
				}else{
					((LinearLayout)fontViews[i].getParent()).setBackgroundResource(R.drawable.na_text_bg);
					fontViews[i].setSelected(false);
				}
			}
			
		}
	}
	/**
	 * Marks only the swatch at colorIndex; every entry of the array must be non-null.
	 */
	private void selectColorView(NameArtDialogSelectColorView[] colorViews,int colorIndex){
		for(int i=0;i<colorViews.length;i++){
			if(i==colorIndex){
				colorViews[i].setSelected(true);
			}else{
				colorViews[i].setSelected(false);
			}
		}
	}
	/**
	 * Back steps out one level at a time. An open filter or vignette panel closes first, then the
	 * filter screen, which also stops logo printing, then the tool panels, where the brush style
	 * grid returns to the magic brush options. Only when none of these is open does back show the
	 * exit dialog.
	 */
	@Override
	public void onBackPressed() {
		if(filterToolsLayout.getVisibility()==View.VISIBLE||vignetteToolsLayout.getVisibility()==View.VISIBLE){
			vignetteToolsLayout.setVisibility(View.GONE);
			filterToolsLayout.setVisibility(View.GONE);
			mainBottomToolLayout.setVisibility(View.VISIBLE);
		}else if(filterScreenLayout.getVisibility()==View.VISIBLE){
			threeLayoutGroup.setVisibility(View.VISIBLE);
			filterScreenLayout.setVisibility(View.GONE);
			stickerTextCanvas.setPrintLogo(false);
		}else if(extraToolsLayout.getVisibility()==View.VISIBLE){
			if(brushStyleOptions.getVisibility()==View.VISIBLE){
				magicBrushOptions.setVisibility(View.VISIBLE);
				brushStyleOptions.setVisibility(View.GONE);
				eraserSizeOptions.setVisibility(View.GONE);
			}else{
				stickerTextCanvas.setTouchEnable(true);
				undoRedoLayout.setVisibility(View.INVISIBLE);
				extraToolsLayout.setVisibility(View.GONE);
				textStyleOptions.setVisibility(View.GONE);
				paintOptions.setVisibility(View.GONE);
				magicBrushOptions.setVisibility(View.GONE);
				toolsLayout.setVisibility(View.VISIBLE);
				opacityOption.setVisibility(View.GONE);
				colorizeSliderLayout.setVisibility(View.GONE);
				layout3D.setVisibility(View.GONE);
				paintView.setMagicBrush(false);
				paintView.setPainting(false);
				paintView.setErase(false);
			}
		}else{
			back(null);
		}
	}
	@Override
	public void onDestroy() {
		// The rewarded ad follows the activity lifecycle: it is paused, resumed and destroyed
		// along with the activity.
		rewardedAd.destroy(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		rewardedAd.pause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		rewardedAd.resume(this);
		super.onResume();
	}
	/**
	 * A tap in the brush style grid: the style id is read from the tapped view, every style's
	 * highlight is cleared, and only the tapped style is highlighted.
	 */
	public void magicBrushStyleClicked(View v) {
		int ID = ImageUtils.getBrushStyleId(v);
		clearMagicBrushHighlight();
		v.setBackgroundResource(R.drawable.mgbg);
		paintView.setMagicBrushStyle(ID);
		
	}
	/**
	 * Clears the highlight on all 42 style views, numbers 1 to 30 and 50 to 61; each id must
	 * resolve to a view in the current layout.
	 */
	private void clearMagicBrushHighlight() {int[] magicBrushStyleIDS = new int[]{
			R.id.magicBrushStyle1 , R.id.magicBrushStyle2
			,R.id.magicBrushStyle3 ,R.id.magicBrushStyle4,R.id.magicBrushStyle5,R.id.magicBrushStyle6
			,R.id.magicBrushStyle7 ,R.id.magicBrushStyle8,R.id.magicBrushStyle9,R.id.magicBrushStyle10
			,R.id.magicBrushStyle11 ,R.id.magicBrushStyle12,R.id.magicBrushStyle13,R.id.magicBrushStyle14
			,R.id.magicBrushStyle15 ,R.id.magicBrushStyle16,R.id.magicBrushStyle17,R.id.magicBrushStyle18
			,R.id.magicBrushStyle19 ,R.id.magicBrushStyle20,R.id.magicBrushStyle21,R.id.magicBrushStyle22
			,R.id.magicBrushStyle23	,R.id.magicBrushStyle24,R.id.magicBrushStyle25,R.id.magicBrushStyle26
			,R.id.magicBrushStyle27	,R.id.magicBrushStyle28,R.id.magicBrushStyle29,R.id.magicBrushStyle30
				,R.id.magicBrushStyle50, R.id.magicBrushStyle51, R.id.magicBrushStyle52, R.id.magicBrushStyle53, 
				R.id.magicBrushStyle54, R.id.magicBrushStyle55, R.id.magicBrushStyle56, R.id.magicBrushStyle57, 
				R.id.magicBrushStyle58, R.id.magicBrushStyle59, R.id.magicBrushStyle60, R.id.magicBrushStyle61 
		
		};
		for(int i=0;i<magicBrushStyleIDS.length;i++){
			View v =findViewById(magicBrushStyleIDS[i]);
			v.setBackgroundColor(0x00FFFFFF);
		}
	}

	/**
	 * Save and share take the same path; share passes true on to SaveImageRunnable.
	 */
	public void save(View v){
		saveOrShareCollage(false);
	}
	
	/**
	 * Sends the same synthetic touch as showFilterScreen, then shows a cancelable progress dialog.
	 * SaveImageRunnable runs after 300 ms, which gives the views time to redraw first.
	 */
	private void saveOrShareCollage(boolean share) {
		// an off-screen touch clears the current selection before saving
		if(collageType.equals("mannualCollage")){
			MotionEvent motionEvent=MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis()+100,
					MotionEvent.ACTION_DOWN, -1100f, -100f, 5363534);
			collageView.dispatchTouchEvent(motionEvent);
			stickerTextCanvas.dispatchTouchEvent(motionEvent);
			motionEvent.recycle();
			editingLayout.postInvalidate();
		}else if(collageType.equals("predefinedCollage"))	{
			MotionEvent motionEvent=MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis()+100,
					MotionEvent.ACTION_DOWN, -1100f, -100f, 5363534);
			stickerTextCanvas.dispatchTouchEvent(motionEvent);
			motionEvent.recycle();
			editingLayout.postInvalidate();
		}
		if (isSavingAllowed()) {
			ProgressDialog asyncDialog=new ProgressDialog(this,0);
			asyncDialog.setCancelable(true);
			asyncDialog.setMessage(getResources().getString(R.string.saving_collage));
			asyncDialog.show();
			editingLayout.postDelayed(new SaveImageRunnable(this, share, asyncDialog),300);

		}
	}
	/**
	 * Returns true on every call, so saving always goes ahead.
	 */
	private boolean isSavingAllowed(){
		return true;
	}
	public void share(View v){
		saveOrShareCollage(true);
	}

	/**
	 * Closes the 3D panel and every other option row and shows the main tools again. Sticker touch
	 * is left as it was, since the 3D panel does not change it.
	 */
	public void close3DOptions(View v) {
		layout3D.setVisibility(View.GONE);
		extraToolsLayout.setVisibility(View.GONE);
		textStyleOptions.setVisibility(View.GONE);
		paintOptions.setVisibility(View.GONE);
		magicBrushOptions.setVisibility(View.GONE);
		toolsLayout.setVisibility(View.VISIBLE);
		opacityOption.setVisibility(View.GONE);
		colorizeSliderLayout.setVisibility(View.GONE);
		layout3D.setVisibility(View.GONE);
	}
}
