/*
 * Application base that stores itself and its application Context in static fields at startup,
 * then runs the subclass's site-configuration load followed by directory creation. getRequestQueue
 * lazily builds one shared Volley queue.
 */
package com.obdera.frame.activity;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 公共模块的Application，只做最基本的初始化：站点配置和本地目录
 */
public abstract class BaseApplication extends Application {
	protected static Context appContext;
	private static BaseApplication instance;
	protected String bookType, emailSuffix;
	private RequestQueue requestQueue;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		// createDirs reads the properties that initSiteConfig loads.
		initSiteConfig();
		createDirs();
	}

	/** 加载各网站的配置 */
	protected abstract void initSiteConfig();

	/** 创建本地目录 */
	protected abstract void createDirs();

	public RequestQueue getRequestQueue() {
		// Created from the application context on first use and reused for every later call.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}
}
