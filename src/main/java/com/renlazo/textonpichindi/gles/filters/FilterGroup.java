// Software stand-in for the OpenGL renderer's filter group: the renderer itself is not rebuilt.
package com.renlazo.textonpichindi.gles.filters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied one after another, in the order they were added.
 */
public class FilterGroup extends ImageFilter {
    private final List<ImageFilter> filters = new ArrayList<>();

    public void addFilter(ImageFilter filter) {
        filters.add(filter);
    }

    @Override
    public Bitmap apply(Bitmap src) {
        for (ImageFilter filter : filters) {
            src = filter.apply(src);
        }
        return src;
    }
}
