package com.renlazo.textonpichindi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the editor: files and images, sizes, the store pages and the reward lock.
 */
public class ImageUtils {
    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    /** Opens this app's store page to rate it, or the developer's page for more apps. */
    public static void openStorePage(Activity activity, boolean rate) {
        String query = rate ? "details?id=" + activity.getPackageName() : "search?q=pub:Renlazo";
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" + (rate ? "apps/" : "") + query)));
        }
    }

    public static String getFileNameSuffix() {
        return new SimpleDateFormat("_yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static String getTimeStampName() {
        return "IMG" + getFileNameSuffix();
    }

    /**
     * Writes the bitmap as a JPEG into the folder under the pictures directory, then hands the
     * file's content URI to the callback. Nothing is called back when the write fails.
     */
    public static void saveImage(String folder, String fileName, Bitmap bitmap, Context context, UriCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return;
        }
        callback.onImageSaved(FileProvider.getUriForFile(context, context.getPackageName() + ".com.renlazo.textonpichindi.provider", file));
    }

    /** Decodes the file downsampled by powers of two to about the given size; null if it can't. */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as a JPEG file in dir and returns its path, or null when it can't. */
    public static String saveBitmap(Bitmap bitmap, File dir, Context context) {
        File file = new File(dir, getTimeStampName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The value at percentage (0..100) of the way from one value to the other. */
    public static float interpolate(float from, float to, float percentage) {
        return from + (to - from) * percentage / 100f;
    }

    /** Banner height: 90dp on tall screens, 50dp otherwise. */
    public static int getAdHeight(Context context) {
        float heightDp = context.getResources().getConfiguration().screenHeightDp;
        return dpToPx(context, heightDp > 720 ? 90f : 50f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The file path of a picked image: the MediaStore DATA column, or the URI's own path. */
    public static String getPath(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // no DATA column: fall back to the URI's path
        }
        return uri.getPath();
    }

    /** A locked item opens only within a day of the last reward. */
    public static boolean isLocked(Context context, int resId) {
        for (int item : Constants.LOCKED_ITEMS) {
            if (item == resId) {
                long rewardTime = (Long) Prefs.get(context, Prefs.KEY_REWARD_TIME);
                return System.currentTimeMillis() - rewardTime >= ONE_DAY_MS;
            }
        }
        return false;
    }

    /** The style number of a magic-brush style view: magicBrushStyle12 gives 12. */
    public static int getBrushStyleId(View view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        return Integer.parseInt(name.substring("magicBrushStyle".length()));
    }
}
