/*
 * Singleton that resolves skin colours by appending the night suffix to a resource name and
 * looking it up in the application's own resources. loadNightSkin must run before getColor, and
 * until it does isSkinLoaded is false. apply collects the tagged views under a root and lets each
 * one apply its attributes.
 */
package com.zalsabex.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.zalsabex.view.SkinCollector;
import com.zalsabex.view.SkinView;

/**
 * 换肤管理：夜间皮肤即应用自身带"_night"后缀的资源
 */
public class SkinManager {
	private static final SkinManager instance = new SkinManager();
	private Resources resources;
	private String packageName;
	private static final String SUFFIX = "_night";

	public static SkinManager getInstance() {
		return instance;
	}

	/** 载入夜间皮肤 */
	public void loadNightSkin(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public boolean isSkinLoaded() {
		return resources != null;
	}

	/** 皮肤中名为name加后缀的颜色 */
	public int getColor(String name) {
		// e.g. the name text_color looks up color/text_color_night. getIdentifier returns 0 for an
		// unknown name, and Resources.getColor rejects 0 with NotFoundException.
		return resources.getColor(resources.getIdentifier(name + SUFFIX, "color", packageName));
	}

	/** 把皮肤应用到view树中带skin标签的View */
	public void apply(View view) {
		for (SkinView skinView : SkinCollector.collectSkinViews(view))
			skinView.apply();
	}
}
