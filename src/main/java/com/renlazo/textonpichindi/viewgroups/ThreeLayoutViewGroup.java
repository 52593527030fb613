package com.renlazo.textonpichindi.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The editor screen's container: top bar, editing area and tools stacked from top to bottom.
 * The layout gives the editing area the height the other two leave.
 */
public class ThreeLayoutViewGroup extends LinearLayout {
	public ThreeLayoutViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
