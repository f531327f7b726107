/*
 * Robolectric tests of the exam ebook content provider through a ContentResolver. They cover table
 * and row URI handling, MIME types, rejection of unknown paths, and which operations send change
 * notifications. They also check that ShelfDataStore.isBought sees rows written through the
 * provider. Each test mounts external storage first.
 */
package com.obdera.chinaacc.ebook.exam.provider;

import static com.obdera.chinaacc.ebook.exam.provider.ExamEbookProvider.contentUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.obdera.chinaacc.ebook.shelf.data.ShelfDataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamEbookProviderTest {
	private ContentResolver resolver;

	@Before
	public void mountCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	private static ContentValues row(String uid, String ebookId) {
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("ebookID", ebookId);
		return values;
	}

	/**
	 * Counts the rows matching uri and where; calling it with no arguments passes null selection
	 * args rather than an empty array.
	 */
	private int count(Uri uri, String where, String... args) {
		Cursor cursor = resolver.query(uri, null, where, args.length == 0 ? null : args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void tableAndRowUrisThroughResolver() {
		Uri first = resolver.insert(contentUri, row("u1", "7"));
		// The first insert is expected to get _id 1, and the returned URI is the table URI with
		// that id appended.
		assertEquals(Uri.withAppendedPath(contentUri, "1"), first);
		// bulkInsert returns the number of rows inserted, here 2.
		assertEquals(2, resolver.bulkInsert(contentUri, new ContentValues[] { row("u2", "7"), row("u2", "8") }));
		assertEquals(3, count(contentUri, null));
		// A row URI queries on ebookID, its id appended after the caller's arguments.
		assertEquals(2, count(Uri.withAppendedPath(contentUri, "7"), null));
		// e.g. book 7 has rows for u1 and u2, and adding uid = ? with u2 leaves 1.
		assertEquals(1, count(Uri.withAppendedPath(contentUri, "7"), "uid = ?", "u2"));
		// Update and delete on a row URI match _id and keep the caller's where.
		assertEquals(0, resolver.update(first, row("u1", "9"), "uid = ?", new String[] { "u2" }));
		assertEquals(1, resolver.update(first, row("u1", "9"), "uid = ?", new String[] { "u1" }));
		// Delete follows the same rule as update: a wrong uid deletes 0 rows, and a null where
		// deletes the row by _id alone.
		assertEquals(0, resolver.delete(first, "uid = ?", new String[] { "u2" }));
		assertEquals(1, resolver.delete(first, null, null));
		// The table URI gets a dir MIME type and a row URI gets an item type.
		assertEquals("vnd.android.cursor.dir/upload", resolver.getType(contentUri));
		assertEquals("vnd.android.cursor.item/upload", resolver.getType(first));
		Uri unknown = Uri.parse("content://com.obdera.jianshe.ebook.exam.ebook/OTHER");
		// An unmatched path has no type, and querying it throws IllegalArgumentException.
		assertNull(resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
	}

	@Test
	public void insertUpdateAndBulkInsertNotifyDeleteDoesNot() {
		ShadowContentResolver shadow = shadowOf(resolver);
		Uri first = resolver.insert(contentUri, row("u1", "7"));
		resolver.bulkInsert(contentUri, new ContentValues[] { row("u2", "8") });
		// The where matches no row, yet the update still notifies, as the third notified URI
		// shows.
		resolver.update(first, row("u1", "9"), "uid = ?", new String[] { "none" });
		// Delete on the table URI must add no notification, leaving 3 in total.
		resolver.delete(contentUri, null, null);
		assertEquals(3, shadow.getNotifiedUris().size());
		// Notifications arrive in call order: the inserted row's URI, the table URI for
		// bulkInsert, then the updated row's URI.
		assertEquals(first, shadow.getNotifiedUris().get(0).uri);
		assertEquals(contentUri, shadow.getNotifiedUris().get(1).uri);
		assertEquals(first, shadow.getNotifiedUris().get(2).uri);
	}

	@Test
	public void bookIsBoughtOnlyAfterItsOwnRow() {
		ShelfDataStore store = new ShelfDataStore(RuntimeEnvironment.getApplication());
		// isBought needs both uid and ebookID to match the same row.
		assertFalse(store.isBought("u1", "7"));
		resolver.insert(contentUri, row("u1", "7"));
		assertTrue(store.isBought("u1", "7"));
		assertFalse(store.isBought("u2", "7"));
		assertFalse(store.isBought("u1", "8"));
	}
}
