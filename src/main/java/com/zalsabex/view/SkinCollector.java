/*
 * Walks a view tree and builds a SkinView for each view whose string tag holds recognised skin
 * expressions. A tag holds one or more "skin:name:type" expressions joined by '|'. The tag is read
 * from the skin_tag_id slot first and from the plain tag second. On the first successful parse,
 * the plain tag is moved into that slot, so repeated collections keep working and the plain tag is
 * left free.
 */
package com.zalsabex.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.jianshe.ebook.R;

import java.util.ArrayList;
import java.util.List;

public class SkinCollector {

	/**
	 * Scans every SkinAttrType constant, comparing type names exactly; it returns null when none
	 * match, and the caller then drops that expression.
	 */
	private static SkinAttrType findType(String name) {
		for (SkinAttrType type : SkinAttrType.values()) {
			if (type.getTypeName().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * 从Activity中采集符合换肤要求的View
	 * 
	 * @param activity
	 */
	public static List<SkinView> collectSkinViews(Activity activity) {
		// Scanning starts at android.R.id.content, so only the views the activity set as its
		// content are examined.
		final List<SkinView> list = new ArrayList<SkinView>();
		collectSkinViewsInto(activity
				.findViewById(android.R.id.content), list);
		return list;
	}

	/**
	 * 从一个View树中采集符合换肤要求的View
	 * 
	 * @param parent
	 */
	public static List<SkinView> collectSkinViews(View parent) {
		final List<SkinView> list = new ArrayList<SkinView>();
		collectSkinViewsInto(parent, list);
		return list;
	}

	/**
	 * 收集View对象。
	 */
	public static void collectSkinViewsInto(View view, List<SkinView> container) {
		// Each view is handled before its children, so the list is in pre-order: a parent comes
		// ahead of its descendants, and children follow in index order.
		SkinView skinView = createSkinView(view);
		if (skinView != null) {
			// Entries are appended and the list is not cleared first, so anything already in the
			// container stays.
			container.add(skinView);
		}

		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			final int count = vg.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = vg.getChildAt(i);
				collectSkinViewsInto(child, container);
			}
		}
	}

	public static SkinView createSkinView(View view) {
		Object tagObj = view.getTag(R.id.skin_tag_id);
		if (tagObj == null) {
			tagObj = view.getTag();
		}
		if (tagObj == null) {
			return null;
		}

		if (!(tagObj instanceof String)) {
			// 非字符串的tag，不处理
			return null;
		}

		List<SkinAttr> skinAttrs = parseSkinAttrs((String) tagObj);
		if (!skinAttrs.isEmpty()) {
			// The view only gets here when at least one attribute parsed; the tag is stashed only
			// if the slot is still empty, so later calls read the expression from the slot.
			stashOriginalTag(view);
			return new SkinView(view, skinAttrs);
		}
		return null;
	}

	private static void stashOriginalTag(View view) {
		if (view.getTag(R.id.skin_tag_id) == null) {
			view.setTag(R.id.skin_tag_id, view.getTag());
			view.setTag(null);
		}
	}

	private static List<SkinAttr> parseSkinAttrs(String str) {
		List<SkinAttr> list = new ArrayList<SkinAttr>();
		if (TextUtils.isEmpty(str)) {
			return list;
		}

		// Example: "skin:bg:background|skin:x" gives two expressions. The first yields name "bg"
		// and type "background", if a type with that name exists. "skin:x" splits into only two
		// parts and is dropped, as is any expression with four or more parts.
		for (String skinExpr : str.split("[|]")) {
			if (skinExpr.startsWith("skin:")) {
				String[] arr = skinExpr.split(":");
				if (arr.length == 3) {
					String attrName = arr[1]; // 属性名称
					String attrType = arr[2]; // 属性类型
					SkinAttrType type = findType(attrType);
					if (type != null) {
						SkinAttr attr = new SkinAttr(type, attrName);
						list.add(attr);
					}
				}
			}
		}
		return list;
	}
}
