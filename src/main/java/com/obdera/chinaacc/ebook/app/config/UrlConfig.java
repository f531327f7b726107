/*
 * Lazily created singleton that looks up endpoint addresses by key in the Properties its
 * ConfigManager base supplies.
 */
package com.obdera.chinaacc.ebook.app.config;

import com.obdera.frame.config.ConfigManager;

/**
 * 接口地址配置(url.properties)
 */
public class UrlConfig extends ConfigManager {
	private static UrlConfig instance;

	public static synchronized UrlConfig getInstance() {
		if (instance == null) {
			instance = new UrlConfig();
		}
		return instance;
	}

	/**
	 * Returns null when the key is absent, as Properties.getProperty does.
	 */
	public String getProperty(String key) {
		return getProperties().getProperty(key);
	}
}
