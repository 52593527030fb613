/*
 * Walks the two-page help screen. Page 1 shows at start, and showSecondPage makes page 2 visible
 * at once. Page 1 is checked as hidden only after the main looper runs for 600 ms. Back on page 2
 * leaves the activity open, while skipHelp finishes it.
 */
package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void pagesBackAndSkip() {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity activity = controller.get();
        View page1 = activity.findViewById(R.id.layoutPage1);
        View page2 = activity.findViewById(R.id.layoutPage2);
        assertEquals(View.VISIBLE, page1.getVisibility());
        assertEquals(View.GONE, page2.getVisibility());

        activity.showSecondPage(null);
        assertEquals(View.VISIBLE, page2.getVisibility());
        // Page 2 is checked before this call and page 1 after it, so hiding page 1 may be delayed
        // work that needs the looper to advance.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, page1.getVisibility());

        activity.onBackPressed();
        // Back from the second page does not finish the activity.
        assertFalse(activity.isFinishing());
        activity.skipHelp(null);
        assertTrue(activity.isFinishing());
    }
}
