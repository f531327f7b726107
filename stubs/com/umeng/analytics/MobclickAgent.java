package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.Log;

/**
 * A plain stand-in for an analytics service, which this build cannot have. Nothing is sent:
 * each event is logged and the last event ids are kept in {@link #events}, so a test can see it.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final List<String> events = new ArrayList<String>();

	public static void setCatchUncaughtExceptions(boolean enabled) {
		Log.i(TAG, "catch uncaught exceptions: " + enabled);
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event: " + eventId);
		events.add(eventId);
		if (events.size() > 20) {
			events.remove(0);
		}
	}
}
