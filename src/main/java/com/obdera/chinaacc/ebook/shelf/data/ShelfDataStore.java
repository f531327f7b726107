/*
 * Answers whether a user bought a book by counting matching rows from the exam provider's content
 * URI.
 */
package com.obdera.chinaacc.ebook.shelf.data;

import android.content.Context;
import android.database.Cursor;

import com.obdera.chinaacc.ebook.exam.provider.ExamEbookProvider;

/**
 * 书架数据:已购图书记录(QZ_MEMBER_EBOOK)
 */
public class ShelfDataStore {
	private Context context;

	public ShelfDataStore(Context context) {
		this.context = context;
	}

	/**
	 * 该用户是否已购买此书
	 */
	public boolean isBought(String uid, String bookId) {
		// uid and bookId are bound as selection arguments. Only the row count matters, so only _id
		// is projected.
		Cursor cursor = context.getContentResolver().query(ExamEbookProvider.contentUri, new String[] { "_id" },
				"uid = ? and ebookID = ?", new String[] { uid, bookId }, null);
		boolean bought = cursor.getCount() > 0;
		cursor.close();
		return bought;
	}
}
