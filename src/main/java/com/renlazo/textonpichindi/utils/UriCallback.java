package com.renlazo.textonpichindi.utils;

import android.net.Uri;

/**
 * Told the content URI of an image once it is written.
 */
public interface UriCallback {
    void onImageSaved(Uri savedUri);
}
