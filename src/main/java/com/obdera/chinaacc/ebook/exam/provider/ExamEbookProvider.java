/*
 * Exposes the QZ_MEMBER_EBOOK table of the shared DatabaseManager database through the platform
 * ContentProvider API. Two URI forms are matched: code 1 is the whole table and code 2 is the
 * table with a numeric id appended. For item URIs, query, update and delete add the id from the
 * path as a bound argument to the caller's condition. Each operation fetches the database again
 * when the cached handle is null or closed. Change notifications are sent after insert, update and
 * bulkInsert.
 */
package com.obdera.chinaacc.ebook.exam.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.obdera.frame.db.DatabaseManager;

public class ExamEbookProvider extends ContentProvider {
	/**
	 * QZ_MEMBER_EBOOK 表
	 */
	public static final Uri contentUri = Uri.parse("content://com.obdera.jianshe.ebook.exam.ebook/QZ_MEMBER_EBOOK");
	/**
	 * This is the base for the row URIs that insert returns and notifies.
	 */
	public static final Uri contentUriSlash = Uri.parse("content://com.obdera.jianshe.ebook.exam.ebook/QZ_MEMBER_EBOOK/");
	/**
	 * No URI matches unless it is registered below; an unmatched URI gets NO_MATCH, which leads to
	 * an IllegalArgumentException or, in getType, null.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase database;
	
	static {
		uriMatcher.addURI("com.obdera.jianshe.ebook.exam.ebook", "QZ_MEMBER_EBOOK", 1);
		uriMatcher.addURI("com.obdera.jianshe.ebook.exam.ebook", "QZ_MEMBER_EBOOK/#", 2);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The handle is fetched lazily and fetched again if it was closed, so the provider never
		// opens a database of its own.
		if (database == null || !database.isOpen()) {
			database = DatabaseManager.getInstance().getDatabase();
		}

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("QZ_MEMBER_EBOOK");
		
		String[] whereArgs = selectionArgs;
		switch (uriMatcher.match(uri)) {
		case 1:
			break;
		case 2:
			// For example, a selection of "a = ?" on an item URI becomes "(a = ?) and ebookID =
			// ?", and the parentheses keep the caller's OR clauses grouped together.
			selection = (selection == null || selection.length() == 0) ? "ebookID = ?" : "(" + selection + ") and ebookID = ?";
			whereArgs = appendIdArg(uri, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return qb.query(database, projection, selection, whereArgs, null, null, sortOrder);
	}
	
	/**
	 * For example, args {"x"} with the URI .../QZ_MEMBER_EBOOK/5 give {"x", "5"}, because path
	 * segment 1 is the id; null args give {"5"}.
	 */
	private String[] appendIdArg(Uri uri, String[] selectionArgs) {
		if (selectionArgs == null) {
			selectionArgs = new String[0];
		}
		String[] args = new String[selectionArgs.length + 1];
		System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
		args[args.length - 1] = uri.getPathSegments().get(1);
		return args;
	}

	@Override
	public String getType(Uri uri) {
		// Any URI that is not registered returns null here instead of throwing.
		String contentType = null;
		switch (uriMatcher.match(uri)) {
		case 1:
			contentType = "vnd.android.cursor.dir/upload";
			break;
		case 2:
			contentType = "vnd.android.cursor.item/upload";
			break;
		}
		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the table URI is accepted, since a new row gets its id from the database.
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (database == null || !database.isOpen()) {
			database = DatabaseManager.getInstance().getDatabase();
		}

		ContentValues v;
		if (values != null) {
			// The caller's values are copied, and null values become an empty row.
			v = new ContentValues(values);
		} else {
			v = new ContentValues();
		}

		long rowId = database.insert("QZ_MEMBER_EBOOK", null, v);
		// SQLiteDatabase.insert returns -1 when it fails, so only a positive row id produces a row
		// URI and a notification; otherwise an SQLException is thrown.
		if (rowId > 0) {
			Uri rowUri = ContentUris.withAppendedId(contentUriSlash, rowId);
			getContext().getContentResolver().notifyChange(rowUri, null);
			return rowUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		if (database == null || !database.isOpen()) {
			database = DatabaseManager.getInstance().getDatabase();
		}

		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.delete("QZ_MEMBER_EBOOK", where, whereArgs);
			break;
		case 2:
			// On an item URI the row is picked by the _id column, with the id added as the last
			// bound argument.
			String finalWhere = (where == null || where.length() == 0) ? "_id = ?" : where + " and _id = ?";
			String[] finalWhereArgs = appendIdArg(uri, whereArgs);
			count = database.delete("QZ_MEMBER_EBOOK", finalWhere, finalWhereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		if (database == null || !database.isOpen()) {
			database = DatabaseManager.getInstance().getDatabase();
		}

		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.update("QZ_MEMBER_EBOOK", values, where, whereArgs);
			break;
		case 2:
			String finalWhere = (where == null || where.length() == 0) ? "_id = ?" : where + " and _id = ?";
			String[] finalWhereArgs = appendIdArg(uri, whereArgs);
			count = database.update("QZ_MEMBER_EBOOK", values, finalWhere, finalWhereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// A notification is sent for the URI that was passed in, even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (database == null || !database.isOpen()) {
			database = DatabaseManager.getInstance().getDatabase();
		}
		// The returned count is the array length; the result of each insert is not checked, and a
		// null array throws here.
		int len = values.length;
		// All rows go in within one transaction; endTransaction in the finally block commits only
		// if setTransactionSuccessful was reached, and otherwise rolls everything back.
		database.beginTransaction();
		try {
			for (int i = 0; i < len; i++) {
				ContentValues v;
				if (values[i] != null) {
					v = new ContentValues(values[i]);
				} else {
					v = new ContentValues();
				}
				database.insert("QZ_MEMBER_EBOOK", null, v);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// One notification covers the whole batch, sent after the transaction has ended.
		getContext().getContentResolver().notifyChange(uri, null);
		return len;
	}
}
