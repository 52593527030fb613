/*
 * Shows the sticker vector in reverse, so row 0 is the last sticker, the one drawn on top. Text
 * stickers show their text; any other sticker is cast to ImageSticker and shows its bitmap.
 * Pressing a row's handle reports its holder to the drag listener, and the drags that follow come
 * back as moveItem calls.
 */
package com.renlazo.textonpichindi.layers;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.textonpichindi.ImageSticker;
import com.renlazo.textonpichindi.R;
import com.renlazo.textonpichindi.Sticker;
import com.renlazo.textonpichindi.TextSticker;

import java.util.Vector;

/**
 * The layer panel: one row per sticker, topmost layer first, each with a small preview and a
 * drag handle. Moving a row reorders the sticker vector, which is the drawing order.
 */
public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.Holder> {
	/**
	 * The editor's own vector, held by reference, so moves here change its drawing order directly.
	 */
	private Vector<Sticker> layers;
	private OnStartDragListener dragListener;

	public LayerAdapter(Vector<Sticker> layers, OnStartDragListener dragListener) {
		this.layers = layers;
		this.dragListener = dragListener;
	}

	static class Holder extends RecyclerView.ViewHolder {
		ImageView preview;
		TextView text;
		View handle;

		Holder(View view) {
			super(view);
			preview = (ImageView) view.findViewById(R.id.layerPreview);
			text = (TextView) view.findViewById(R.id.layerText);
			handle = view.findViewById(R.id.layerDragHandle);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		final Holder holder = new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layer_item_row, parent, false));
		holder.handle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press starts a drag; returning false leaves the event to the other
				// touch handlers.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					dragListener.onStartDrag(holder);
				}
				return false;
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Reverse index: with 3 stickers, row 0 shows index 2 and row 2 shows index 0.
		Sticker s = layers.get(layers.size() - 1 - position);
		boolean text = s instanceof TextSticker;
		holder.text.setText(text ? ((TextSticker) s).getText() : "");
		// Text rows set a null preview so that a recycled holder doesn't keep an earlier sticker's
		// bitmap.
		holder.preview.setImageBitmap(text ? null : ((ImageSticker) s).getBitmap());
	}

	@Override
	public int getItemCount() {
		return layers.size();
	}

	/** Moves a row; its sticker takes the matching place in the drawing order. */
	public void moveItem(int from, int to) {
		// Rows map to index last minus row, so the move is mirrored: with 4 stickers, moving row 0
		// to row 1 removes index 3 and inserts it at 2.
		int last = layers.size() - 1;
		layers.add(last - to, layers.remove(last - from));
		notifyItemMoved(from, to);
		onItemsUpdated();
	}

	/**
	 * Called after every move and does nothing here; a subclass can override it to redraw.
	 */
	protected void onItemsUpdated() {
	}
}
