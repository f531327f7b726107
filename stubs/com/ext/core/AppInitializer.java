package com.ext.core;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for a third-party SDK initialiser that cannot be had here: init only logs the
 * application it was handed.
 */
public class AppInitializer {
	private static final AppInitializer instance = new AppInitializer();

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Application app) {
		Log.i("AppInitializer", "stand-in initialised for " + app.getPackageName());
	}
}
