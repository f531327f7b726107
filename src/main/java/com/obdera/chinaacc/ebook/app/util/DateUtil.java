/*
 * Formats a Date as a fourteen-digit timestamp in the default time zone. Locale.US keeps the
 * digits ASCII.
 */
package com.obdera.chinaacc.ebook.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/** 例如 20260801093005 */
	public static String formatTime(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
	}
}
