/*
 * Checks the reward pager and its page indicator against Constants.LOCKED_ITEMS. The adapter must
 * give one ImageView page per locked item, built from that item's drawable resource and added to
 * the container. The indicator is measured at its own size, laid out, and drawn into a bitmap.
 * Only the current page's dot may be dark, and every other dot light.
 */
package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renlazo.textonpichindi.utils.Constants;
import com.renlazo.textonpichindi.views.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardPagesTest {

    @Test
    public void onePagePerLockedItemShowingIt() {
        Context context = RuntimeEnvironment.getApplication();
        RewardPagerAdapter adapter = new RewardPagerAdapter(context, 720, 1280);
        assertEquals(Constants.LOCKED_ITEMS.length, adapter.getCount());
        FrameLayout container = new FrameLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView page = (ImageView) adapter.instantiateItem(container, i);
            assertEquals(Constants.LOCKED_ITEMS[i], shadowOf(page.getDrawable()).getCreatedFromResId());
        }
        // instantiateItem adds each page to the container, so the container ends with one child
        // per item.
        assertEquals(Constants.LOCKED_ITEMS.length, container.getChildCount());
    }

    @Test
    public void indicatorHighlightsOnlyTheCurrentPage() {
        PageIndicatorView indicator = new PageIndicatorView(RuntimeEnvironment.getApplication(), true);
        indicator.setCurrentPage(1);
        // UNSPECIFIED in both directions lets the indicator choose its own width and height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        indicator.measure(spec, spec);
        int w = indicator.getMeasuredWidth(), h = indicator.getMeasuredHeight();
        indicator.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int count = Constants.LOCKED_ITEMS.length;
        // The dots are sampled as if evenly spread. For example, 4 items in a 200 px width give a
        // step of 50 and centres at 25, 75, 125 and 175.
        float step = w / (float) count;
        for (int i = 0; i < count; i++) {
            int centre = bitmap.getPixel((int) (step / 2 + i * step), h / 2);
            // The exact colour match means the dot's centre pixel must carry no blending.
            assertEquals(i == 1 ? 0xFF424242 : 0xFFBDBDBD, centre);
        }
    }
}
