/*
 * Logging wrappers that write info and debug messages only while the static enabled flag, false by
 * default, is set.
 */
package com.obdera.frame.log;

import android.util.Log;

/**
 * 日志开关控制的日志输出
 */
public class Logger {
	public static boolean enabled = false;

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
}
