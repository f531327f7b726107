/*
 * Process-wide singleton whose Properties are filled from asset files read as UTF-8.
 */
package com.obdera.frame.config;

import android.content.Context;

import com.obdera.frame.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 从assets中读取站点配置
 */
public class ConfigManager {
	private static ConfigManager instance;
	private final Properties properties = new Properties();

	protected ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public void load(Context context, String assetName) {
		try (InputStream in = context.getAssets().open(assetName)) {
			// Each load adds to the same Properties, so a later asset overrides any keys that an
			// earlier one also defined.
			properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			// A missing or unreadable asset is only logged, and only while Logger is enabled; the
			// properties keep whatever was loaded before.
			Logger.info("ConfigManager", "读取配置失败:" + assetName);
		}
	}

	public Properties getProperties() {
		return properties;
	}
}
