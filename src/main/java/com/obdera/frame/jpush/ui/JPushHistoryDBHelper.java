/*
 * SQLiteOpenHelper for the push-history database file. Any version change drops the table and
 * recreates it, discarding the stored history.
 */
package com.obdera.frame.jpush.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 推送历史数据库:jpush_history表(state为0表示未读)
 */
public class JPushHistoryDBHelper extends SQLiteOpenHelper {

	public JPushHistoryDBHelper(Context context, int version) {
		super(context, "jpush_history.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE jpush_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,"
				+ " date INTEGER, package TEXT, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS jpush_history");
		onCreate(db);
	}
}
