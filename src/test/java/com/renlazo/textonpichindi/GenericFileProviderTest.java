/*
 * Checks that FileProvider turns a file in external storage into a content Uri under the given
 * authority, with the file name as the Uri's last path segment.
 */
package com.renlazo.textonpichindi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    @Test
    public void externalFileGetsContentUriUnderTheAuthority() {
        // The authority is the package name written twice, followed by .provider. The test passes
        // only if getUriForFile resolves this authority and one of its roots covers external
        // storage.
        String authority = "com.renlazo.textonpichindi.com.renlazo.textonpichindi.provider";
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(Environment.getExternalStorageDirectory(), "IMG_1.jpg");
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        assertEquals("content", uri.getScheme());
        assertEquals(authority, uri.getAuthority());
        assertEquals("IMG_1.jpg", uri.getLastPathSegment());
    }
}
