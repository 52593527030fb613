package com.renlazo.textonpichindi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renlazo.textonpichindi.utils.ImageUtils;

/**
 * List adapter over drawable ids, one image row each; a row's click calls onItemClick.
 */
public class CategoryAdapter extends BaseAdapter {
	private final Context context;
	private final int[] items;

	/** The resource argument is not used: every row is an image. */
	public CategoryAdapter(Context context, int resource, int[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView row = new ImageView(context);
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(context, 96)));
		row.setImageResource(items[position]);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position);
			}
		});
		return row;
	}

	/** Called with the clicked row's position. */
	public void onItemClick(int position) {
	}
}
