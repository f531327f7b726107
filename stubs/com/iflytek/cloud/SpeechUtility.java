package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a cloud speech SDK that cannot be had here: createUtility speaks to no service and
 * only logs that it was called.
 */
public class SpeechUtility {
	private static SpeechUtility utility;

	/**
	 * params is ignored here; the real SDK reads its app id from it.
	 */
	public static SpeechUtility createUtility(Context context, String params) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		Log.i("SpeechUtility", "stand-in created for " + context.getPackageName());
		return utility;
	}
}
