/*
 * Exposes one SQLite table of push-message history through a single content URI. Each of delete,
 * insert, query and update acts only when the URI equals HISTORY_URI exactly, and otherwise
 * returns 0 or null. Successful writes notify observers of HISTORY_URI, or of the new row's URI,
 * so that cursors watching it reload. Insert fills in defaults for date, package and state. A
 * query with no selection is limited to the calling app's package name.
 */
package com.obdera.chinaacc.ebook.jpush;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obdera.frame.jpush.ui.JPushHistoryDBHelper;

public class JPushHistoryContentProvider extends ContentProvider {
	public final static Uri HISTORY_URI = Uri.parse("content://com.obdera.jianshe.ebook.jpush.history");
	private JPushHistoryDBHelper dbHelper;
	/**
	 * Holds the first provider instance created; a later onCreate leaves it unchanged.
	 */
	private static JPushHistoryContentProvider instance;
	private int dbVersion = 2;

	@Override
	public boolean onCreate() {
		if (JPushHistoryContentProvider.instance == null) {
			JPushHistoryContentProvider.instance = this;
		}
		// Opens the table's helper at schema version 2; query rebuilds it if it is null.
		dbHelper = new JPushHistoryDBHelper(getContext(), dbVersion);
		return true;
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count = 0;
		// The match is exact, so a row URI such as HISTORY_URI/5 deletes nothing and returns 0.
		if (HISTORY_URI.equals(url)) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			count = db.delete("jpush_history", where, whereArgs);
			if (count > 0) {
				getContext().getContentResolver().notifyChange(HISTORY_URI, null);
			}
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/jpush";
	}

	@Override
	public Uri insert(Uri url, ContentValues values) {
		Uri ret = null;
		if (HISTORY_URI.equals(url)) {
			// Missing columns get defaults, so values holding only a title are stored with the
			// current time in milliseconds, this app's package name and state false.
			if (!values.containsKey("date")) {
				values.put("date", System.currentTimeMillis());
			}
			if (!values.containsKey("package")) {
				values.put("package", getContext().getPackageName());
			}
			if (!values.containsKey("state")) {
				values.put("state", false);
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// "query" is the null-column name that lets an empty ContentValues still insert a row.
			// A positive row id yields HISTORY_URI/rowId, and a failed insert (-1) throws.
			long rowID = db.insert("jpush_history", "query", values);
			if (rowID > 0) {
				ret = Uri.withAppendedPath(HISTORY_URI, String.valueOf(rowID));
			}

			if (rowID < 0) {
				throw new IllegalArgumentException("Unknown Uri");
			}
			getContext().getContentResolver().notifyChange(ret, null);
		}
		return ret;
	}

	@Override
	public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		if (HISTORY_URI.equals(url)) {
			if (dbHelper == null) {
				dbHelper = new JPushHistoryDBHelper(getContext(), dbVersion);
			}
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Only a null selection gets the package filter; any selection the caller passes reads
			// rows of every package.
			if (selection == null) {
				selection = "package=?";
				selectionArgs = new String[] { getContext().getPackageName() };
			}
			cursor = db.query("jpush_history", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return cursor;
	}

	@Override
	public int update(Uri url, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		if (HISTORY_URI.equals(url)) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			count = db.update("jpush_history", values, selection, selectionArgs);
			if (count > 0) {
				getContext().getContentResolver().notifyChange(HISTORY_URI, null);
			}
		}
		return count;
	}
}
