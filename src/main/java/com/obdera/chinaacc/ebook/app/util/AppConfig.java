/*
 * Static holder for the bought and trial book directories, catalog file name, private key and API
 * host. Every getter returns null until init has copied the values from the two Properties.
 */
package com.obdera.chinaacc.ebook.app.util;

import java.util.Properties;

/**
 * 电子书配置，由ModelApplication.initBookConfig从站点配置和url.properties读入
 */
public class AppConfig {
	private static String buyBookDir, freeBookDir, catalogFileName, privateKey, apiHost;

	public static void init(Properties site, Properties urls) {
		buyBookDir = site.getProperty("bookpath");
		freeBookDir = site.getProperty("trypath");
		// Falls back to catalog.xml when the site config has no catalogfilename, then lowercases
		// the name, e.g. "Catalog.XML" becomes "catalog.xml".
		catalogFileName = site.getProperty("catalogfilename", "catalog.xml").toLowerCase();
		privateKey = site.getProperty("privatekey");
		apiHost = urls.getProperty("apihost");
	}

	/** 已购买书籍的目录 */
	public static String getBuyBookDir() {
		return buyBookDir;
	}

	/** 免费(试读)书籍的目录 */
	public static String getFreeBookDir() {
		return freeBookDir;
	}

	public static String getCatalogFileName() {
		return catalogFileName;
	}

	public static String getPrivateKey() {
		return privateKey;
	}

	public static String getApiHost() {
		return apiHost;
	}
}
