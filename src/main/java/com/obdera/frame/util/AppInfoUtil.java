/*
 * Reads this application's PackageInfo with no extra flags, returning null when the package
 * manager cannot find the package.
 */
package com.obdera.frame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {
	/** 当前应用的包信息，取不到时为null */
	public static PackageInfo getAppInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
