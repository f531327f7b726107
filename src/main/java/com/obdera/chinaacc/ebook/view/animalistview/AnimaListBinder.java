/*
 * Adapter decorator that passes count, items, ids and views through to a wrapped BaseAdapter and
 * adds a one-time entrance animation per position, supplied by the subclass.
 */
package com.obdera.chinaacc.ebook.view.animalistview;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 包装另一个 adapter：每个位置第一次显示时，给该行播放子类给出的动画
 */
public abstract class AnimaListBinder extends BaseAdapter {
	private BaseAdapter adapter;
	/**
	 * Positions already animated. get returns false for an unseen position, so each position
	 * animates once for this adapter's lifetime, even if the data behind it changes later.
	 */
	private SparseBooleanArray shown = new SparseBooleanArray();
	protected ListView listView;

	public AnimaListBinder(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		// e.g. scrolling rows 0 to 9 into view animates each of them once; scrolling back to row 3
		// returns its view without an animation.
		if (!shown.get(position)) {
			shown.put(position, true);
			view.startAnimation(createAnimation());
		}
		return view;
	}

	protected abstract Animation createAnimation();
}
