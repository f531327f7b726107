/*
 * Holds a Context passed to init; getContext returns null until init has been called.
 */
package com.obdera.chinaacc.ebook.read.util;

import android.content.Context;

/**
 * 阅读模块使用的应用Context
 */
public class ReadContext {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}
}
