/*
 * Converts dip to pixels by display density, e.g. 10 dip at density 2.0 gives 20.
 */
package com.obdera.chinaacc.ebook.app.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtils {

	/** dip转为像素 */
	public static float dipToPx(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}
}
