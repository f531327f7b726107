/*
 * Holds the app's PackageInfo in one static, mutable field shared across the process.
 */
package com.obdera.chinaacc.ebook.app.config;

import android.content.pm.PackageInfo;

public class AppConstants {
	/** 当前应用的包信息 */
	public static PackageInfo appInfo;
}
