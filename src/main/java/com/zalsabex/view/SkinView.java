/*
 * Pairs a view with its skin attributes; apply applies each attribute to that view in list order.
 */
package com.zalsabex.view;

import android.view.View;

import java.util.List;

/**
 * 带换肤属性的View
 */
public class SkinView {
	private View view;
	private List<SkinAttr> attrs;

	public SkinView(View view, List<SkinAttr> attrs) {
		this.view = view;
		this.attrs = attrs;
	}

	public void apply() {
		for (SkinAttr attr : attrs)
			attr.apply(view);
	}
}
