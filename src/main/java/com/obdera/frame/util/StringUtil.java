/*
 * String helpers: null-or-empty checks and query-string building with URL-encoded keys and values.
 */
package com.obdera.frame.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 拼接带参数的URL，参数值经过URL编码 */
	public static String buildUrl(String base, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(base);
		// Uses & when base already has a query, e.g. base a?x=1 with y=2 gives a?x=1&y=2, and base
		// a gives a?y=2. A null value is written as empty, e.g. k=.
		char sep = base.contains("?") ? '&' : '?';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
