/*
 * Drives JPushHistoryContentProvider through a ContentResolver under Robolectric. Rows inserted at
 * HISTORY_URI get a default package, state and date. Queries return only this app's package unless
 * a selection names another. Change notifications fire only when rows are actually touched.
 */
package com.obdera.chinaacc.ebook.jpush;

import static com.obdera.chinaacc.ebook.jpush.JPushHistoryContentProvider.HISTORY_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obdera.chinaacc.ebook.jpush.dao.JPushHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushHistoryContentProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	/**
	 * A null argument leaves its key out of the values, so the provider's defaults for package and
	 * state apply.
	 */
	private Uri insert(String packageName, Integer state) {
		ContentValues values = new ContentValues();
		values.put("title", "t");
		if (packageName != null) {
			values.put("package", packageName);
		}
		if (state != null) {
			values.put("state", state);
		}
		return resolver.insert(HISTORY_URI, values);
	}

	@Test
	public void insertDefaultsPackageFilterAndUnreadCount() {
		// Each test starts from an empty table, so the first row gets id 1 and its URI is
		// HISTORY_URI/1.
		assertEquals(Uri.withAppendedPath(HISTORY_URI, "1"), insert(null, null));
		insert(null, 1);
		insert("other.package", 0);
		// The query has no selection, yet only 2 of the 3 rows come back, because the row inserted
		// for other.package is filtered out.
		Cursor own = resolver.query(HISTORY_URI, null, null, null, "_id");
		assertEquals(2, own.getCount());
		own.moveToFirst();
		assertEquals(context.getPackageName(), own.getString(own.getColumnIndex("package")));
		assertEquals(0, own.getInt(own.getColumnIndex("state")));
		assertTrue(own.getLong(own.getColumnIndex("date")) > 0);
		own.close();
		Cursor other = resolver.query(HISTORY_URI, null, "package = ?", new String[] { "other.package" }, null);
		assertEquals(1, other.getCount());
		other.close();
		// Only this package's rows with state 0 are unread.
		assertEquals(1, JPushHistoryDao.getUnreadCount(context));
	}

	@Test
	public void changesNotifyOnlyWhenRowsChangeAndOtherUrisAreIgnored() {
		Uri row = insert(null, null);
		ContentValues read = new ContentValues();
		read.put("state", 1);
		// This is a baseline, since the inserts above already sent notifications.
		int notified = shadowOf(resolver).getNotifiedUris().size();
		assertEquals(0, resolver.update(HISTORY_URI, read, "_id = ?", new String[] { "99" }));
		assertEquals(0, resolver.delete(HISTORY_URI, "_id = ?", new String[] { "99" }));
		assertEquals(notified, shadowOf(resolver).getNotifiedUris().size());
		// An item URI such as HISTORY_URI/1 is not served: update and delete return 0, and query
		// and insert return null.
		assertEquals(0, resolver.update(row, read, null, null));
		assertEquals(0, resolver.delete(row, null, null));
		assertNull(resolver.query(row, null, null, null, null));
		assertNull(resolver.insert(row, read));
		assertEquals(1, resolver.update(HISTORY_URI, read, null, null));
		assertEquals(1, resolver.delete(HISTORY_URI, null, null));
		// Only the two calls that changed a row added notifications, and the last one is for
		// HISTORY_URI.
		assertEquals(notified + 2, shadowOf(resolver).getNotifiedUris().size());
		assertEquals(HISTORY_URI, shadowOf(resolver).getNotifiedUris().get(notified + 1).uri);
	}
}
