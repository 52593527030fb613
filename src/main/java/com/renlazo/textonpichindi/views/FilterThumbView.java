package com.renlazo.textonpichindi.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * A filter thumbnail; the chosen one shows a frame around its image.
 */
public class FilterThumbView extends ImageView {

    public FilterThumbView(Context context) {
        super(context);
        int p = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
    }

    public void setFilterFocus(boolean focus) {
        setBackgroundColor(focus ? 0xFFFFC107 : 0);
    }
}
