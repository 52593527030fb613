/*
 * Connects ItemTouchHelper to LayerAdapter: each step of a vertical drag becomes a moveItem call,
 * while swiping and long-press dragging stay off, so drags start only from the handle.
 */
package com.renlazo.textonpichindi.layers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets layer rows be dragged up and down, started from their handles.
 */
public class LayerTouchCallback extends ItemTouchHelper.Callback {
	private LayerAdapter adapter;

	public LayerTouchCallback(LayerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Up and down only; 0 turns off every swipe direction.
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
		// Returning true tells the helper that the row moved, so it keeps tracking the drag from
		// the new position.
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}
}
