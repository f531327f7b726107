/*
 * One skin attribute of a view: the colour for name plus the night suffix is fetched from
 * SkinManager and set as the background for BACKGROUND, otherwise as the text colour.
 */
package com.zalsabex.view;

import android.view.View;
import android.widget.TextView;

import com.zalsabex.core.SkinManager;

/**
 * 一个换肤属性：类型和资源名
 */
public class SkinAttr {
	private SkinAttrType type;
	/** 资源名，皮肤中取同名颜色 */
	private String name;

	public SkinAttr(SkinAttrType type, String name) {
		this.type = type;
		this.name = name;
	}

	/** 把皮肤中同名的颜色设到view上 */
	public void apply(View view) {
		int color = SkinManager.getInstance().getColor(name);
		// Any type other than BACKGROUND casts the view to TextView, so TEXT_COLOR attributes
		// require a TextView.
		if (type == SkinAttrType.BACKGROUND)
			view.setBackgroundColor(color);
		else
			((TextView) view).setTextColor(color);
	}
}
