/*
 * Creates a directory; the result is false also when the directory already exists.
 */
package com.obdera.frame.util;

import java.io.File;

public class FileUtil {
	/** 创建目录，新建成功时返回true */
	public static boolean createDir(String path) {
		return new File(path).mkdirs();
	}
}
