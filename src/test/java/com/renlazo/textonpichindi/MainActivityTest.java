/*
 * Starts MainActivity and checks that its text-entry layout is inflated: the edit field, a colour
 * swatch, and font view 4 tagged with the fontfilename1 string.
 */
package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renlazo.textonpichindi.views.MyCustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTextLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.addeditText));
        MyCustomTextView font4 = activity.findViewById(R.id.fontTypetextView4);
        // The number in the view id and the number in the string name differ: view 4 carries
        // fontfilename1.
        assertEquals(activity.getString(R.string.fontfilename1), font4.getTag());
        assertNotNull(activity.findViewById(R.id.dialogSelectColorView20));
    }
}
