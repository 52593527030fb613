/*
 * Lets the user crop an image whose file path arrives in the "image" intent extra, with a free or
 * square crop ratio and left/right rotation. onCreate decodes the image scaled to the screen size,
 * places a CropView built on it in the layout, and wires the ratio radio buttons and rotate
 * buttons to that view. save runs CropSaveTask, which takes the cropped bytes from the view, keeps
 * the decoded result in the static croppedBitmap, stores the path from ImageUtils.saveBitmap in
 * savedPath and closes with RESULT_OK; cancel closes with RESULT_CANCELED.
 */
package com.renlazo.textonpichindi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.renlazo.textonpichindi.utils.ImageUtils;
import com.renlazo.textonpichindi.views.CropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends Activity {
    private RadioButton freeRatioButton;
    private RadioButton squareRatioButton;

    private Bitmap sourceBitmap;
    /**
     * Static, so the crop result stays reachable without an instance after this activity finishes;
     * assigned in CropSaveTask.doInBackground.
     */
    public static Bitmap croppedBitmap;
    /**
     * Static; assigned from the value ImageUtils.saveBitmap returns in CropSaveTask.onPostExecute.
     */
    public static String savedPath;
    private ImageButton rotateLeftButton;
    private ImageButton rotateRightButton;

    private CropView cropView;
    private DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);

        //Disabling orientations

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // bindViews must run first, because setupRotateListeners dereferences the rotate button
        // fields it assigns and the ratio listeners below use the radio button fields.
        bindViews();
        setupRotateListeners();


        // The screen's pixel width and height become the target size passed to decodeScaledBitmap.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        String path = getIntent().getStringExtra("image");

        sourceBitmap = ImageUtils.decodeScaledBitmap(path, displayMetrics.widthPixels, displayMetrics.heightPixels);

        // When decoding yields null, a centered toast is shown and the activity finishes with no
        // result set, which callers see as RESULT_CANCELED. The return keeps the rest of onCreate
        // from building a CropView on a null bitmap.
        if (sourceBitmap == null) {
            Toast toast = Toast.makeText(this, "Unable to Load This Image !", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.show();
            finish();
            return;
        }

        // The decoded bitmap is given to the view at construction, and the view is the only object
        // the ratio, rotate and save actions act on.
        cropView = new CropView(getApplicationContext(), sourceBitmap);

        LinearLayout cropViewLayout = (LinearLayout) findViewById(R.id.cropViewLayout);
        cropViewLayout.addView(cropView);

        // The two buttons are kept mutually exclusive by hand: checking one unchecks the other,
        // and that uncheck reaches the other listener with isChecked false, which does nothing, so
        // the calls never loop.
        freeRatioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    squareRatioButton.setChecked(false);
                    cropView.setAspectRatio(0);
                }
            }
        });

        squareRatioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    freeRatioButton.setChecked(false);
                    cropView.setAspectRatio(1);
                }
            }
        });
        // setChecked fires the listener only when the state changes; if the layout already has
        // this button checked, no callback runs, so the ratio is also set directly on the next
        // line.
        squareRatioButton.setChecked(true);
        cropView.setAspectRatio(1);

    }

    private void bindViews() {
        freeRatioButton = (RadioButton) findViewById(R.id.freeAspectRatioRadioButton);
        squareRatioButton = (RadioButton) findViewById(R.id.oneXoneAspectRatioRadioButton);

        rotateLeftButton = (ImageButton) findViewById(R.id.cropRotateLeftImageButton);
        rotateRightButton = (ImageButton) findViewById(R.id.cropRotateRightImageButton);

    }

    private void rotateLeft() {
        cropView.rotateLeft();
    }

    private void rotateRight() {
        cropView.rotateRight();
    }


    private void setupRotateListeners() {
        // Rotation runs on ACTION_DOWN, once per press as soon as the finger touches; returning
        // false leaves the event unconsumed so the button's normal press handling still happens.
        rotateLeftButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rotateLeft();
                }
                return false;
            }
        });

        rotateRightButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rotateRight();
                }
                return false;
            }
        });
    }

    /**
     * The View parameter gives this method the signature Android requires for a handler named in a
     * layout's onClick attribute; each call creates and runs a new CropSaveTask.
     */
    public void save(View v) {

        CropSaveTask cropSaveTask = new CropSaveTask();
        cropSaveTask.execute();


    }

    public void cancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * onPreExecute shows a spinner on the UI thread, doInBackground builds the cropped bitmap on a
     * worker thread, and onPostExecute closes the dialog and the activity back on the UI thread.
     */
    class CropSaveTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        private byte[] croppedBytes;

        @Override
        protected Void doInBackground(Void... params) {


            // The crop bytes are taken from the view before sourceBitmap is recycled at the end of
            // this method.
            croppedBytes = cropView.getCropB();
            croppedBitmap = BitmapFactory.decodeByteArray(croppedBytes, 0, croppedBytes.length);

            // A stream is opened on the File from getFilesDir() and croppedBitmap is compressed
            // into it at JPEG quality 100; a FileNotFoundException is caught with no action, so
            // the method goes on to the recycle either way.
            File file = getFilesDir();

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);


            } catch (FileNotFoundException e) {

            }

            // Frees the decoded source's pixel memory, after which it can no longer be drawn, so
            // this must come after the crop has been taken.
            sourceBitmap.recycle();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // finish() only asks for the activity to close, so the saveBitmap call below still
            // runs in this callback.
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
            savedPath = ImageUtils.saveBitmap(croppedBitmap, getFilesDir(), getApplicationContext());

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so back or outside taps cannot dismiss it while the task runs.
            progressDialog = new ProgressDialog(CropActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
