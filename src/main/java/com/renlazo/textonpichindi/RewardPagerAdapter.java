package com.renlazo.textonpichindi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renlazo.textonpichindi.utils.Constants;

/**
 * The reward dialog's pages: one image per item a rewarded video unlocks (Constants.LOCKED_ITEMS),
 * at least half the screen's shorter side tall.
 */
public class RewardPagerAdapter extends PagerAdapter {
	private final Context context;
	private final int pageHeight;

	public RewardPagerAdapter(Context context, int width, int height) {
		this.context = context;
		pageHeight = Math.min(width, height) / 2;
	}

	@Override
	public int getCount() {
		return Constants.LOCKED_ITEMS.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		page.setImageResource(Constants.LOCKED_ITEMS[position]);
		page.setMinimumHeight(pageHeight);
		container.addView(page);
		// the editor's pager takes its height from its pages, which it only has after its first measure
		container.post(new Runnable() {
			@Override
			public void run() {
				container.requestLayout();
			}
		});
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
