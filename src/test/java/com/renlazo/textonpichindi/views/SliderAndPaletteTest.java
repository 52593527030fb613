/*
 * Robolectric tests for two custom controls: a slider that reports a percentage while dragged, and
 * a colour palette that reports the colour under the finger. Each control is laid out at a fixed
 * size and driven through dispatchTouchEvent.
 */
package com.renlazo.textonpichindi.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SliderAndPaletteTest {

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragReportsPercentageAndSetThumbDoesNot() {
        NameArtPopUpSliderView slider = new NameArtPopUpSliderView(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(slider);
        slider.layout(0, 0, 220, 40);
        List<Float> got = new ArrayList<>();
        slider.setOnPositionChangeListener(got::add);
        // Setting the thumb from code must not notify the listener.
        slider.setThumb(70);
        assertEquals(0, got.size());
        touch(slider, MotionEvent.ACTION_DOWN, 65, 20);
        touch(slider, MotionEvent.ACTION_MOVE, 300, 20);
        // Down, move and up each report one value. Points past the right end and before the left
        // end of the track give 100 and 0.
        touch(slider, MotionEvent.ACTION_UP, -10, 20);
        assertEquals(List.of(25f, 100f, 0f), got);
    }

    @Test
    public void paletteTouchGivesColourUnderFinger() {
        ColorTabview2 palette = new ColorTabview2(RuntimeEnvironment.getApplication(), null);
        palette.layout(0, 0, 240, 180);
        Bitmap shown = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        // The palette is drawn once into a bitmap, and each touch must report exactly the colour
        // drawn at that point: corners, centre and bottom edge.
        palette.draw(new Canvas(shown));
        int[] got = new int[1];
        palette.setOnView2ClickListener(c -> got[0] = c);
        int[][] points = {{5, 5}, {230, 5}, {130, 90}, {50, 175}};
        for (int[] p : points) {
            touch(palette, MotionEvent.ACTION_DOWN, p[0], p[1]);
            assertEquals(shown.getPixel(p[0], p[1]), got[0]);
        }
    }
}
