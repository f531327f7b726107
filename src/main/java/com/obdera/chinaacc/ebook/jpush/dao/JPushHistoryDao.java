/*
 * Counts this package's unread push-history rows. It queries the history content provider for the
 * _id column only and returns the cursor's row count.
 */
package com.obdera.chinaacc.ebook.jpush.dao;

import android.content.Context;
import android.database.Cursor;

import com.obdera.chinaacc.ebook.jpush.JPushHistoryContentProvider;

/**
 * 推送历史的查询
 */
public class JPushHistoryDao {

	/**
	 * 本应用未读(state为0)的推送条数
	 */
	public static int getUnreadCount(Context context) {
		Cursor cursor = context.getContentResolver().query(JPushHistoryContentProvider.HISTORY_URI,
				new String[] { "_id" }, "state = ? and package = ?",
				new String[] { "0", context.getPackageName() }, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
