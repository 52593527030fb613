package com.renlazo.textonpichindi.layers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a layer row's drag handle is pressed.
 */
public interface OnStartDragListener {
	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
