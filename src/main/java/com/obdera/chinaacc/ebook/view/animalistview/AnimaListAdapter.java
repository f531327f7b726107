/*
 * Concrete binder whose animation slides each row in from the list's right edge over 300 ms.
 */
package com.obdera.chinaacc.ebook.view.animalistview;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

/**
 * 行从列表右侧滑入
 */
public class AnimaListAdapter extends AnimaListBinder {
	public AnimaListAdapter(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	protected Animation createAnimation() {
		// setListView must have been called first, because the width comes from listView.
		Animation animation = new TranslateAnimation(listView.getWidth(), 0, 0, 0);
		animation.setDuration(300);
		return animation;
	}
}
