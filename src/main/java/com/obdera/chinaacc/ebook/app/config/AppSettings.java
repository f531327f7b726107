/*
 * Lazily created singleton that reads logging, night mode and reading theme from the private
 * "app_settings" preferences. Missing keys give false, false and 0.
 */
package com.obdera.chinaacc.ebook.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.chinaacc.ebook.app.ui.ModelApplication;

/**
 * 用户设置：日志开关、夜间模式、阅读主题
 */
public class AppSettings {
	private static AppSettings instance;

	public static synchronized AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}
		return instance;
	}

	/**
	 * Looked up through the application context on each call rather than kept in a field, so
	 * ModelApplication's context must exist before any getter runs.
	 */
	private SharedPreferences prefs() {
		return ModelApplication.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public boolean isLogEnabled() {
		return prefs().getBoolean("log_enabled", false);
	}

	public boolean isNightMode() {
		return prefs().getBoolean("night_mode", false);
	}

	public int getThemeIndex() {
		return prefs().getInt("theme_index", 0);
	}
}
