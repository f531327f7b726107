/*
 * True only when external storage is in the mounted, writable state.
 */
package com.obdera.frame.util;

import android.os.Environment;

public class SdCardUtil {
	/** SD卡是否已挂载 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
