/*
 * Lazily opens one shared SQLite database at a path built from the dbpath and dbname site
 * properties on external storage, and creates the member-ebook, question and exercise-record
 * tables if they are absent. getDatabase rebuilds the path on every call, so ConfigManager must
 * already hold those properties.
 */
package com.obdera.frame.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.obdera.frame.config.ConfigManager;

import java.io.File;
import java.util.Properties;

/**
 * 应用数据库，位于SD卡上站点配置的dbpath目录中
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private SQLiteDatabase database;

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			instance = new DatabaseManager();
		}
		return instance;
	}

	public synchronized SQLiteDatabase getDatabase() {
		Properties pt = ConfigManager.getInstance().getProperties();
		File dir = new File(Environment.getExternalStorageDirectory(), pt.getProperty("dbpath"));
		File file = new File(dir, pt.getProperty("dbname"));
		// Reopened when the card (and with it the file) has changed since the last open.
		if (database == null || !database.isOpen() || !file.exists()) {
			// The folder is created first so that the database file can be made inside it.
			dir.mkdirs();
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
			// IF NOT EXISTS lets these statements run on every reopen without touching existing
			// tables or rows.
			database.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_EBOOK (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, ebookID TEXT)");
			database.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION (_id INTEGER PRIMARY KEY AUTOINCREMENT, questionID INTEGER, ebookID TEXT, chapterID TEXT, sectionID TEXT, parentID TEXT DEFAULT '0', content TEXT, options TEXT, rightAnswer TEXT)");
			database.execSQL("CREATE TABLE IF NOT EXISTS QZ_EXERCISE_RECORD (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, ebookID TEXT, chapterID TEXT, sectionID TEXT, questionID TEXT, answer TEXT)");
		}
		return database;
	}
}
