package com.renlazo.textonpichindi.gles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.renlazo.textonpichindi.gles.filters.FilterGroup;
import com.renlazo.textonpichindi.gles.filters.ImageFilter;
import com.renlazo.textonpichindi.gles.filters.VignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 120, 60));
        return b;
    }

    private ImageFilter look(int id) {
        return FilterFactory.createFilter(id, context, null);
    }

    @Test
    public void id1IsOriginalAndEveryOtherLookChangesPixels() {
        Bitmap src = image();
        assertEquals(src.getPixel(20, 20), look(1).apply(src).getPixel(20, 20));
        for (int id : FilterFactory.FILTER_IDS) {
            if (id != 1) {
                assertNotEquals("id " + id, src.getPixel(20, 20), FilterFactory.createPreview(id, src, context).getPixel(20, 20));
            }
        }
    }

    @Test
    public void groupAppliesFiltersInOrder() {
        Bitmap src = image();
        FilterGroup group = new FilterGroup();
        group.addFilter(look(2));
        group.addFilter(look(4));
        int got = group.apply(src).getPixel(20, 20);
        assertEquals(look(4).apply(look(2).apply(src)).getPixel(20, 20), got);
        assertNotEquals(look(2).apply(look(4).apply(src)).getPixel(20, 20), got);
    }

    @Test
    public void vignetteDarkensCornersOnlyAndIsOffAtOne() {
        Bitmap src = image();
        VignetteFilter v = new VignetteFilter();
        assertEquals(src.getPixel(0, 0), v.apply(src).getPixel(0, 0));
        v.setVignetteStart(1f - FilterFactory.mapRange(30, .35f, 1f));
        v.setVignetteEnd(1f - FilterFactory.mapRange(30, 0, .25f));
        Bitmap out = v.apply(src);
        assertEquals(src.getPixel(20, 20), out.getPixel(20, 20));
        assertTrue(Color.red(out.getPixel(0, 0)) < Color.red(src.getPixel(0, 0)));
    }

    @Test
    public void viewGivesTheFilteredImageAtItsResolution() {
        MyGLESView view = new MyGLESView(context, null);
        Bitmap src = image();
        view.setImage(src);
        FilterGroup group = new FilterGroup();
        group.addFilter(look(3));
        view.setFilter(group);
        Bitmap b = view.getGPUImage().b();
        assertEquals(40, b.getWidth());
        assertEquals(look(3).apply(src).getPixel(5, 5), b.getPixel(5, 5));
    }
}
