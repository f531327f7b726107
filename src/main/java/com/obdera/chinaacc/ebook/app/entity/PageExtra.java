/*
 * Keeps the app version name in memory and reads the saved login state from the private
 * "user_info" preferences. The version is null until setVersionName runs, while a missing uid or
 * user_id comes back as an empty string and a missing login flag as false.
 */
package com.obdera.chinaacc.ebook.app.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.chinaacc.ebook.app.ui.ModelApplication;

/**
 * 页面间共享的信息：版本号和保存的登录状态
 */
public class PageExtra {
	private static String versionName;

	public static void setVersionName(String name) {
		versionName = name;
	}

	public static String getVersionName() {
		return versionName;
	}

	private static SharedPreferences user() {
		return ModelApplication.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	public static String getUid() {
		return user().getString("uid", "");
	}

	public static String getUserId() {
		return user().getString("user_id", "");
	}

	public static boolean isLogin() {
		return user().getBoolean("is_login", false);
	}
}
